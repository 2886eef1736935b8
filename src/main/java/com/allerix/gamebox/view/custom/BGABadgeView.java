/*
 * Wraps an existing TextView and restyles it as a badge once, in the constructor: background
 * drawable, white 10sp centred text and horizontal padding. Showing and hiding only switch
 * visibility between VISIBLE and GONE, and the animate arguments do not change behaviour.
 */
package com.allerix.gamebox.view.custom;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allerix.gamebox.R;

/**
 * 角标：把给定的TextView显示为红色角标，文字为空时显示为圆点
 */
public class BGABadgeView {

    private final TextView badge;

    public BGABadgeView(TextView textView) {
        badge = textView;
        badge.setBackgroundResource(R.drawable.badge_bg);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        // Converts 4dp of horizontal padding to pixels; for example, density 2.0 gives 8px, and
        // any fraction is truncated.
        int p = (int) (4 * badge.getResources().getDisplayMetrics().density);
        badge.setPadding(p, 0, p, 0);
    }

    public void setText(String text) {
        badge.setText(text);
    }

    public void show(boolean animate) {
        badge.setVisibility(View.VISIBLE);
    }

    public void showShape(boolean animate) {
        badge.setText("");
        show(animate);
    }

    public void hide() {
        badge.setVisibility(View.GONE);
    }

    public void hide(boolean animate) {
        hide();
    }

    /**
     * Checks only this view's own visibility flag, not whether its parents are shown.
     */
    public boolean isShown() {
        return badge.getVisibility() == View.VISIBLE;
    }
}
