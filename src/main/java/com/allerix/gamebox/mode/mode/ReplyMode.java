/*
 * Holds one reply: its content, its author's nick and user id, the nick and user id it answers, a
 * long time, and a nested list of replies, so replies form a tree. imgUrl and replyUId have
 * setters only.
 */
package com.allerix.gamebox.mode.mode;

import java.util.List;

/**
 * 一条回复，replyMode是它下面的回复
 */
public class ReplyMode {
    private String content;
    private long groupId;
    private long messageId;
    private long uId;
    private String nick;
    private String imgUrl;
    private String replyNick;
    /**
     * Setter only; no getter reads this field.
     */
    private long replyUId;
    /**
     * A long value, while CommentMode keeps its time as a string.
     */
    private long time;
    /**
     * Children have the same type, so the tree can nest to any depth; null until set.
     */
    private List<ReplyMode> replyMode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getuId() {
        return uId;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getReplyNick() {
        return replyNick;
    }

    public void setReplyNick(String replyNick) {
        this.replyNick = replyNick;
    }

    public void setReplyUId(long replyUId) {
        this.replyUId = replyUId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ReplyMode> getReplyMode() {
        return replyMode;
    }

    public void setReplyMode(List<ReplyMode> replyMode) {
        this.replyMode = replyMode;
    }
}
