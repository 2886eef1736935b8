/*
 * Message screen whose content is declared in the layout; this class only sets up the title bar
 * and its back button. The title bar field is filled by xUtils injection, which also binds the
 * click method to the left image.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 描述：我的消息，CommentFragment在布局里
 */
public class MyMessageActivity extends BaseActivity {

    @ViewInject(R.id.id_title_bar)
    TitleBarView titleBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Must run after setContentView so the injected view and the click binding can find their
        // ids.
        ViewUtils.inject(this);
        titleBarView.setLeftImg(R.drawable.icon_back_grey);
        titleBarView.setTitleText(R.string.comment_my_message);
    }

    @OnClick({R.id.id_titleBar_leftImg})
    public void onClick(View view) {
        finish();
    }
}
