/*
 * Adds an SMS code request on top of the login presenter. A registration view can request a code
 * and then log in through the inherited login methods. The code request uses the same conditional
 * lifecycle binding as login, so a view that is neither an RxAppCompatActivity nor an RxFragment
 * runs unbound.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Flowable;

/**
 * 注册
 */
public class UserRegisterPresent extends UserLoginPresent {

    /**
     * phoneNum is passed as given. The outcome reaches the view only as onSuccessSMSCode or
     * onSMSFailure, with no error detail and no check of the response.
     */
    public void getCodeData(String phoneNum) {
        Flowable<DataResponse<Void>> flowable = ApiMangerClient.queryCode(phoneNum)
                .compose(XApi.<DataResponse<Void>>getApiTransformer())
                .compose(XApi.<DataResponse<Void>>getScheduler());
        if (getV() instanceof RxAppCompatActivity) {
            flowable = flowable.compose(((RxAppCompatActivity) getV()).bindToLifecycle());
        } else if (getV() instanceof RxFragment) {
            flowable = flowable.compose(((RxFragment) getV()).bindToLifecycle());
        }
        flowable.subscribe(
                new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().onSMSFailure();
                    }

                    @Override
                    public void onNext(DataResponse<Void> response) {
                        getV().onSuccessSMSCode();
                    }
                });
    }

    /**
     * Keeps the IUserLoginView return type, so the SMS callbacks resolve without casts.
     */
    @Override
    protected IUserLoginView getV() {
        return super.getV();
    }
}
