/*
 * Search title bar that inflates its own layout into itself and exposes the left image, right
 * image and input box by id. The getters look the views up on every call instead of caching them,
 * and the setters go through those getters.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allerix.gamebox.R;

/**
 * 搜索标题栏：左侧返回图，中间输入框，右侧搜索图
 */
public class SearchTitleBarView extends RelativeLayout {

    public SearchTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's views become direct children of this RelativeLayout, so the ids used below
        // resolve within this view.
        inflate(context, R.layout.view_search_title_bar, this);
        setBackgroundResource(R.color.titleBarColor);
    }

    public void setLeftImg(int res) {
        getLeftImg().setImageResource(res);
    }

    public void setRightImg(int res) {
        getRightImg().setImageResource(res);
    }

    public ImageView getLeftImg() {
        return findViewById(R.id.id_searchTitle_leftImg);
    }

    public ImageView getRightImg() {
        return findViewById(R.id.id_searchTitle_rightImg);
    }

    public CustomizeEditText getCustomizeEditText() {
        return findViewById(R.id.id_searchTitle_editText);
    }
}
