/*
 * Thin wrappers over android.util.Log for five levels; the public static LOG_ENABLE flag gates
 * every call, so setting it to false anywhere silences all of them process-wide.
 */
package com.belrivo.qingmozhai.JPush;

import android.util.Log;

public class Logger {
    public static boolean LOG_ENABLE = true;
    public static void i(String tag, String msg) {
        if (LOG_ENABLE) Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) Log.e(tag, msg);
    }
}
