/*
 * Static helpers store and read boolean and string values in one private preferences file. All
 * four methods share a single cached SharedPreferences, opened lazily from whichever Context
 * arrives first. Writes use apply, so a value can be read back at once while the disk write
 * finishes in the background.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {
    private static SharedPreferences preferences;
    private static final String PRE_NAME = "splash";
    public static void putBoolean(Context context,String key,boolean value){
        // Once the field is set, later Context arguments are ignored, and the first caller decides
        // which file is used.
        if(preferences == null){
            preferences = context.getSharedPreferences(PRE_NAME,Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key,value).apply();
    }


    public static boolean getBoolean(Context context,String key,boolean defValue){
        if(preferences == null){
            preferences = context.getSharedPreferences(PRE_NAME,Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key,defValue);
    }
    public static void  putString(Context context,String key,String value){
        if(preferences == null){
            preferences = context.getSharedPreferences(PRE_NAME,Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key,value).apply();

    }
    public static String getString(Context context,String key,String defValue){
        if(preferences == null){
            preferences = context.getSharedPreferences(PRE_NAME,Context.MODE_PRIVATE);
        }
        return preferences.getString(key,defValue);
    }
}
