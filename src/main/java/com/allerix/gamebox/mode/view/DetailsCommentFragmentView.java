/*
 * Gives a presenter the details comment screen's RecyclerView, swipe refresh layout, an image view
 * and the game id as text.
 */
package com.allerix.gamebox.mode.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public interface DetailsCommentFragmentView {

    RecyclerView getListView();

    SwipeRefreshLayout getRefreshLayout();

    ImageView getImageView();

    String getGameId();
}
