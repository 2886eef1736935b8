/*
 * Callback receiving the CommentMode of a clicked comment row.
 */
package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.CommentMode;

public interface OnItemClickLitener {
    void onItemClick(CommentMode mode);
}
