/*
 * Gives StrategySearchResultPresenter the search title bar, the refresh layout with load more, the
 * result list, and the launching Intent that carries the first condition.
 */
package com.allerix.gamebox.mode.view;

import android.content.Intent;
import android.widget.ListView;

import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.SearchTitleBarView;

/**
 * 搜索结果界面
 */
public interface StrategySearchResultView {

    SearchTitleBarView getSearchTitleBarView();

    RefreshLayout getRefreshLayout();

    ListView getListView();

    Intent getIntent();

}
