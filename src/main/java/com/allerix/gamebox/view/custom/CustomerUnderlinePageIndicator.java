/*
 * Draws one filled rectangle whose horizontal position tracks a ViewPager's scrolling.
 * setViewPager must run before the first draw, because onDraw reads the pager's adapter. Width and
 * offset come from setDefultWidth and setDefultOffset and default to 0, and a zero width draws
 * nothing visible. Page callbacks store the position and scroll state and invalidate, so each
 * scroll frame redraws.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.allerix.gamebox.R;

/**
 * 跟随ViewPager移动的下划线，位于当前页所占宽度内的指定偏移处
 */
public class CustomerUnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private boolean fades;
    /**
     * positionOffset is the 0 to 1 fraction of the way toward the next page, as reported by
     * onPageScrolled, and lineOffset is measured from the left edge of a page's slot.
     */
    private float lineWidth, lineOffset, positionOffset;
    private int position, scrollState;

    public CustomerUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.titleBarColor));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        position = pager.getCurrentItem();
        invalidate();
    }

    /**
     * true时仅在滑动中显示下划线
     */
    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    public void setDefultWidth(float width) {
        lineWidth = width;
        invalidate();
    }

    public void setDefultOffset(float offset) {
        lineOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fades && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        // Each page owns width / count of this view. For example, width 900, 3 pages, position 1,
        // offset 0.5 and lineOffset 20 give 300 × 1.5 + 20 = 470.
        float left = getWidth() / (float) viewPager.getAdapter().getCount() * (position + positionOffset) + lineOffset;
        canvas.drawRect(left, 0, left + lineWidth, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // 位置由onPageScrolled更新
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        invalidate();
    }
}
