package com.allerix.gamebox.view.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Static helper that wraps text in a SpannableStringBuilder with one colour span. start and end
 * are character offsets with end exclusive, so start 0 and end 3 colour the first three
 * characters; out-of-range offsets throw.
 */
public class CharSequenceUtils {

    /**
     * 给start到end的文字上色
     */
    public static SpannableStringBuilder builderTextColor(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
