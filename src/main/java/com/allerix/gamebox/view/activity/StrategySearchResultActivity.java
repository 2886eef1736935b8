/*
 * Shows strategy search results in a list inside a refresh layout, under a search title bar.
 * StrategySearchResultPresenter sets up views, adapter and listeners, then makes the first request
 * with argument 0. The getters hand it the injected views.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.StrategySearchResultView;
import com.allerix.gamebox.presenter.StrategySearchResultPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.SearchTitleBarView;

/**
 * 描述：搜索结果界面
 */
public class StrategySearchResultActivity extends BaseActivity implements
		StrategySearchResultView {

	/**
	 * 搜索标题栏
	 */
	@ViewInject(R.id.id_searchBar)
	SearchTitleBarView searchTitleBarView;
	/**
	 * 刷新控件
	 */
	@ViewInject(R.id.id_strategySearchResult_refresh)
	RefreshLayout refreshLayout;
	/**
	 * 列表搜索结果
	 */
	@ViewInject(R.id.id_strategySearchResult_listView)
	ListView listView;

	StrategySearchResultPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_search_result);
		// The fields are null until this line. The presenter is created afterwards, so its getter
		// calls return real views.
		ViewUtils.inject(this);
		presenter = new StrategySearchResultPresenter(this, this);
		presenter.initView();
		presenter.setAdapter();
		presenter.initListener();
		// Follows the same sequence as the strategy list screen. The request is made only once the
		// adapter and listeners are ready, and this activity never makes it again.
		presenter.requestHttp(0);
	}

	@Override
	public SearchTitleBarView getSearchTitleBarView() {
		return searchTitleBarView;
	}

	@Override
	public RefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	@Override
	public ListView getListView() {
		return listView;
	}

}
