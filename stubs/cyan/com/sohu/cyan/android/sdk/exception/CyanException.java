// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public String error_msg;

    public CyanException(String error_msg) {
        super(error_msg);
        this.error_msg = error_msg;
    }
}
