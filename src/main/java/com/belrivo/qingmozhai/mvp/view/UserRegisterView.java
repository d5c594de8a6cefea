/*
 * Callbacks the register presenter uses for progress, a sent code, errors, the logged-in user, and
 * closing the view.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public interface UserRegisterView {

    void loadCode();

    void refreshUserInfo(UserInfo userInfo);

    void showErrorMsg(String errMsg);

    void closeView();

    void showProgress();

    void hideProgress();

}
