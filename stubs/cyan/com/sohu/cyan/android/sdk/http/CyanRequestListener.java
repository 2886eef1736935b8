// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {
    void onRequestSucceeded(T resp);

    void onRequestFailed(CyanException e);
}
