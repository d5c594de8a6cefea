/*
 * Keeps the logged-in user as a lazily created singleton that caches a UserInfo in memory and
 * mirrors it in SharedPreferences under one key. Saving, reading and clearing all go through that
 * cache. Reads load from preferences on first use and fall back to an empty user, so login status
 * depends only on whether the user ID is empty.
 */
package com.belrivo.qingmozhai.util.LoginUtil;

import android.text.TextUtils;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.net.entity.UserInfo;

/**
 * 此类用于判断登录状态，如 登录用户信息，是否登录 等
 *
 */
public final class LoginUtil {
    private static final String KEY = "loginResult";
    private static LoginUtil loginUtil;
    /**
     * Null means not loaded yet; getUserInfo or getUserId then fills it from preferences.
     */
    private UserInfo myUserinfo = null;

    private LoginUtil() {

    }

    public static LoginUtil getInstance() {
        if (loginUtil == null) {
            synchronized (LoginUtil.class) {
                if (loginUtil == null) {
                    loginUtil = new LoginUtil();
                }
            }
        }
        return loginUtil;
    }

    /**
     * 保存登录用户信息  保存成功 这登录
     */
    public void loginUserInfo(UserInfo userInfo) {
        // Another user gets the push alias again: HomePageActivity sets it while "jg_statue" is false.
        if (!TextUtils.equals(getUserId(), userInfo.getUserId())) {
            SharedPreferencesUtil.getInstance().putBoolean("jg_statue", false);
        }
        // Must run after the ID comparison above, which needs the previous user still cached or
        // stored; the new user then replaces both copies.
        deleteUserInfo();
        myUserinfo = userInfo;
        SharedPreferencesUtil.getInstance().putHexObject(KEY, userInfo);
    }

    /**
     * 判断登录状态 ，是否登录
     */
    public boolean loginStatus() {
        UserInfo info = getUserInfo();
        // getUserInfo never returns null: with nothing stored its user has no userId.
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 清除登录用户信息
     */
    public void deleteUserInfo() {
        if (myUserinfo != null) {
            myUserinfo = null;
        }
        // The cache is also cleared, so the next read reloads, finds nothing and yields an empty
        // user.
        SharedPreferencesUtil.getInstance().remove(KEY);
    }

    public UserInfo getUserInfo() {
        if (myUserinfo != null) {
            return myUserinfo;
        } else {
            myUserinfo = (UserInfo) SharedPreferencesUtil.getInstance().getHexObject(KEY);
            if (myUserinfo == null) {// 没有保存的用户信息时使用空的用户信息
                myUserinfo = new UserInfo();
            }
        }
        return myUserinfo;
    }

    /**
     * 获取用户的ID
     */
    public String getUserId() {
        if (myUserinfo != null) {
            return myUserinfo.getUserId();
        } else {
            // Same loading as getUserInfo, so a later getUserInfo returns this same object.
            myUserinfo = (UserInfo) SharedPreferencesUtil.getInstance().getHexObject(KEY);
            if (myUserinfo == null) {
                myUserinfo = new UserInfo();
            }
            return myUserinfo.getUserId();
        }
    }

    /**
     * 保存是否接受通知
     */
    public void saveJGstatus(boolean b) {
        SharedPreferencesUtil.getInstance().putBoolean("js_message_open", b);
    }

    /**
     * 获取是否接受通知
     */
    public boolean getJGstatus() {
        // Defaults to true when never saved, so notifications count as on until
        // saveJGstatus(false).
        return SharedPreferencesUtil.getInstance().getBoolean("js_message_open", true);
    }
}
