/*
 * Gives a presenter the comment screen's refresh layout and list view.
 */
package com.allerix.gamebox.mode.view;

import android.widget.ListView;

import com.allerix.gamebox.view.custom.RefreshLayout;

public interface CommentFragmentView {

    RefreshLayout getRefreshLayout();

    ListView getListView();
}
