package com.allerix.gamebox.mode.able;

import com.allerix.gamebox.mode.listener.OnCommentListener;
import com.allerix.gamebox.mode.mode.ResultItem;

public interface DetailsCommentFragmentAble {
    /**
     * Returns the topic id at once; the comments reach the listener later.
     */
    long getModes(ResultItem resultItem, OnCommentListener onCommentListener);
}
