/*
 * ScrollView that forwards every scroll change to one optional listener, passing the old and new
 * vertical offsets and a direction flag.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告每次滚动的ScrollView
 */
public class CustomerScrollView extends ScrollView {

    private ScrollViewListener listener;

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // isUp is true when the vertical offset decreased; for example, oldt 300 and t 250
            // give true. Horizontal offsets are not passed on.
            listener.onScroll(oldt, t, t < oldt);
        }
    }

    public interface ScrollViewListener {
        void onScroll(int oldy, int y, boolean isUp);
    }
}
