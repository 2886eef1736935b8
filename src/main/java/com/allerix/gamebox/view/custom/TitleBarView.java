/*
 * Title bar that inflates its own layout as children and sets the title-bar background colour. The
 * title, left image and right text are looked up by id on every call. The int overload of
 * setTitleText takes a string resource id, which PlainActivity uses.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;

/**
 * 标题栏：左侧返回图，居中标题，右侧文字
 */
public class TitleBarView extends RelativeLayout {

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_bar, this);
        setBackgroundResource(R.color.titleBarColor);
    }

    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.id_titleBar_title)).setText(text);
    }

    public void setTitleText(int res) {
        ((TextView) findViewById(R.id.id_titleBar_title)).setText(res);
    }

    public void setLeftImg(int res) {
        getLeftImg().setImageResource(res);
    }

    public void setRightText(String text) {
        getRightText().setText(text);
    }

    /**
     * Callers attach click listeners to this view, as PlainActivity does for its back action.
     */
    public ImageView getLeftImg() {
        return findViewById(R.id.id_titleBar_leftImg);
    }

    public TextView getRightText() {
        return findViewById(R.id.id_titleBar_rightText);
    }
}
