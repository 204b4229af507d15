package com.scrb.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    public static String long2Str(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** With the time of day, or the date alone. */
    public static String long2Str(long millis, boolean withTime) {
        return long2Str(millis, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /** How long ago: 刚刚, N分钟前, N小时前, N天前, else the date. */
    public static String getFormatTime(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return long2Str(millis, false);
    }
}
