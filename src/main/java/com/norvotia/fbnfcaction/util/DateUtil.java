/*
 * Returns System.currentTimeMillis as a long or as decimal text, and formats milliseconds as a
 * date-time string.
 */
package com.norvotia.fbnfcaction.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//时间工具类
public class DateUtil {
    public static long currentTimeMillisLong() {
        return System.currentTimeMillis();
    }

    public static String currentTimeMillisString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 如 2026-12-17 13:18:06 */
    public static String formatDatetime(long millis) {
        // A new formatter per call shares no state between threads. The output uses the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
