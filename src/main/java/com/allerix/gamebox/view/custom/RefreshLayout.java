/*
 * Swipe-to-refresh container that also drives load-more. After inflation it becomes the scroll
 * listener of each ListView child. When the last row shows during a user scroll, it sets loading
 * and calls onLoad. The caller must call setLoading(false) once loading ends, or no further load
 * fires.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，列表滑到最后一行时上拉加载
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private OnLoadListener onLoadListener;
    private boolean loading;
    private int scrollState;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children exist, so a ListView added later in code gets no scroll
        // listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                ((ListView) getChildAt(i)).setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // 只在用户滑动时加载，避免列表一屏放得下时反复加载
        if (scrollState != SCROLL_STATE_IDLE && onLoadListener != null && !loading && first + visible == total) {
            loading = true;
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
