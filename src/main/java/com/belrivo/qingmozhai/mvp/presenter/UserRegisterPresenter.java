/*
 * Presenter contract for login with a UserInfo and for requesting code data for a mobile number.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public interface UserRegisterPresenter {

    void login(UserInfo userInfo);

    void getCodeData(String mobile);
}
