/*
 * Shows the strategy search screen: a search title bar above a history list.
 * StrategySearchPresenter sets up views, adapter and listeners once in onCreate. It refreshes
 * through update each time the activity restarts after being stopped.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.StrategySearchView;
import com.allerix.gamebox.presenter.StrategySearchPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.SearchTitleBarView;

/**
 * 描述：攻略搜索界面
 */
public class StrategySearchActivity extends BaseActivity implements
		StrategySearchView {

	/**
	 * 搜索标题栏
	 */
	@ViewInject(R.id.id_searchBar)
	SearchTitleBarView searchTitleBarView;
	/**
	 * 搜索历史
	 */
	@ViewInject(R.id.id_strategySearch_listView)
	ListView listView;

	StrategySearchPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_strategy);
		ViewUtils.inject(this);
		presenter = new StrategySearchPresenter(this, this);
		presenter.initView();
		presenter.setAdapter();
		presenter.initListener();
	}

	@Override
	public SearchTitleBarView getSearchTitleBarView() {
		return searchTitleBarView;
	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Not called on first launch, since onRestart follows only onStop, and onCreate's setup
		// covers the first display. Unlike the gift search screen, no status-bar tint is applied
		// here.
		presenter.update();
	}

}
