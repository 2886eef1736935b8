/*
 * ListView with an optional inflated header; getHeaderView returns null until addHeader has run.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.allerix.gamebox.R;

/**
 * 推荐列表，头部为轮播图和四个入口
 */
public class RecommendListView extends ListView {

    private View headerView;

    public RecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeader() {
        // The header is inflated against this list but not attached, so its layout params resolve
        // for a list. Calling addHeader again adds a second header, and the getter then returns
        // only the latest one.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_header, this, false);
        addHeaderView(headerView);
    }

    public View getHeaderView() {
        return headerView;
    }
}
