/*
 * Fetches one page of exchange-coin history and passes the page number, max and entries from the
 * response body to a UserCountBayListOnlistener. The request runs on the io scheduler, and results
 * are delivered on the Android main thread.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.ExCoinBayHistory;
import com.belrivo.qingmozhai.mvp.bean.list.QueryExCoinHistResponse;
import com.belrivo.qingmozhai.mvp.model.UserCountBayListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCountBayListModelImpl implements UserCountBayListModel {
    /**
     * Set once in the constructor and used by both callbacks without a check.
     */
    UserCountBayListOnlistener mUserCountBayListOnlistener;

    public UserCountBayListModelImpl(UserCountBayListOnlistener countBayListOnlistener){
        this.mUserCountBayListOnlistener=countBayListOnlistener;
    }

    /**
     * pageNo is forwarded to the request. The success callback reports the body's pageNo, not this
     * argument.
     */
    @Override
    public void getCountBayList(final int pageNo) {
        Observable<QueryExCoinHistResponse>observable= ApiMangerClient.QueryExCoinHistRequest(pageNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryExCoinHistResponse>() {
                    @Override
                    public void call(QueryExCoinHistResponse queryExCoinHistResponse) {
                        // Checks short-circuit in the order null, code, body, so no field of a
                        // null response is read.
                        if(queryExCoinHistResponse!=null&&queryExCoinHistResponse.code==0&&queryExCoinHistResponse.body!=null){
                            mUserCountBayListOnlistener.onSuccessCountBayList(queryExCoinHistResponse.body.pageNo, queryExCoinHistResponse.body.max,queryExCoinHistResponse.body.list);
                        }else {
                            // A non-zero code or a missing body reports the server's errMsg; a
                            // null response reports "No Data".
                            mUserCountBayListOnlistener.onFailureMsg(queryExCoinHistResponse!=null?queryExCoinHistResponse.errMsg:"No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors report the fixed text "error", and the throwable's
                        // message is dropped.
                        mUserCountBayListOnlistener.onFailureMsg("error");
                    }
                });
    }


    public interface UserCountBayListOnlistener{
        //兑换历史
        void onSuccessCountBayList(int pageNo,int max, List<ExCoinBayHistory>mExCoinBayHistory);
        //返回错误
          void onFailureMsg(String Msg);
    }
}
