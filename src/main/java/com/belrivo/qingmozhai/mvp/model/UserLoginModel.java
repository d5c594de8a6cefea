/*
 * Contract for logging in with either a UserInfo object or a string.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public interface UserLoginModel {

    void login(UserInfo userInfo);

    void login(String s);
}
