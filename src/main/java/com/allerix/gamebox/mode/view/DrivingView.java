/*
 * Exposes the widgets DrivingPresenter drives: the title bar, the tab indicator, the underline
 * indicator, the view pager and the points text. DrivingPresenter ties the pager to both
 * indicators.
 */
package com.allerix.gamebox.mode.view;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;

/**
 * 描述：开车界面view
 */
public interface DrivingView {
    TitleBarView titleBar();

    TabPageIndicator tabPageIndicator();

    CustomerUnderlinePageIndicator pageIndicator();

    ViewPager viewPager();

    TextView pointTv();
}
