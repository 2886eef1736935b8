// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.entity;

public class ReplyRcvComment extends Comment {
    public long topic_id;
    public long user_id;
    public String replied_content;
}
