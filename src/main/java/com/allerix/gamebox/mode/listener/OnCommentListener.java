/*
 * Receives the loaded comment list after getModes has already returned.
 */
package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.CommentMode;

import java.util.List;

public interface OnCommentListener {
    void onComment(List<CommentMode> modes);
}
