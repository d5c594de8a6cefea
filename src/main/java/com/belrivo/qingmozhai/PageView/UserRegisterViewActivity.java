/*
 * Phone login screen with two buttons. One sends the trimmed phone number to the presenter for an
 * SMS code. The other builds a UserInfo from the phone, the code and the device id and asks the
 * presenter to log in. Results come back through the shared login view callbacks, each shown as a
 * toast, and only loginSuccess closes the screen.
 */
package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrivo.framework.utils.DeviceUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.mvp.present.UserLoginPresent;
import com.belrivo.qingmozhai.mvp.present.UserRegisterPresent;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.umeng.PageEnum;

/**
 * 页面名称：手机号登录/注册。获取短信验证码后以手机号登录，登录成功后返回（RESULT_OK），
 * 调用方（首页）在 onResume 中刷新用户信息
 */
public class UserRegisterViewActivity extends ToolbarActivity<UserRegisterPresent> implements UserLoginPresent.IUserLoginView<UserRegisterPresent> {
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        phoneEdit = findViewById(R.id.register_phone);
        codeEdit = findViewById(R.id.register_code);
        findViewById(R.id.register_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness after trimming is checked; no format check of the number is made
                // here.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.register_phone_hint);
                } else {
                    getP().getCodeData(phone);
                }
            }
        });
        findViewById(R.id.register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                // Both fields must be non-empty after trimming. Otherwise one toast covers either
                // case and no request is sent.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    showToast(R.string.register_input_empty);
                    return;
                }
                // The login type is fixed to "phone", and the device id is attached alongside the
                // phone and code, so every login request from this screen carries this device's
                // id.
                UserInfo userInfo = new UserInfo();
                userInfo.setLogintype("phone");
                userInfo.setPhone(phone);
                userInfo.setCode(code);
                userInfo.setDeviceid(DeviceUtils.getMyDeviceId(context));
                getP().login(userInfo);
            }
        });
    }

    @Override
    public void loginSuccess(@NonNull UserInfo userInfo) {
        showToast(R.string.register_login_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailure() {
        showToast(R.string.register_login_failure);
    }

    @Override
    public void onSuccessSMSCode() {
        showToast(R.string.register_code_sent);
    }

    @Override
    public void onSMSFailure() {
        showToast(R.string.register_code_failure);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public String getPageName() {
        return PageEnum.LOGIN.getValue();
    }

    @Override
    public UserRegisterPresent newP() {
        return new UserRegisterPresent();
    }
}
