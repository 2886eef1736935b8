/*
 * Sets up the driving screen: a title bar whose back image finishes the activity, a ViewPager with
 * one placeholder BaseFragment per title from R.array.driving_title, and a tab indicator and
 * underline indicator tied to that pager. initView runs once the view can return its widgets, and
 * onResume reloads the points text from the application's coin value.
 */
package com.allerix.gamebox.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.GameBiz;
import com.allerix.gamebox.mode.view.DrivingView;
import com.allerix.gamebox.view.adapter.GameViewPagerAdapter;
import com.allerix.gamebox.view.base.BaseFragment;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：开车界面presenter
 */
public class DrivingPresenter extends BasePresenter implements View.OnClickListener {
    private DrivingView drivingView;
    /**
     * Must be a FragmentActivity, because initView casts it to get the fragment manager and close
     * casts it to Activity.
     */
    private Context mContext;

    public DrivingPresenter(DrivingView view, Context cxt) {
        drivingView = view;
        mContext = cxt;
    }

    public void initView() {
        TitleBarView titleBar = drivingView.titleBar();
        titleBar.setTitleText(R.string.driving);
        titleBar.setLeftImg(R.drawable.icon_back_grey);
        titleBar.getLeftImg().setOnClickListener(this);
        // 每个标题一页
        List<String> titles = new GameBiz().getTitles(mContext, R.array.driving_title);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Every page is an empty BaseFragment, so the number of tabs follows the number of
            // titles.
            pages.add(new BaseFragment());
        }
        GameViewPagerAdapter<Fragment> adapter = new GameViewPagerAdapter<>(((FragmentActivity) mContext).getSupportFragmentManager());
        adapter.setArray(pages);
        adapter.setmTitleList(titles);
        ViewPager viewPager = drivingView.viewPager();
        viewPager.setAdapter(adapter);
        // 同GamePresenter.initView：下划线居中在每个标签下
        TabPageIndicator indicator = drivingView.tabPageIndicator();
        CustomerUnderlinePageIndicator underlineIndicator = drivingView.pageIndicator();
        indicator.setViewPager(viewPager);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
        // The tab indicator passes page changes on to the underline, so the underline follows the
        // selected tab.
        indicator.setOnPageChangeListener(underlineIndicator);
        float width = indicator.getTextWidth();
        underlineIndicator.setDefultWidth(width);
        // Centres the underline in each equal tab slot, e.g. a 1080 px screen, 3 titles and a 100
        // px text width give (1080 / 3 - 100) / 2 = 130.
        underlineIndicator.setDefultOffset((DisplayMetricsUtils.getScreenWidth(mContext) / titles.size() - width) / 2);
    }

    /**
     * 显示积分
     */
    public void onResume() {
        // Read again on every resume, so the text follows the application's current coin value.
        drivingView.pointTv().setText(MyApplication.getInstance().getCoin());
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this listener, so any click here finishes the activity.
        close(mContext);
    }
}
