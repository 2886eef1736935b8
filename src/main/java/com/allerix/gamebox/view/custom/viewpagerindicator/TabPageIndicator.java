/*
 * Builds one equal-width text tab per pager page and keeps tab colours in step with the selected
 * page. setViewPager must run first: it registers a page listener, rebuilds the tabs from the
 * adapter's page titles and highlights the current page. A tab click selects the pager item at
 * that tab's child index. Text colour is the only selection state, and it is recomputed for every
 * tab on each change.
 */
package com.allerix.gamebox.view.custom.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;

/**
 * 等宽标签栏：每页一个标签，点击切换页面，选中标签高亮
 */
public class TabPageIndicator extends LinearLayout implements View.OnClickListener {

    private ViewPager viewPager;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Clearing first keeps each child index equal to its page index, which onClick and select
        // rely on.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(this);
            // Zero width with weight 1 splits the bar evenly; for example, 4 tabs on 1080px get
            // 270px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    /**
     * 需在setViewPager之后调用
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * 标签文字的像素宽度（按第一个标签计算）
     */
    public float getTextWidth() {
        // Needs at least one tab, so call it after setViewPager; the other tabs' text widths are
        // not considered.
        TextView tab = (TextView) getChildAt(0);
        return tab.getPaint().measureText(tab.getText().toString());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.titleBarColor : R.color.text_light));
        }
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(indexOfChild(v));
    }
}
