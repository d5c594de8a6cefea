/*
 * Drives login between a login screen and the login model. login() chooses between a repeat login
 * for a stored user and a fresh device-id login. The model reports back through the listener
 * callbacks, which pass each result on to the view. A successful result is handed to the LoginUtil
 * singleton before the view hears of it.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import android.content.Context;

import com.belrivo.qingmozhai.mvp.bean.list.LoginResponse;
import com.belrivo.qingmozhai.mvp.model.Impl.UserLoginModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserLoginModel;
import com.belrivo.qingmozhai.mvp.presenter.UserLoginPresenter;
import com.belrivo.qingmozhai.mvp.view.UserLoginView;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.galsanex.framework.utils.DeviceUtils;

public class UserLoginPresenterImpl implements UserLoginPresenter, UserLoginModelImpl.UserLoginOnlistener {


    private Context mContext;
    private UserLoginView mUserLoginView;
    private UserLoginModel mUserLoginModel;

    public UserLoginPresenterImpl(Context mContext, UserLoginView mUserLoginView) {
        this.mContext = mContext;
        this.mUserLoginView = mUserLoginView;
        // The presenter registers itself as the model's listener, so model results come back
        // through the onLogin* callbacks below.
        mUserLoginModel = new UserLoginModelImpl(this);
    }

    @Override
    public void login() {
        // A stored user leads to a repeat login by user id. With none, a UserInfo holding only the
        // device id and login type "deviceid" is built and sent instead.
        UserInfo userInfo = LoginUtil.getInstance().getUserInfo();
        if (userInfo != null) {
            mUserLoginModel.login(userInfo.getUserId());
        } else {
            userInfo = new UserInfo();
            userInfo.setDeviceid(DeviceUtils.getMyDeviceId(mContext));
            userInfo.setLogintype("deviceid");
            mUserLoginModel.login(userInfo);
        }
    }

    @Override
    public void login(UserInfo userInfo) {
        mUserLoginModel.login(userInfo);
    }

    @Override
    public void onLoginFailure(Throwable e) {
        // Thrown failures carry no server code, so 1 is passed as the code along with the
        // exception message.
        mUserLoginView.loginFailure(1,e.getMessage());
    }

    @Override
    public void onLoginSuccess(UserInfo result) {
        // The user is stored before the view is notified, so the view can already read the
        // logged-in user from LoginUtil.
        LoginUtil.getInstance().loginUserInfo(result);
        mUserLoginView.loginSuccess(result);
    }

    @Override
    public void onLoginFailure(LoginResponse loginResponse) {
        mUserLoginView.loginFailure(loginResponse.code,loginResponse.errMsg);
    }
}
