// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.http.response;

public class AttachementResp {
    public String url;
}
