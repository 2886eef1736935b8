/*
 * Plain serializable holder for one comment's data. Every field has a getter and a setter except
 * replyId, which can only be set. Because it is Serializable, an instance can be put in an Intent
 * extra or a Bundle.
 */
package com.allerix.gamebox.mode.mode;

import java.io.Serializable;

/**
 * 一条评论(或收到的回复)
 */
public class CommentMode implements Serializable {
    private String comment;
    /**
     * The comment id is kept as text, while the user id, reply id and topId are numbers.
     */
    private String commentId;
    /**
     * Same long type as the id that DetailsCommentFragmentAble.getModes returns.
     */
    private long topId;
    private String replyContent;
    private String commentName;
    private long commentUserId;
    private String commentImgUrl;
    /**
     * Time is kept as a string here, unlike ReplyMode, which keeps it as a long.
     */
    private String commentTime;
    /**
     * Has a setter only, so nothing in this class reads the value back.
     */
    private long replyId;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getTopId() {
        return topId;
    }

    public void setTopId(long topId) {
        this.topId = topId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }
}
