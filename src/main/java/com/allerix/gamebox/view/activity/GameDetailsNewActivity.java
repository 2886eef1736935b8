package com.allerix.gamebox.view.activity;

/**
 * 描述：游戏详情(API 21起)，与GameDetailsActivity相同
 */
public class GameDetailsNewActivity extends GameDetailsActivity {
}
