/*
 * Presenter contract with two login overloads: one taking a UserInfo, one taking no arguments.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public interface UserLoginPresenter {

    void login(UserInfo userInfo);

    void login();
}
