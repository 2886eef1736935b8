/*
 * Screen width and dp-to-pixel conversion, both read from the context's display metrics.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;

public class DisplayMetricsUtils {

    public static int getScreenWidth(Context cxt) {
        return cxt.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipTopx(Context cxt, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 11dp at density
        // 1.5 is 16.5, which gives 17px.
        return (int) (dp * cxt.getResources().getDisplayMetrics().density + 0.5f);
    }
}
