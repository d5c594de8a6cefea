/*
 * Logs a user in and stores the session that comes back. The no-argument login picks the identity:
 * a saved user id from LoginUtil if there is one, otherwise a new UserInfo built from the device
 * id with logintype "deviceid". All overloads end in login(userId, userInfo), which binds to the
 * view's lifecycle when the view is an RxAppCompatActivity or RxFragment. When the response
 * carries userInfo, loginSuccess first writes the user, app config, pay modes, token and alert
 * flags into LoginUtil and UUBookApplication. Only then is the view's loginSuccess called, so the
 * view can read the updated app state.
 */
package com.belrivo.qingmozhai.mvp.present;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.DeviceUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.UmengManager;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.mvp.bean.list.LoginResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Flowable;

public class UserLoginPresent extends XPresent<UserLoginPresent.IUserLoginView> {

    /**
     * The SMS callbacks are used by the subclass UserRegisterPresent, which shares this view type.
     */
    public interface IUserLoginView<P> extends IView<P>{
        void loginSuccess(@NonNull UserInfo userInfo);

        void loginFailure();

        void onSuccessSMSCode();

        void onSMSFailure();
    }

    /**
     * Exactly one of userId or a UserInfo is sent. A saved user whose userId is empty falls back
     * to device login.
     */
    public void login() {
        UserInfo user = LoginUtil.getInstance().getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            login(user.userId, null);
        } else {
            UserInfo deviceUser = new UserInfo();
            deviceUser.setDeviceid(DeviceUtils.getMyDeviceId(UUBookApplication.getInstance()));
            deviceUser.setLogintype("deviceid");
            login(null, deviceUser);
        }
    }

    public void login(UserInfo userInfo) {
        login(null, userInfo);
    }

    /**
     * Either userId or userInfo is null, depending on the caller, and both are passed to
     * ApiMangerClient.login as given.
     */
    public void login(String userId, UserInfo userInfo) {
        LogUtils.d("userId: "+userId);
        Flowable<DataResponse<LoginResponse.Body>> flowable =  ApiMangerClient.login(userId, userInfo)
                .compose(XApi.<DataResponse<LoginResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<LoginResponse.Body>>getScheduler());
        // A view that is neither type gets no lifecycle binding.
        if (getV() instanceof RxAppCompatActivity) {
            flowable = flowable.compose(((RxAppCompatActivity) getV()).bindToLifecycle());
        } else if (getV() instanceof RxFragment) {
            flowable = flowable.compose(((RxFragment) getV()).bindToLifecycle());
        }
        flowable.subscribe(new ApiSubscriber<DataResponse<LoginResponse.Body>>() {
            @Override
            public void onFailure(NetError error) {
                LogUtils.e("login error: "+error);
                getV().loginFailure();
            }

            @Override
            public void onNext(DataResponse<LoginResponse.Body> response) {
                LogUtils.d("login success!");
                if(response.body != null && response.body.userInfo != null){
                    loginSuccess(response.body);
                    getV().loginSuccess(response.body.userInfo);
                } else {
                    // A body without userInfo counts as a business error and reaches loginFailure
                    // through onFailure.
                    onFailure(new NetError("login error", NetError.BusinessError));
                }
            }
        });
    }

    private void loginSuccess(@NonNull LoginResponse.Body data) {
        LoginUtil.getInstance().loginUserInfo(data.userInfo);
        UmengManager.onProfileSignIn(UUBookApplication.getInstance(), data.userInfo.userId, data.userInfo.logintype);
        // appcfg is stored even if null. paymodes and token replace the stored values only when
        // present.
        UUBookApplication.getInstance().setAppConfig(data.appcfg);
        if (data.paymodes != null) {
            UUBookApplication.getInstance().setPayModes(data.paymodes);
        }
        if (!TextUtils.isEmpty(data.token)) {
            UUBookApplication.getInstance().setToken(data.token);
        }
        // When cardinfo or msginfo is absent, the existing alert flag is left unchanged.
        if (data.cardinfo != null) {
            // getLastExpTime is compared in seconds against the current time divided by 1000. The
            // alert is set when the card expires within 86400 seconds or has already expired.
            // Example: now is 1000000 and expiry is 1050000, giving 50000 < 86400, so the alert is
            // on.
            if (data.cardinfo.getLastExpTime() != null && data.cardinfo.getLastExpTime() - System.currentTimeMillis()/1000 < 86400) {
                UUBookApplication.getInstance().setAlertUserCardExpired(true);
            } else {
                UUBookApplication.getInstance().setAlertUserCardExpired(false);
            }
        }
        if (data.msginfo!= null) {
            // A null total or a total of 0 or less clears the message alert.
            if (data.msginfo.getTotalNum() != null && data.msginfo.getTotalNum().intValue() > 0) {
                UUBookApplication.getInstance().setAlertUserMessage(true);
            } else {
                UUBookApplication.getInstance().setAlertUserMessage(false);
            }
        }
    }

    /**
     * Narrows the return type to IUserLoginView, so subclasses can call the login and SMS
     * callbacks without casts.
     */
    @Override
    protected IUserLoginView getV() {
        return super.getV();
    }
}
