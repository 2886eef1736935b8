/*
 * Hosts the game screen: a tab indicator with an underline over a view pager, a search bar, and
 * badge labels for downloads and messages. After the layout is set and the status bar tinted,
 * xUtils injects the views and GamePresenter takes over, reading them back through the getters.
 * The pager's pages are built by the presenter itself and routed through getViews.
 */
package com.allerix.gamebox.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.GameView;
import com.allerix.gamebox.presenter.GamePresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;
import com.allerix.gamebox.view.utils.SystemBarUtils;

import java.util.List;

/**
 * 描述：游戏 activity
 */
@SuppressLint("ResourceAsColor")
public class GameActivity extends BaseActivity implements GameView {

    /**
     * 标题栏
     */
    @ViewInject(R.id.id_game_tabPageIndicator)
    TabPageIndicator indicator;
    /**
     * 游戏slideView
     */
    @ViewInject(R.id.game_viewPager)
    ViewPager viewPager;
    /**
     * 标题单条下划线
     */
    @ViewInject(R.id.id_game_underlineIndicator)
    CustomerUnderlinePageIndicator underlineIndicator;
    /**
     * 搜索框
     */
    @ViewInject(R.id.id_serachBar)
    RelativeLayout serachBar;
    /**
     * 下载管理角标
     */
    @ViewInject(R.id.id_main_downBadge)
    TextView downBadgeTv;
    /**
     * 消息角标
     */
    @ViewInject(R.id.id_main_messageBadge)
    TextView messageBadgeTv;

    private GamePresenter presenter;
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        SystemBarUtils.setWindowStatusBarColor(this, R.color.titleBarColor);
        ViewUtils.inject(this);
        initView();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        presenter = new GamePresenter(this, this);
        // setAdapter is given this activity and the presenter's page list. It runs first, then
        // initView and initListener follow, all on the presenter built on the line above.
        presenter.setAdapter(this, presenter.getViews());
        presenter.initView();
        presenter.initListener();
    }

    @Override
    public <T> List<T> getViews(Context cxt) {
        // Ignores cxt and delegates to presenter.constructViews(). The result is cast to whatever
        // element type the caller asks for. Calling this before initView assigns presenter throws
        // a NullPointerException.
        return presenter.constructViews();
    }

    @Override
    public TabPageIndicator getTabPageIndicator() {
        return indicator;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomerUnderlinePageIndicator getCustomerUnderlinePageIndicator() {
        return underlineIndicator;
    }

    @Override
    public RelativeLayout getSearchView() {
        return serachBar;
    }

    @Override
    public TextView getDownBadgeTv() {
        return downBadgeTv;
    }

    @Override
    public TextView getMessageBadgeTv() {
        return messageBadgeTv;
    }

}
