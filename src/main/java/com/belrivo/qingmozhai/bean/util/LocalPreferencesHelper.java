/*
 * Wraps one private SharedPreferences file, named when the helper is built, with typed save,
 * delete and read calls. Every write calls commit, which writes synchronously before it returns;
 * the boolean that commit returns is not used. Readers without a default return -1, an empty
 * string, or the false or true named in the method, so a stored -1 or empty string looks the same
 * as a missing key.
 */
package com.belrivo.qingmozhai.bean.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：配置文件操作类
 */
public class LocalPreferencesHelper {
    private SharedPreferences mSharedPreferences;

    public LocalPreferencesHelper(Context context, String spName) {
        // MODE_PRIVATE limits the file to this app; repeated calls with the same spName share one
        // underlying preferences object.
        mSharedPreferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
    }

    public void saveOrUpdate(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public void saveOrUpdate(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public void saveOrUpdate(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).commit();
    }

    public void saveOrUpdate(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void saveOrUpdate(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Removing a key makes each reader return its fallback for that key.
     */
    public void del(String key) {
        mSharedPreferences.edit().remove(key).commit();
    }

    /**
     * Returns -1 for a missing key; reading a key stored under another type throws
     * ClassCastException.
     */
    public float getFloat(String key) {
        return mSharedPreferences.getFloat(key, -1);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public boolean getBooleanDefaultFalse(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getBooleanDefaultTrue(String key) {
        return mSharedPreferences.getBoolean(key, true);
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, -1);
    }

    /**
     * Use this overload when -1 is a valid stored value, so a missing key can be told apart.
     */
    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }
}
