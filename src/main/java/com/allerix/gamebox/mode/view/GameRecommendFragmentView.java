/*
 * Gives a presenter the recommend screen's refresh layout, list view and whether the fragment is
 * visible.
 */
package com.allerix.gamebox.mode.view;

import com.allerix.gamebox.view.custom.RecommendListView;
import com.allerix.gamebox.view.custom.RefreshLayout;

public interface GameRecommendFragmentView {
    RefreshLayout getRefreshLayout();

    RecommendListView getRecommendListViewView();

    boolean ismVisible();
}
