/*
 * Converts between dp, sp and pixels using the application's display metrics, so AppUtils.init has
 * to run before any conversion.
 */
package com.belrivo.framework.utils;

import android.util.DisplayMetrics;

/**
 * dp、sp 与 px 的换算
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5, which truncates to 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int spToPxInt(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int pxToSpInt(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }
}
