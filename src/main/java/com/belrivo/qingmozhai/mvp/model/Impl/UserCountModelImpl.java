/*
 * Fetches the user's account record and hands it to the listener given at construction. Each
 * getUserCountData call starts one request on the RxJava io scheduler, and the result comes back
 * on the Android main thread, so listener code may update views. A reply counts as success only
 * when it is non-null, has code 0 and carries a body. A bad reply or a thrown error both end in
 * onFailure.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import android.support.annotation.NonNull;

import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.mvp.model.UserCountModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCountModelImpl implements UserCountModel {
    /**
     * Set once by the constructor and used without a null check, so it must be non-null before
     * getUserCountData runs.
     */
    UserCountOnlistener mUserCountOnlistener;

    public UserCountModelImpl(UserCountOnlistener mUserCountOnlistener) {
        this.mUserCountOnlistener = mUserCountOnlistener;
    }

    public interface UserCountOnlistener {
        void onSuccess(@NonNull QueryUserAccountResponse.Body userAccount);

        void onFailure(Throwable e);

    }

    @Override
    public void getUserCountData() {
        ApiMangerClient.QueryUserAccountRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryUserAccountResponse>() {
                    @Override
                    public void call(QueryUserAccountResponse queryUserAccountResponse) {
                        if (queryUserAccountResponse != null && queryUserAccountResponse.code == 0 &&
                                queryUserAccountResponse.body != null) {
                            mUserCountOnlistener.onSuccess(queryUserAccountResponse.body);
                        } else {
                            // A non-null reply with a non-zero code or a null body passes the
                            // server's errMsg as the Throwable message. A null reply uses the text
                            // "error".
                            mUserCountOnlistener.onFailure(new Throwable(queryUserAccountResponse!=null ? queryUserAccountResponse.errMsg : "error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors from the Observable reach this point and are
                        // passed to the listener unchanged.
                        mUserCountOnlistener.onFailure(throwable);
                    }
                });
    }


}
