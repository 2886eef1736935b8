// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.entity;

import java.util.List;

public class Comment {
    public long comment_id;
    public long reply_id;
    public long create_time;
    public String content;
    public Passport passport;
    public List<Attachment> attachments;
}
