/*
 * Formats epoch-millisecond timestamps as local date-time text, with or without seconds. A new
 * SimpleDateFormat is made per call, so no formatter instance is shared between threads.
 */
package com.allerix.gamebox.view.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间戳转日期时间文字
 */
public class TimeUtils {

    public static String formatDateSec(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static String formatPhotoDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
