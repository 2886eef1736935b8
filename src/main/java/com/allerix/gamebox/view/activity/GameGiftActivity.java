/*
 * Gift screen on PlainActivity that starts with a default title resource and can replace it from
 * the launching intent.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：礼包，有"condition"时以它为标题
 */
public class GameGiftActivity extends PlainActivity {
    public GameGiftActivity() {
        super(R.string.plain_game_gift);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String condition = getIntent().getStringExtra("condition");
        // When the intent has no "condition" extra, the constructor's title stays; this runs after
        // super.onCreate so titleBar is already set up.
        if (condition != null) {
            titleBar.setTitleText(condition);
        }
    }
}
