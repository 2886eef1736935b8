/*
 * Declares how a user reply response is turned into a list of comment display models.
 */
package com.allerix.gamebox.mode.able;

import com.sohu.cyan.android.sdk.http.response.UserReplyResp;
import com.allerix.gamebox.mode.mode.CommentMode;

import java.util.List;

public interface CommentFragmentAble {
    List<CommentMode> getCommentModes(UserReplyResp resp);
}
