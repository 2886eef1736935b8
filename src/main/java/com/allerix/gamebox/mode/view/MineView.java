/*
 * Exposes the profile screen's widgets to MinePresenter, which fills the nick, header image, gold,
 * platform and share earnings fields and puts the menu into the list that getGridView returns.
 * There are two settings images and two header image getters.
 */
package com.allerix.gamebox.mode.view;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerix.gamebox.view.custom.CustomerScrollView;

/**
 * 描述：个人界面view
 */
public interface MineView {
    ListView getGridView();

    ImageView getHeaderView();

    TextView getNickView();

    TextView shareEarningsTv();

    TextView goldTv();

    TextView platformTv();

    ImageView settingImg();

    TextView vipImg();

    CustomerScrollView customerScrollView();

    ImageView getHeaderView2();

    RelativeLayout getHeaderLayout();

    TextView vipTv();

    ImageView settingImg2();
}
