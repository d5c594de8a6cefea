package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.present.UserLoginPresent;
import com.belrivo.qingmozhai.mvp.present.UserRegisterPresent;
import com.belrivo.qingmozhai.net.entity.UserInfo;

public class UserRegisterViewActivity extends BaseActivity<UserRegisterPresent> implements UserLoginPresent.IUserLoginView<UserRegisterPresent> {
    // Shell: written by user work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public UserRegisterPresent newP() {
        return new UserRegisterPresent();
    }

    @Override
    public void loginSuccess(@NonNull UserInfo userInfo) {
    }

    @Override
    public void loginFailure() {
    }

    @Override
    public void onSuccessSMSCode() {
    }

    @Override
    public void onSMSFailure() {
    }
}
