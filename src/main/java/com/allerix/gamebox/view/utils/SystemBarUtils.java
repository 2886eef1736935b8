/*
 * Colors an activity's status bar from a color resource id, and does nothing below API 21, where
 * Window.setStatusBarColor does not exist.
 */
package com.allerix.gamebox.view.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class SystemBarUtils {

    /**
     * 设置状态栏颜色（5.0及以上）
     */
    public static void setWindowStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar color only shows when the window draws system bar backgrounds, so the
            // flag is added first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
