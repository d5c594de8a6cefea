/*
 * Settings screen that routes every row's click through one onClick switch. Some rows open other
 * screens, the push row flips a stored flag, and the update row runs an update check. Logout drops
 * the stored user and asks the presenter to log in again. The presenter answers through the login
 * view callbacks: success closes the screen with RESULT_OK, and failure leaves it open with a
 * toast.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.appupdate.CheckAppUpdate;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.present.UserLoginPresent;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

/**
 * 页面名称：设置。自动购买、消息推送开关、意见反馈、消费记录、检查更新、退出登录
 * （清除登录用户后以设备号重新登录为游客）
 */
public class UserSettingActivity extends ToolbarActivity<UserLoginPresent> implements UserLoginPresent.IUserLoginView<UserLoginPresent>, View.OnClickListener {
    private ImageView pushSwitch;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        pushSwitch = findViewById(R.id.setting_push_switch);
        showPushStatus();
        findViewById(R.id.setting_auto_pay).setOnClickListener(this);
        pushSwitch.setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_order).setOnClickListener(this);
        findViewById(R.id.setting_update).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    /**
     * The icon mirrors the flag stored in LoginUtil, so after each toggle it is redrawn from
     * storage rather than from the old icon.
     */
    private void showPushStatus() {
        pushSwitch.setImageResource(LoginUtil.getInstance().getJGstatus() ? R.mipmap.on_setting : R.mipmap.off_setting);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_auto_pay:
                AutoPayActivity.startActivity(context);
                break;
            case R.id.setting_push_switch:
                // Toggling only writes the stored flag and redraws the icon; nothing else happens
                // in this method.
                LoginUtil.getInstance().saveJGstatus(!LoginUtil.getInstance().getJGstatus());
                showPushStatus();
                break;
            case R.id.setting_feedback:
                UiKitUtil.startShareFloatActivity(context, new Intent(context, UserFeelBackActivity.class));
                break;
            case R.id.setting_order:
                UiKitUtil.startShareFloatActivity(context, new Intent(context, UserOrderActivity.class));
                break;
            case R.id.setting_update:
                new CheckAppUpdate(context).checkAPPStatus(true);
                break;
            case R.id.setting_logout:
                // The stored user is deleted before the login request, and it is not put back if
                // loginFailure follows.
                LoginUtil.getInstance().deleteUserInfo();
                getP().login();
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess(@NonNull UserInfo userInfo) {
        showToast(R.string.setting_logout_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailure() {
        showToast(R.string.data_error);
    }

    /**
     * Both SMS callbacks stay empty because this screen never requests a code. They are here only
     * to satisfy the shared login view interface.
     */
    @Override
    public void onSuccessSMSCode() {
    }

    @Override
    public void onSMSFailure() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public String getPageName() {
        return PageEnum.SETTINGS.getValue();
    }

    @Override
    public UserLoginPresent newP() {
        return new UserLoginPresent();
    }
}
