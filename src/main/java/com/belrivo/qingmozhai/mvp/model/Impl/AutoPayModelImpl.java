/*
 * Implements AutoPayModel by running ApiMangerClient requests on the Rx io scheduler and
 * delivering results on the Android main thread to the AutoPayOnListener given at construction. A
 * response counts as success only when it is non-null, has code 0 and a non-null body; otherwise
 * the listener gets a failure callback with the server error message, or "No Data" when the
 * response itself is null. When the request throws, the throwable's message is passed on instead.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.list.AutoPayListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPaySetResponse;
import com.belrivo.qingmozhai.mvp.model.AutoPayModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoPayModelImpl implements AutoPayModel {

    /**
     * Receives every result; it must be non-null because each callback calls it without a check.
     */
    private AutoPayOnListener mAutoPayOnListener;

    public AutoPayModelImpl(AutoPayOnListener listener) {
        this.mAutoPayOnListener = listener;
    }

    @Override
    public void getAutoPayList(int status) {

        ApiMangerClient
                .autoPlayList(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AutoPayListResponse>() {
                    @Override
                    public void call(AutoPayListResponse autoPayListResponse) {

                        if (autoPayListResponse != null && autoPayListResponse.code == 0 && autoPayListResponse.body != null) {
                            mAutoPayOnListener.onAutoPayBookList(autoPayListResponse.body);
                        } else {
                            mAutoPayOnListener.autoPayBookListFailureMsg(autoPayListResponse != null ? autoPayListResponse.errMsg : "No Data");

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mAutoPayOnListener.autoPayBookListFailureMsg(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setAutoPay(int status, String bookID) {
        ApiMangerClient
                .setAutoPay(status, bookID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AutoPaySetResponse>() {
                    @Override
                    public void call(AutoPaySetResponse response) {
                        if (response != null && response.code == 0 && response.body != null) {
                            mAutoPayOnListener.onSetAutoPay(null);
                        } else {
                            mAutoPayOnListener.autoPayBookListFailureMsg(response != null ? response.errMsg : "No Data");

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mAutoPayOnListener.setAutoPayFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * All four methods run on the main thread because of observeOn; the first pair serves the list
     * request and the second pair the set request.
     */
    public interface AutoPayOnListener {

        void onAutoPayBookList(AutoPayListResponse.Body body);

        void autoPayBookListFailureMsg(String msg);

        void onSetAutoPay(String msg);

        void setAutoPayFailureMsg(String msg);

    }
}
