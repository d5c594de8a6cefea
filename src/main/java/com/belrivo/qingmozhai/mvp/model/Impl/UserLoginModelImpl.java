/*
 * Logs the user in, either by phone number or by a full UserInfo, and both overloads handle the
 * reply the same way. On success, loginSuccess first stores session data on the UUBookApplication
 * singleton and records the sign-in for analytics. Only then does the listener receive the
 * userInfo, so listener code already sees the new token and alert flags. Failures go to one of two
 * onLoginFailure overloads: one for a server reply that was rejected, one for a Throwable thrown
 * by the request.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import android.text.TextUtils;

import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.mvp.bean.list.LoginResponse;
import com.belrivo.qingmozhai.mvp.model.UserLoginModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.galsanex.framework.kit.UmengAnalyticsManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserLoginModelImpl implements UserLoginModel {

    /**
     * Set by the constructor and called from main-thread callbacks.
     */
    private UserLoginOnlistener mUserLoginOnlistener;

    public UserLoginModelImpl(UserLoginOnlistener mUserLoginOnlistener) {
        this.mUserLoginOnlistener = mUserLoginOnlistener;
    }

    /**
     * The response overload can receive a null response, a non-zero code or a null body, so
     * implementations must null-check it. The Throwable overload covers network and parsing
     * errors.
     */
    public interface UserLoginOnlistener {
        void onLoginSuccess(UserInfo user);
        void onLoginFailure(LoginResponse response);
        void onLoginFailure(Throwable e);
    }


    @Override
    public void login(String phone) {
        ApiMangerClient.login(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse loginResponse) {
                        if (loginResponse!=null && loginResponse.code==0 && loginResponse.body!=null){
                            loginSuccess(loginResponse.body);
                            // body.userInfo is not checked here and can reach the listener as
                            // null.
                            mUserLoginOnlistener.onLoginSuccess(loginResponse.body.userInfo);
                        } else {
                            // The raw reply is passed as is, so the listener itself must tell a
                            // null reply from one with a bad code or a missing body.
                            mUserLoginOnlistener.onLoginFailure(loginResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mUserLoginOnlistener.onLoginFailure(throwable);
                    }
                });
    }

    @Override
    public void login(UserInfo userInfo) {
        // The same pipeline as the phone overload; only the request built by the API client
        // differs.
        ApiMangerClient.login(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse loginResponse) {
                        if (loginResponse!=null && loginResponse.code==0 && loginResponse.body!=null){
                            loginSuccess(loginResponse.body);
                            mUserLoginOnlistener.onLoginSuccess(loginResponse.body.userInfo);
                        } else {
                            mUserLoginOnlistener.onLoginFailure(loginResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mUserLoginOnlistener.onLoginFailure(throwable);
                    }
                });
    }

    /** 登陆成功设置一些信息
     */
    private void loginSuccess(LoginResponse.Body body) {
        // umeng统计
        if (body.userInfo!=null) {
            // Sign-in is recorded under the userId and logintype from the server reply, and
            // skipped when userInfo is null.
            UmengAnalyticsManager.onProfileSignIn(UUBookApplication.getInstance(), body.userInfo.userId, body.userInfo.logintype);
        }
        // 保存APP配置信息
        UUBookApplication.getInstance().setAppConfig(body.appcfg);
        // 支付方式
        if (body.paymodes!=null) {
            // A reply without pay modes leaves the previously stored modes in place.
            UUBookApplication.getInstance().setPayModes(body.paymodes);
        }
        // Token
        if(!TextUtils.isEmpty(body.token)) {
            // A null or empty token keeps the token already stored, so an earlier session token
            // survives.
            UUBookApplication.getInstance().setToken(body.token);
        }
        // 检测会员提示
        if (body.cardinfo != null) {
            // lastExpTime is compared in seconds with the current Unix time, and the flag is set
            // when less than 86400 s (one day) remain, including already expired cards. For
            // example, expiry at now+3600 gives 3600 < 86400, so the flag is true; now+172800
            // gives false. A null lastExpTime clears the flag, and a null cardinfo leaves it
            // unchanged.
            if (body.cardinfo.getLastExpTime() != null
                    && (body.cardinfo.getLastExpTime() - (System.currentTimeMillis() / 1000)) < 60 * 60 * 24) {
                UUBookApplication.getInstance().setAlertUserCardExpired(true);
            } else {
                UUBookApplication.getInstance().setAlertUserCardExpired(false);
            }
        }
        // 检测消息提醒
        if (body.msginfo!=null) {
            // Any positive total turns the message alert on, and a null or zero total turns it
            // off. A null msginfo leaves the previous flag as it was.
            if (body.msginfo.getTotalNum() != null && body.msginfo.getTotalNum() > 0) {
                UUBookApplication.getInstance().setAlertUserMessage(true);
            } else {
                UUBookApplication.getInstance().setAlertUserMessage(false);
            }
        }
    }


}
