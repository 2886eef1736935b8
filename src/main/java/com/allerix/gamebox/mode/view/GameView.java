/*
 * Exposes the game screen's widgets to a presenter: the pager pages built from a context, the tab
 * and underline indicators, the view pager, the search area, and the download and message badge
 * text views.
 */
package com.allerix.gamebox.mode.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;

import java.util.List;

public interface GameView {
    <T> List<T> getViews(Context cxt);

    TabPageIndicator getTabPageIndicator();

    ViewPager getViewPager();

    CustomerUnderlinePageIndicator getCustomerUnderlinePageIndicator();

    RelativeLayout getSearchView();

    TextView getDownBadgeTv();

    TextView getMessageBadgeTv();
}
