/*
 * Static text helpers: a null-or-empty test and the formatting of epoch milliseconds through a
 * date pattern.
 */
package com.belrivo.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 毫秒时间按 pattern 格式化，如 dateConvert(time, "yyyy-MM-dd")
     */
    public static String dateConvert(long millis, String pattern) {
        // A new formatter is built on each call. It uses the device's default time zone, and
        // Locale.CHINA decides locale-dependent text such as month names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
