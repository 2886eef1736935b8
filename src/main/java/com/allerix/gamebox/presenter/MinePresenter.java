/*
 * Drives the profile screen. When the user is logged in it shows the saved account, avatar, coin,
 * platform and bonus; it fills a menu list from R.array.mine_menu and opens the MENU_PAGES screen
 * at the clicked position. A click on the avatar or either settings image sends a logged-out user
 * to LoginActivity for a result. init runs again on resume and on any activity result, so the
 * header shows a new login.
 */
package com.allerix.gamebox.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.MineView;
import com.allerix.gamebox.view.activity.DrivingActivity;
import com.allerix.gamebox.view.activity.GiftSearchActivity;
import com.allerix.gamebox.view.activity.LoginActivity;
import com.allerix.gamebox.view.activity.ManagementActivity;
import com.allerix.gamebox.view.activity.MyMessageActivity;
import com.allerix.gamebox.view.activity.StrategyActivity;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.utils.SpUtil;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

/**
 * 描述：个人界面presenter
 */
public class MinePresenter extends BasePresenter implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 菜单各行打开的界面，顺序同R.array.mine_menu
     */
    private static final Class<?>[] MENU_PAGES = {MyMessageActivity.class, ManagementActivity.class,
            StrategyActivity.class, GiftSearchActivity.class, DrivingActivity.class};
    private MineView mineView;
    private Context mContext;

    public MinePresenter(MineView view, Context cxt) {
        mineView = view;
        // Must be an Activity, as onClick casts it to start the login screen for a result.
        mContext = cxt;
    }

    /**
     * 显示保存的用户，未登录时显示登录提示
     */
    public void init() {
        if (isLogin()) {
            MyApplication app = MyApplication.getInstance();
            // The account name comes from SpUtil, while coin, platform and bonus come from the
            // application object.
            mineView.getNickView().setText(SpUtil.getAccount());
            ImageLoadUtils.loadNormalImg(mineView.getHeaderView(), mContext, SpUtil.getHeaderUrl());
            mineView.goldTv().setText(app.getCoin());
            mineView.platformTv().setText(app.getPlatform());
            mineView.shareEarningsTv().setText(app.getRecom_bonus());
        } else {
            // When logged out only the nick changes; the other fields keep what they showed
            // before.
            mineView.getNickView().setText(R.string.mine_login);
        }
    }

    public void setAdapter() {
        // The menu array must not have more entries than MENU_PAGES, or a click on an extra row
        // throws ArrayIndexOutOfBoundsException.
        mineView.getGridView().setAdapter(new ArrayAdapter<>(mContext, R.layout.item_mine_menu,
                mContext.getResources().getStringArray(R.array.mine_menu)));
    }

    public void initListener() {
        mineView.getHeaderView().setOnClickListener(this);
        mineView.settingImg().setOnClickListener(this);
        mineView.settingImg2().setOnClickListener(this);
        mineView.getGridView().setOnItemClickListener(this);
    }

    public void onResume() {
        init();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its codes, reloads the header, which covers the return from the
        // login screen.
        init();
    }

    /**
     * Clicks by a logged-in user on the avatar or settings images do nothing.
     */
    @Override
    public void onClick(View v) {
        // 未登录时去登录，结果回到onActivityResult
        if (!isLogin()) {
            ((Activity) mContext).startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Menu rows open their screen without checking login.
        openOtherActivity(mContext, new Intent(mContext, MENU_PAGES[position]));
    }
}
