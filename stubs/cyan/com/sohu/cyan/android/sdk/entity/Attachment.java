// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.entity;

public class Attachment {
    public String url;
}
