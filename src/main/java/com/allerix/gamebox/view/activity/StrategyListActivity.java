package com.allerix.gamebox.view.activity;

/**
 * 攻略列表界面，即攻略界面
 */
public class StrategyListActivity extends StrategyActivity {
}
