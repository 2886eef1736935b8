/*
 * Gives a search presenter its title bar, record list and launching Intent; GiftSearchView reuses
 * it unchanged.
 */
package com.allerix.gamebox.mode.view;

import android.content.Intent;
import android.widget.ListView;

import com.allerix.gamebox.view.custom.SearchTitleBarView;

/**
 * 攻略搜索界面
 */
public interface StrategySearchView {

    SearchTitleBarView getSearchTitleBarView();

    ListView getListView();

    Intent getIntent();

}
