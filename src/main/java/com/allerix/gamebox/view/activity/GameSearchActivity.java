/*
 * Game search screen built on PlainActivity, supplying only its title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：游戏搜索
 */
public class GameSearchActivity extends PlainActivity {
    public GameSearchActivity() {
        super(R.string.plain_game_search);
    }
}
