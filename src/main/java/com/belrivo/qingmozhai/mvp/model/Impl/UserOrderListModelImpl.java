/*
 * Loads one page of the user's book orders and reports it to the listener given at construction.
 * The request runs on the io scheduler and delivers its result on the main thread. Success needs a
 * non-null reply with code 0 and a body. Every failure reaches the listener as the same text.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookOrderList;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookOrderListResponse;
import com.belrivo.qingmozhai.mvp.model.UserOrderListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserOrderListModelImpl implements UserOrderListModel {

    /**
     * Set by the constructor and used without a null check.
     */
    UserOrderListOnlistener mUserOrderListOnlistener;

    public UserOrderListModelImpl(UserOrderListOnlistener mUserOrderListOnlistener) {
        this.mUserOrderListOnlistener = mUserOrderListOnlistener;
    }

    public interface UserOrderListOnlistener {
        void onSuccessOrderList(int totalPage, int max, List<BookOrderList> orders);
        void onFailureMsg(String msg);
    }

    @Override
    public void getUserOrderList(int pageNo) {
        ApiMangerClient.QueryBookOrderListRequest(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookOrderListResponse>() {
                    @Override
                    public void call(QueryBookOrderListResponse queryBookOrderListResponse) {
                        if(queryBookOrderListResponse!=null && queryBookOrderListResponse.code==0 && queryBookOrderListResponse.body!=null){
                            // body.pageNo fills the totalPage slot. For example, a reply with
                            // pageNo 2 and max 40 gives onSuccessOrderList(2, 40, orders).
                            mUserOrderListOnlistener.onSuccessOrderList(queryBookOrderListResponse.body.pageNo, queryBookOrderListResponse.body.max, queryBookOrderListResponse.body.orders);
                        }else{
                            // Server rejections and thrown errors both become "error", and the
                            // reply's errMsg is not used, so the listener cannot tell them apart.
                            mUserOrderListOnlistener.onFailureMsg("error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mUserOrderListOnlistener.onFailureMsg("error");
                    }
                });
    }
}
