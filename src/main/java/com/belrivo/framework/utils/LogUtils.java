/*
 * Sends debug and error logs to android.util.Log behind one static switch, using a fixed tag when
 * none is given.
 */
package com.belrivo.framework.utils;

import android.util.Log;

/**
 * 日志输出，发布版由 setLogEnable(false) 关闭。
 */
public class LogUtils {
    private static final String TAG = "qingmozhai";
    /**
     * Starts enabled, so logs print until setLogEnable(false) is called.
     */
    private static boolean sLogEnable = true;

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void d(Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (sLogEnable) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sLogEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
