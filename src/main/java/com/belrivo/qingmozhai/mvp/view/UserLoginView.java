/*
 * Callbacks the login presenter calls with the logged-in user, or with an error code and message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public interface UserLoginView {

    void loginSuccess(UserInfo info);

    /**
     * Thrown errors reach this method with code 1, while server failures carry the server's own
     * code.
     */
    void loginFailure(int errorCode, String msg);
}
