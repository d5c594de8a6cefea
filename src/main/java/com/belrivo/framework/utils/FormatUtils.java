/*
 * Formats timestamps and counts for display. The Chinese locale is fixed so digits do not change
 * with the device language. The time zone is still the device's own.
 */
package com.belrivo.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 界面上显示的时间、数量格式
 */
public class FormatUtils {

    /**
     * 秒级时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String getFormatIntTimeToString(long seconds) {
        // seconds * 1000 is computed as a long, so it does not overflow. In a UTC+8 zone, 0 gives
        // "1970-01-01 08:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 数量转为简短文字：9999 以内原样，以上用 "万"（保留一位小数），如 12345 为 "1.2万"
     */
    public static String intChange2Str(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Negative numbers take the branch above and are printed as they are. 99999 gives 9.9999,
        // which rounds to "10.0万".
        return String.format(Locale.CHINA, "%.1f万", number / 10000f);
    }

    /**
     * 毫秒时间转为 "yyyy-MM-dd"
     */
    public static String longToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
