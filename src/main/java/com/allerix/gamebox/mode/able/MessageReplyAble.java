/*
 * Declares reply-thread building for one comment, plus reading that comment and its topic id from
 * an Intent.
 */
package com.allerix.gamebox.mode.able;

import android.content.Intent;

import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.mode.ReplyMode;

import java.util.List;

public interface MessageReplyAble {
    List<ReplyMode> getModes(CommentReplyResp resp, CommentMode mode);
    long getTopId(Intent intent);
    CommentMode getCommentMode(Intent intent);
}
