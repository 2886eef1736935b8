/*
 * Game details screen whose comment content comes from the layout; this class wires a back button
 * and keeps the title bar text in step with page-title events. The title starts as the comment
 * title and is then replaced by whatever title ListenerManager reports. Registering in onCreate
 * and unregistering in onDestroy limits those events to the activity's lifetime, so no title
 * update reaches a destroyed screen.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.utils.ListenerManager;

/**
 * 描述：游戏详情(评论)，DetailsCommentFragment在布局里。有子类而xUtils只注入本类声明的成员，故用findViewById
 */
public class GameDetailsActivity extends BaseActivity implements ListenerManager.OnPageTitleChangeListener, View.OnClickListener {

    private TitleBarView titleBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        titleBarView = findViewById(R.id.id_title_bar);
        // Only the left image gets this listener, which is why onClick can finish without checking
        // the view id.
        titleBarView.getLeftImg().setOnClickListener(this);
        titleBarView.setLeftImg(R.drawable.icon_back_grey);
        titleBarView.setTitleText(R.string.comment_title);
        ListenerManager.registerOnPageTitleChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onPageTitleChange(String title, int index) {
        // The index argument is ignored; only the reported title text is shown.
        titleBarView.setTitleText(title);
    }

    @Override
    protected void onDestroy() {
        ListenerManager.unregisterOnPageTitleChangeListener(this);
        super.onDestroy();
    }
}
