// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.entity;

public class Passport {
    public long user_id;
    public String nickname;
}
