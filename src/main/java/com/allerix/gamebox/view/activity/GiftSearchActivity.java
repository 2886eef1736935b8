/*
 * Shows the gift search screen: a search title bar above a history list. onCreate sets the layout,
 * tints the status bar, injects the views and lets GiftSearchPresenter set up views, adapter and
 * listeners, in that order. onRestart asks the presenter to update whenever the activity comes
 * back after being stopped.
 */
package com.allerix.gamebox.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.GiftSearchView;
import com.allerix.gamebox.presenter.GiftSearchPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.SearchTitleBarView;
import com.allerix.gamebox.view.utils.SystemBarUtils;

/**
 * 描述：礼包搜索界面
 */
@SuppressLint("ResourceAsColor")
public class GiftSearchActivity extends BaseActivity implements GiftSearchView {

    /**
     * 搜索自定义标题栏
     */
    @ViewInject(R.id.id_searchBar)
    SearchTitleBarView searchTitleBarView;
    /**
     * 搜索历史记录
     */
    @ViewInject(R.id.id_search_history)
    ListView listView;

    GiftSearchPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_search);
        SystemBarUtils.setWindowStatusBarColor(this, R.color.titleBarColor);
        ViewUtils.inject(this);
        presenter = new GiftSearchPresenter(this, this);
        presenter.initView();
        presenter.setAdapter();
        presenter.initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, for example on returning from
        // another screen, and not on first launch. So update covers later visits, while onCreate
        // covers the first.
        presenter.update();
    }

    @Override
    public SearchTitleBarView getSearchTitleBarView() {
        return searchTitleBarView;
    }

    @Override
    public ListView getListView() {
        return listView;
    }
}
