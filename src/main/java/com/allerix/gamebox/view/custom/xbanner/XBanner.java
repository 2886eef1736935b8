/*
 * Carousel with a single ImageView. show() draws the model at the current position through the
 * adapter, and a self-posted Runnable advances the position every DELAY milliseconds while the
 * view is attached. setData and setmAdapter both call show(), so they can be called in either
 * order, and nothing is drawn until both an adapter and a non-empty list exist. The tips argument
 * is not used.
 */
package com.allerix.gamebox.view.custom.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

/**
 * 轮播图：一次显示一页，每隔几秒换下一页；每次换页都从setData给的列表重新读取，所以之后改动该列表也会显示出来
 */
public class XBanner extends FrameLayout implements Runnable, View.OnClickListener {

    private static final int DELAY = 4000;
    private final ImageView page;
    private List<?> models = Collections.emptyList();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int position;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setOnClickListener(this);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<?> models, List<String> tips) {
        this.models = models;
        show();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void show() {
        if (adapter != null && !models.isEmpty()) {
            // Wraps the position into range; for example, position 5 with 3 models shows index 2.
            // This also brings the position back in range after the list shrinks.
            position %= models.size();
            adapter.loadBanner(this, models.get(position), page, position);
        }
    }

    @Override
    public void run() {
        // The position may exceed the list size here; show() wraps it before use, except when the
        // list is empty.
        position++;
        show();
        postDelayed(this, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
        // Removing before posting keeps a single pending cycle when the view is attached more than
        // once.
        removeCallbacks(this);
        postDelayed(this, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback on detach ends the self-reposting loop.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Skips the click when the position was not wrapped, as happens with an empty or shrunken
        // list since the last show().
        if (listener != null && position < models.size()) {
            listener.onItemClick(this, position);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
