/*
 * Base screen that shows only a title bar. Subclasses pass a title string resource id to the
 * constructor, onCreate inflates the shared layout and sets that title, and tapping the back image
 * finishes the activity.
 */
package com.allerix.gamebox.view.base;

import android.os.Bundle;
import android.view.View;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 描述：只有标题栏的界面，返回关闭
 */
public abstract class PlainActivity extends BaseActivity implements View.OnClickListener {
    private final int titleRes;
    protected TitleBarView titleBar;

    protected PlainActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitleText(titleRes);
        titleBar.setLeftImg(R.drawable.icon_back_grey);
        titleBar.getLeftImg().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
