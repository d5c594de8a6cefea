/*
 * Runs the register screen's two requests, fetching an SMS code and logging in, through two models
 * that both report back to this presenter. Each request first shows the view's progress indicator,
 * and each callback hides it. A login success saves a non-null user in LoginUtil, refreshes the
 * view, hides progress and then closes the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import android.content.Context;

import com.belrivo.qingmozhai.mvp.bean.list.LoginResponse;
import com.belrivo.qingmozhai.mvp.model.Impl.UserLoginModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.UserRegisterModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserLoginModel;
import com.belrivo.qingmozhai.mvp.model.UserRegisterModel;
import com.belrivo.qingmozhai.mvp.presenter.UserRegisterPresenter;
import com.belrivo.qingmozhai.mvp.view.UserRegisterView;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

public class UserRegisterPresenterImpl implements UserRegisterPresenter, UserRegisterModelImpl.LoginOnlistener, UserLoginModelImpl.UserLoginOnlistener {

    private UserRegisterView mRegisterView;
    private UserRegisterModel mRegisterModel;
    private UserLoginModel mLoginModel;
    private Context mContext;

    public UserRegisterPresenterImpl(Context mContext, UserRegisterView mRegisterView) {
        this.mRegisterView = mRegisterView;
        mRegisterModel = new UserRegisterModelImpl(this);
        // Both models take this presenter as their listener, so one object receives both the
        // SMS-code callbacks and the login callbacks.
        mLoginModel = new UserLoginModelImpl(this);
        this.mContext = mContext;
    }

    @Override
    public void getCodeData(String phone) {
        mRegisterView.showProgress();
        mRegisterModel.getCodeData(phone);
    }

    @Override
    public void login(UserInfo userInfo) {
        mRegisterView.showProgress();
        mLoginModel.login(userInfo);
    }


    @Override
    public void onSuccessSMSCode() {
        mRegisterView.hideProgress();
        mRegisterView.loadCode();
    }

    @Override
    public void onFailure(Throwable e) {
        // This failure and the thrown login failure only hide progress; the model follows this one
        // with onFailureMsg.
        mRegisterView.hideProgress();
    }

    @Override
    public void onFailureMsg(String errMsg) {
        mRegisterView.hideProgress();
        mRegisterView.showErrorMsg(errMsg);
    }

    @Override
    public void onLoginFailure(Throwable e) {
        mRegisterView.hideProgress();

    }

    @Override
    public void onLoginFailure(LoginResponse loginResponse) {
        mRegisterView.hideProgress();
        // A null response still gives the user a message, the literal "error".
        mRegisterView.showErrorMsg(loginResponse != null ? loginResponse.errMsg : "error");
    }

    @Override
    public void onLoginSuccess(UserInfo result) {
        // A null result skips the LoginUtil save but still reaches refreshUserInfo and closes the
        // view, so the view must accept a null user.
        if (result != null) {
            LoginUtil.getInstance().loginUserInfo(result);
        }
        mRegisterView.refreshUserInfo(result);
        mRegisterView.hideProgress();
        // The view is closed last, after progress has been hidden.
        mRegisterView.closeView();
    }
}
