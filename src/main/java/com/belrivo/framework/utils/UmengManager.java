/*
 * Static pass-throughs to the MobclickAgent analytics SDK for page tracking, session timing and
 * user sign-in. Pages call onPageStart and onPageEnd with the same name around each visible
 * period. onResume and onPause come from the hosting Activity's matching lifecycle callbacks.
 */
package com.belrivo.framework.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengManager {

    public static void openActivityDurationTrack(){
        // Passing false turns off automatic per-Activity page tracking, leaving pages to
        // onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void onPageStart(String pageName){
        MobclickAgent.onPageStart(pageName);//统计页面
    }

    public static void onResume(Context context){
        MobclickAgent.onResume(context);
    }

    public static void onPageEnd(String pageName){
        MobclickAgent.onPageEnd(pageName);// （仅有Activity的应用中SDK自动调用，不需要单独写）保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
    }

    public static void onPause(Context context){
        MobclickAgent.onPause(context);
    }

    /**
     * The Context argument is not passed on; only the user id reaches the SDK.
     */
    public static void onProfileSignIn(Context context,String userId){
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onProfileSignIn(Context context,String userId,String provider){
        MobclickAgent.onProfileSignIn(userId,provider);
    }

    public static void onProfileSignOff(Context context){
        MobclickAgent.onProfileSignOff();
    }

}
