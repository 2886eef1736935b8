/*
 * Methods a message-reply screen exposes so its presenter can read the launching Intent, its
 * expandable list and its title bar.
 */
package com.allerix.gamebox.mode.view;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.allerix.gamebox.view.custom.TitleBarView;

public interface MessageReplyView {

    Intent getIntent();

    ExpandableListView getListView();

    TitleBarView getTitleBarView();

}
