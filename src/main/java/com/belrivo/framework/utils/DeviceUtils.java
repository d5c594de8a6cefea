/*
 * Supplies device facts: an identifier cached in a private preferences file, the model name, and
 * the app's version name.
 */
package com.belrivo.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {
    private static final String PREF_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * 设备标识：首次取 ANDROID_ID（取不到时用随机 UUID）并保存，此后同一安装内不变
     */
    public static synchronized String getMyDeviceId(Context context) {
        // synchronized so that two threads arriving before anything is stored do not each pick and
        // save a different random UUID.
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                // A UUID without its dashes is a 32-character hex string.
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes in the background, but the in-memory preferences already hold the
            // value, so the next call returns it. Clearing app data removes it, and a new
            // identifier is chosen.
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and a failed lookup both give "", never null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
