/*
 * Loads one page of one of three account histories: coin history, book coupons or card coupons.
 * Each list has its own request, and all three report to one shared listener. Each getter
 * subscribes on the io scheduler and observes on the main thread, so every callback runs on the UI
 * thread. The calls are independent and can overlap. Success is reported through a separate method
 * per list, but all failures go through onFailureMsg, which does not say which list the failure
 * came from.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCardCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinHistoryResponse;
import com.belrivo.qingmozhai.mvp.model.UserCountPayListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCountPayListModelImpl implements UserCountPayListModel{

    /**
     * The one listener shared by all three requests, set by the constructor.
     */
    CountPayListOnlistener mCountPayListOnlistener;

    public UserCountPayListModelImpl(CountPayListOnlistener mCountPayListOnlistener) {
        this.mCountPayListOnlistener = mCountPayListOnlistener;
    }

    /**
     * Every success callback has totalPage and max slots, but what fills them differs per list, as
     * noted at each call below.
     */
    public interface CountPayListOnlistener {
        void onSuccessCountPayList(int totalPage ,int max, List<ExCoinHistory> exCoinHistories);
        void onSuccessCouponPayList(int totalPage ,int max, List<BookCoupon> bookCoupons);
        void onSuccessCardPayList(int totalPage, int max, List<CardCoupon> cardCoupons);
        void onFailureMsg(String msg);
    }

    @Override
    public void getCountPayList(int pageNo) {
        // pageNo is passed to the request as given, with no range check here.
        ApiMangerClient.QueryCoinHistoryRequest(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryCoinHistoryResponse>() {
                    @Override
                    public void call(QueryCoinHistoryResponse queryCoinHistoryResponse) {
                        if(queryCoinHistoryResponse!=null && queryCoinHistoryResponse.code==0 && queryCoinHistoryResponse.body!=null){
                            // totalPage is always 0 for coin history, and only max and list come
                            // from the body. For example, a body with max 25 gives
                            // onSuccessCountPayList(0, 25, list).
                            mCountPayListOnlistener.onSuccessCountPayList(0, queryCoinHistoryResponse.body.max, queryCoinHistoryResponse.body.list);
                        }else{
                            // A non-null reply with a non-zero code or a null body reports the
                            // server's errMsg. A null reply reports "NO Data".
                            mCountPayListOnlistener.onFailureMsg(queryCoinHistoryResponse!=null ? queryCoinHistoryResponse.errMsg: "NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable's details are dropped, and the listener only ever sees
                        // "error" for thrown failures.
                        mCountPayListOnlistener.onFailureMsg("error");
                    }
                });
    }

    @Override
    public void getCouponPayList(int pageNo) {
        ApiMangerClient.QueryBookCouponRequest(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookCouponResponse>() {
                    @Override
                    public void call(QueryBookCouponResponse queryBookCouponResponse) {
                        if(queryBookCouponResponse!=null && queryBookCouponResponse.code==0 && queryBookCouponResponse.body!=null){
                            // Unlike the coin list, the totalPage slot here gets body.totalCount,
                            // and max comes from body.max.
                            mCountPayListOnlistener.onSuccessCouponPayList(queryBookCouponResponse.body.totalCount, queryBookCouponResponse.body.max, queryBookCouponResponse.body.list);
                        }else{
                            mCountPayListOnlistener.onFailureMsg(queryBookCouponResponse!=null ? queryBookCouponResponse.errMsg: "NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCountPayListOnlistener.onFailureMsg("error");
                    }
                });
    }

    @Override
    public void getCardPayList(int pageNo) {
        ApiMangerClient.QueryCardCouponRequest(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryCardCouponResponse>() {
                    @Override
                    public void call(QueryCardCouponResponse queryCardCouponResponse) {
                        if(queryCardCouponResponse!=null && queryCardCouponResponse.code==0 && queryCardCouponResponse.body!=null){
                            // Both totalPage and max are passed as 0, and only body.cards carries
                            // data. A caller that pages by max always gets 0 for this list.
                            mCountPayListOnlistener.onSuccessCardPayList(0, 0, queryCardCouponResponse.body.cards);
                        }else{
                            // The same failure rule as the other two lists: errMsg for a non-null
                            // reply, "NO Data" for a null one.
                            mCountPayListOnlistener.onFailureMsg(queryCardCouponResponse!=null ? queryCardCouponResponse.errMsg :"NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCountPayListOnlistener.onFailureMsg("error");
                    }
                });
    }
}
