/*
 * Shows the strategy list: a title bar, a search field with a tappable layout, and a list inside a
 * refresh layout. After xUtils injects the views, StrategyPresenter sets up views, adapter and
 * listeners. It then issues the first request with argument 0.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.StrategyView;
import com.allerix.gamebox.presenter.StrategyPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.CustomizeEditText;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 描述：攻略界面
 */
public class StrategyActivity extends BaseActivity implements StrategyView {

	/**
	 * 标题栏
	 */
	@ViewInject(R.id.id_title_bar)
	TitleBarView titleBarView;
	/**
	 * 搜索
	 */
	@ViewInject(R.id.id_search_editText)
	CustomizeEditText editText;
	/**
	 * 点击layout
	 */
	@ViewInject(R.id.id_search_layout)
	LinearLayout linearLayout;
	/**
	 * 刷新layout
	 */
	@ViewInject(R.id.id_strategy_refreshLayout)
	RefreshLayout refreshLayout;
	/**
	 * 攻略列表
	 */
	@ViewInject(R.id.id_strategy_listView)
	ListView listView;

	StrategyPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy);
		// Must come after setContentView, since the fields are looked up in that layout. The
		// presenter built next reads them through the getters.
		ViewUtils.inject(this);
		presenter = new StrategyPresenter(this, this);
		presenter.initView();
		presenter.setAdapter();
		presenter.initListener();
		// Runs once, after the adapter and listeners are in place. The activity makes no other
		// request call and does not reload on resume.
		presenter.requestHttp(0);
	}

	@Override
	public TitleBarView getTitleBarView() {
		return titleBarView;
	}

	@Override
	public CustomizeEditText getCustomizeEditText() {
		return editText;
	}

	@Override
	public LinearLayout getLinearLayout() {
		return linearLayout;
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
