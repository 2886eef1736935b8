/*
 * Game comment screen that reuses the whole send flow of PublishCommentActivity and only swaps the
 * hint text.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allerix.gamebox.R;

/**
 * 描述：评论游戏("topId"、"gameId")，没有父评论
 */
public class PublishGameCommentActivity extends PublishCommentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates editText and sets the reply hint that this
        // replaces.
        editText.setHint(R.string.comment_game_hint);
    }
}
