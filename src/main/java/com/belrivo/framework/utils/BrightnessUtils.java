/*
 * Reads the system brightness settings. It overrides brightness only for one Activity's window and
 * leaves the system setting untouched. setDefaultBrightness removes that override.
 */
package com.belrivo.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度（0-255）：读系统亮度，设置当前窗口的亮度
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Context context) {
        // A missing mode setting is treated as manual.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * 系统亮度 0-255
     */
    public static int getScreenBrightness(Context context) {
        // 255 is returned when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置当前窗口的亮度 0-255
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..255 and then scaled to the window's 0..1 range. For example,
        // 0 becomes 1/255 (about 0.004), 128 becomes about 0.502, and 300 becomes 1.0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 当前窗口跟随系统亮度
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE is negative and makes the window follow the system brightness
        // again.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
