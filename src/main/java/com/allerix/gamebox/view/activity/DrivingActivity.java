/*
 * Hosts the driving screen: a title bar, a tab indicator with an underline, a view pager and a
 * points label, all filled from the layout by xUtils injection. DrivingPresenter receives the
 * activity and drives setup and refresh, reading the injected views back through the accessor
 * methods. Clicking the publish button routes the user by login state.
 */
package com.allerix.gamebox.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.DrivingView;
import com.allerix.gamebox.presenter.DrivingPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;

public class DrivingActivity extends BaseActivity implements DrivingView {

    /**
     * 标题bar
     */
    @ViewInject(R.id.id_title_bar)
    TitleBarView titleBar;
    /**
     * 标题栏
     */
    @ViewInject(R.id.id_driving_tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    /**
     * 下滑线
     */
    @ViewInject(R.id.id_driving_underlineIndicator)
    CustomerUnderlinePageIndicator pageIndicator;
    /**
     * 滑动view
     */
    @ViewInject(R.id.id_driving_viewPager)
    ViewPager viewPager;
    /**
     * 积分
     */
    @ViewInject(R.id.id_driving_point)
    TextView pointTv;

    private DrivingPresenter presenter;
    private int times = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        // Fills every @ViewInject field and binds the @OnClick handler. It must follow
        // setContentView, because the views are looked up in that layout. It must also come before
        // the presenter is used, because the accessors return these fields.
        ViewUtils.inject(this);
        // The activity is passed as both arguments. The presenter is built only after injection,
        // so any accessor it calls during initView returns an injected view.
        presenter = new DrivingPresenter(this, this);
        presenter.initView();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.id_driving_publishDynamics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_driving_publishDynamics:
                // When isLogin() is false the user is sent to LoginActivity, and the publish
                // screen does not open in that case.
                if (!isLogin())
                    startActivity(new Intent(this, LoginActivity.class));
                else
                    startActivity(new Intent(this, PublishDynamicsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public TitleBarView titleBar() {
        return titleBar;
    }

    @Override
    public TabPageIndicator tabPageIndicator() {
        return tabPageIndicator;
    }

    @Override
    public CustomerUnderlinePageIndicator pageIndicator() {
        return pageIndicator;
    }

    @Override
    public ViewPager viewPager() {
        return viewPager;
    }

    @Override
    public TextView pointTv() {
        return pointTv;
    }

    @Override
    protected void onResume() {
        // The presenter refreshes on every resume, including the first one right after onCreate,
        // and it does so before the superclass's onResume runs.
        presenter.onResume();
        super.onResume();
    }
}
