/*
 * Request result callback; what is the request code given when requesting.
 */
package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.ResultItem;

public interface HttpResultListener {
    void onSuccess(int what, ResultItem resultItem);

    void onError(int what, String error);
}
