/*
 * Loads coin products and payment modes, and submits coin purchases, reporting each result to a
 * RechargeOnlistener. Every request is subscribed on the io scheduler and delivered on the Android
 * main thread. getRechargeList turns one response into two callbacks, products first and then pay
 * modes. getPayModeList uses the same pay-mode callback, so the listener cannot tell which request
 * supplied the modes. Rejected responses become a new Throwable("error"), so the server's errMsg
 * does not reach the listener. Both PayCoin overloads echo the pay mode back with the pay result.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.bean.list.PayCoinProductResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinProductListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPayModeListResponse;
import com.belrivo.qingmozhai.mvp.model.RechargeModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.net.entity.request.user.PayCoinProductRequest;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeModelImpl implements RechargeModel{
    /**
     * Assigned once in the constructor and used by every callback without a check.
     */
    RechargeOnlistener mRechargeOnlistener;

    public RechargeModelImpl(RechargeOnlistener onlistener) {
        this.mRechargeOnlistener=onlistener;
    }

    @Override
    public void getRechargeList() {
        Observable<QueryCoinProductListResponse>observable= ApiMangerClient.QueryCoinProductListRequest("");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryCoinProductListResponse>() {
                    @Override
                    public void call(QueryCoinProductListResponse queryCoinProductListResponse) {
                        if(queryCoinProductListResponse!=null&&queryCoinProductListResponse.code==0&&queryCoinProductListResponse.body!=null){
                            // Products are delivered before pay modes, and both come from the same
                            // body. A listener that needs both can act once the second callback
                            // arrives.
                            mRechargeOnlistener.onSuccessProductList(queryCoinProductListResponse.body.products);
                            mRechargeOnlistener.onSuccessPayModeList(queryCoinProductListResponse.body.paymodes);
                        }else {
                            // A null response, a non-zero code and a missing body all produce the
                            // same Throwable("error").
                            mRechargeOnlistener.onFailure(new Throwable("error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors pass the original throwable, so the listener sees the
                        // real cause only on this path.
                        mRechargeOnlistener.onFailure(throwable);
                    }
                });
    }

    /**
     * payMode is final because the anonymous Action1 reads it. The value is echoed to
     * onSuccessPayResult and is not taken from the response.
     */
    @Override
    public void PayCoin(String productId, final String payMode) {
        Observable<PayCoinProductResponse>observable= ApiMangerClient.PayCoinProductRequest(productId,payMode);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayCoinProductResponse>() {
                    @Override
                    public void call(PayCoinProductResponse response) {
                        if(response!=null&&response.code==0&&response.body!=null){
                            // Only body.payResult is forwarded, paired with the payMode argument
                            // of this call.
                            mRechargeOnlistener.onSuccessPayResult(payMode,response.body.payResult);
                        }else {
                            mRechargeOnlistener.onFailure(new Throwable("error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                         mRechargeOnlistener.onFailure(throwable);
                    }
                });

    }
    /**
     * Fetches only the pay modes and reports them through the same onSuccessPayModeList used by
     * getRechargeList.
     */
    @Override
    public void getPayModeList() {
        Observable<QueryPayModeListResponse>observable= ApiMangerClient.QueryPayModeListRequest();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryPayModeListResponse>() {
                    @Override
                    public void call(QueryPayModeListResponse queryPayModeListResponse) {
                        if(queryPayModeListResponse!=null&&queryPayModeListResponse.code==0){
                            mRechargeOnlistener.onSuccessPayModeList(queryPayModeListResponse.body.paymodes);
                        }else {
                            mRechargeOnlistener.onFailure(new Throwable("error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRechargeOnlistener.onFailure(throwable);
                    }
                });
    }

    /**
     * data is final so the callback can read it. getPayMode() is called when the response arrives,
     * not when the request is made.
     */
    @Override
    public void PayCoin(final PayCoinProductRequest.Body data) {
        Observable<PayCoinProductResponse>observable= ApiMangerClient.PayCoinProductRequest(data);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayCoinProductResponse>() {
                    @Override
                    public void call(PayCoinProductResponse response) {
                        // In this overload, a response with a non-zero code triggers no listener
                        // callback; only request errors reach onFailure.
                        if(response!=null&&response.code==0){
                            mRechargeOnlistener.onSuccessPayResult(data.getPayMode(),response.body.payResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    mRechargeOnlistener.onFailure(throwable);
                    }
                });
    }

    /**
     * Receives recharge results on the main thread. onFailure carries either a request error or a
     * Throwable with the message "error".
     */
    public interface RechargeOnlistener {
        //产品列表
        void onSuccessProductList(List<CoinProduct> mProductList);
        //支付方式列表
        void onSuccessPayModeList(List<PayMode> mPayModeList);
        //支付回调数据

        void onSuccessPayResult(String payChannel, PayResult mPayResult);

        void onFailure(Throwable error);
    }

}
