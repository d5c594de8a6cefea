/*
 * Keeps the application Context in a static field for code that has no Context of its own, and
 * reads integer meta-data from the manifest. init has to run before getAppContext, which returns
 * null until then. ScreenUtils depends on that.
 */
package com.belrivo.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用级信息：应用 Context 与清单中的渠道参数。
 */
public class AppUtils {
    private static Context sAppContext;

    public static void init(Context context) {
        // The application Context is stored rather than the one passed in, so the static field
        // never keeps an Activity alive.
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * 读取清单 application 下整数型的 meta-data（如 APP_CHANNEL、APP_CODE），没有时返回 defValue
     */
    public static int getFlavorsInt(Context context, String key, int defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                // String.valueOf accepts a value stored as Integer or as String, so 3 and "3" both
                // give 3. A value such as "abc" or a float like 3.0 throws NumberFormatException,
                // which is logged, and defValue is returned.
                return Integer.parseInt(String.valueOf(metaData.get(key)));
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            LogUtils.e("meta-data " + key + ": " + e);
        }
        return defValue;
    }
}
