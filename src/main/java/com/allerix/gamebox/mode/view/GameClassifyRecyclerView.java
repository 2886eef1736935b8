/*
 * Gives GameClassifyRecyclerPresenter the swipe refresh layout and the RecyclerView it fills.
 */
package com.allerix.gamebox.mode.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public interface GameClassifyRecyclerView {
    SwipeRefreshLayout getRefreshLayout();

    RecyclerView getRecyclerView();
}
