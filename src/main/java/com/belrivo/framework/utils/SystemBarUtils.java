/*
 * Shows and hides the status and navigation bars by setting or clearing bits in the decor view's
 * system UI visibility. addFlags and clearFlags read the current bits and change only the ones
 * given, so calls build on each other. transparentStatusBar sets up the transparent bar and its
 * layout flags, and the hide and show methods then toggle the bars. The Stable show methods leave
 * the layout flags in place so content does not shift, while showUnStableNavBar also drops
 * LAYOUT_HIDE_NAVIGATION.
 */
package com.belrivo.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 阅读页的状态栏、导航栏显示与隐藏。
 * Stable：隐藏/显示时布局不随之移动（LAYOUT_* 标志保留）；UnStable：显示时去掉这些布局标志。
 */
public class SystemBarUtils {
    private static final int STABLE_STATUS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    private static final int STABLE_NAV = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    /**
     * IMMERSIVE_STICKY lets a swipe reveal the hidden navigation bar for a moment, after which it
     * hides again without the flag being cleared.
     */
    private static final int HIDE_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void transparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            addFlags(activity, STABLE_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void hideStableStatusBar(Activity activity) {
        // The layout flags are set together with FULLSCREEN, so content already extends under the
        // bar and hiding the bar does not resize the layout.
        addFlags(activity, STABLE_STATUS | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        // Only FULLSCREEN is cleared; any layout flags set earlier stay in place.
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        addFlags(activity, STABLE_NAV | HIDE_NAV);
    }

    public static void showStableNavBar(Activity activity) {
        clearFlags(activity, HIDE_NAV);
    }

    public static void showUnStableNavBar(Activity activity) {
        // LAYOUT_STABLE is kept. Only the hide flags and LAYOUT_HIDE_NAVIGATION are removed, so
        // content stops extending under the navigation bar.
        clearFlags(activity, HIDE_NAV | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private static void addFlags(Activity activity, int flags) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }
}
