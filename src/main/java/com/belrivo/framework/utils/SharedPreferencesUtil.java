/*
 * Wraps one named SharedPreferences file behind a static instance. init creates it and getInstance
 * returns it. The put and get methods read and write through it, and writes use apply.
 * putHexObject stores objects through Java serialization as hex text, getHexObject reads them
 * back, and toHex and fromHex are inverses of each other.
 */
package com.belrivo.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 应用的 SharedPreferences；对象以 Java 序列化后的十六进制串保存（putHexObject/getHexObject）。
 */
public class SharedPreferencesUtil {
    /**
     * Null until init runs. Calling init again replaces the instance, and code holding the older
     * one keeps using the previous file.
     */
    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferencesUtil(Context context, String name, int mode) {
        // The application Context is used, so the static instance never holds an Activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        sInstance = new SharedPreferencesUtil(context, name, mode);
    }

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 没有时返回 null
     */
    public String getString(String key) {
        return mPrefs.getString(key, null);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    /**
     * 保存可序列化的对象（Serializable），null 会被保存为 null
     */
    public void putHexObject(String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The whole object graph has to be Serializable. Otherwise writeObject throws
            // NotSerializableException, which is logged, and nothing is stored.
            oos.writeObject(object);
            // close flushes the stream's buffered block data, so toByteArray has to come after it
            // or the bytes would be incomplete.
            oos.close();
            putString(key, toHex(bos.toByteArray()));
        } catch (Exception e) {
            LogUtils.e("putHexObject " + key + ": " + e);
        }
    }

    /**
     * 没有或读不出时返回 null
     */
    public Object getHexObject(String key) {
        // An empty stored string is treated like a missing key.
        String hex = getString(key);
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        try {
            // If the class was changed incompatibly or removed since the value was stored,
            // readObject throws and null is returned.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(fromHex(hex)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            LogUtils.e("getHexObject " + key + ": " + e);
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits, high half first. Masking with 0xF drops
            // the sign extension, so byte -1 gives "ff" and 10 gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // An odd-length string loses its last character. A pair that is not hex throws
        // NumberFormatException, which getHexObject catches.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt("ff", 16) gives 255, and the byte cast wraps it to -1, which undoes toHex.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
