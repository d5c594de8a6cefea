/*
 * Asks the server to send an SMS verification code to a phone number and reports whether the
 * request was accepted. The request runs on the io scheduler and the result comes back on the main
 * thread. Only a non-null reply whose getCode() is 0 counts as success. A refusal reports "code"
 * through onFailureMsg.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BasicResponse;
import com.belrivo.qingmozhai.mvp.model.UserRegisterModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserRegisterModelImpl implements UserRegisterModel {

    /**
     * Set by the constructor and called without a null check.
     */
    LoginOnlistener mLoginOnlistener;

    public UserRegisterModelImpl(LoginOnlistener mLoginOnlistener) {
        this.mLoginOnlistener = mLoginOnlistener;
    }

    public interface LoginOnlistener {
        void onSuccessSMSCode();
        void onFailure(Throwable e);
        void onFailureMsg(String msg);
    }

    @Override
    public void getCodeData(String phone) {
        ApiMangerClient.queryCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicResponse>() {
                    @Override
                    public void call(BasicResponse basicResponse) {
                        if (basicResponse!=null && basicResponse.getCode() == 0) {
                            mLoginOnlistener.onSuccessSMSCode();
                        } else {
                            // The server's own message is not forwarded; any refusal gives the
                            // fixed text "code".
                            mLoginOnlistener.onFailureMsg("code");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error fires two callbacks in order: onFailure with the
                        // Throwable, then onFailureMsg("code"). A listener that handles both
                        // reacts twice to one error.
                        mLoginOnlistener.onFailure(throwable);
                        mLoginOnlistener.onFailureMsg("code");
                    }
                });
    }
}
