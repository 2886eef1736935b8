/*
 * Exposes the strategy screen's widgets: a title bar, a custom edit text, a linear layout, a
 * refresh layout and a list view.
 */
package com.allerix.gamebox.mode.view;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.allerix.gamebox.view.custom.CustomizeEditText;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 攻略界面
 */
public interface StrategyView {

    TitleBarView getTitleBarView();

    CustomizeEditText getCustomizeEditText();

    LinearLayout getLinearLayout();

    RefreshLayout getRefreshLayout();

    ListView getListView();

}
