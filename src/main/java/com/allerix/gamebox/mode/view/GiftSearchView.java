package com.allerix.gamebox.mode.view;

/**
 * 礼包搜索界面，与攻略搜索相同
 */
public interface GiftSearchView extends StrategySearchView {
}
