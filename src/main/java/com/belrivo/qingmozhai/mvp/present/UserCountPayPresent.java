/*
 * Loads three paged account histories: coin spending records, book coupons and card coupons. The
 * view can be any UserCountPayListView. Each method therefore builds the request Flowable first
 * and adds a lifecycle binding only when the view is an RxFragmentActivity. Every failure and
 * every empty body collapses into showErrorMsg("error"), and the NetError details are dropped. The
 * three Show callbacks each take a total count, a max and a list, but each request fills them
 * differently.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCardCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinHistoryResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 充值消费
 */
public class UserCountPayPresent extends XPresent<UserCountPayPresent.UserCountPayListView> {

    /**
     * Callback contract for the view. P lets the view name its presenter type through IView.
     */
    public interface UserCountPayListView<P extends XPresent> extends IView<P>{
        void showErrorMsg(String msg);

        void ShowCountPayList(int totalCount, int max, List<ExCoinHistory> exCoinHistories);

        void ShowCouponPayList(int totalCouponCount, int max, List<BookCoupon> bookCoupons);

        void ShowCardPayList(int totalCardCount, int max, List<CardCoupon> cardCoupons);

    }

    /**
     * page is forwarded as is to QueryCoinHistoryRequest, with no range check here.
     */
    public void getCountPayList(int page) {
        Flowable<DataResponse<QueryCoinHistoryResponse.Body>> flowable = ApiMangerClient.QueryCoinHistoryRequest(page)
                .compose(XApi.<DataResponse<QueryCoinHistoryResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryCoinHistoryResponse.Body>>getScheduler());

        // bindToLifecycle belongs to RxFragmentActivity, not to UserCountPayListView, hence the
        // instanceof check and cast. Any other view gets an unbound subscription.
        if(getV() instanceof RxFragmentActivity) {
            flowable = flowable.compose(((RxFragmentActivity)getV()).bindToLifecycle());

        }

        flowable.subscribe(new ApiSubscriber<DataResponse<QueryCoinHistoryResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg("error");

                    }

                    @Override
                    public void onNext(DataResponse<QueryCoinHistoryResponse.Body> response) {
                        if (response.body != null) {
                            // The total count is passed as 0 here. Only max and the list come from
                            // the response.
                            getV().ShowCountPayList(0,response.body.max,response.body.list);
                        }else{
                            getV().showErrorMsg("error");

                        }
                    }
                });
    }

    public void getCouponPayList(int page) {
        Flowable<DataResponse<QueryBookCouponResponse.Body>> flowable = ApiMangerClient.QueryBookCouponRequest(page)
                .compose(XApi.<DataResponse<QueryBookCouponResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookCouponResponse.Body>>getScheduler());

        if(getV() instanceof RxFragmentActivity) {
            flowable = flowable.compose(((RxFragmentActivity)getV()).bindToLifecycle());

        }

        flowable.subscribe(new ApiSubscriber<DataResponse<QueryBookCouponResponse.Body>>() {
            @Override
            public void onFailure(NetError error) {
                getV().showErrorMsg("error");

            }

            @Override
            public void onNext(DataResponse<QueryBookCouponResponse.Body> response) {
                if (response.body != null) {
                    // Unlike the other two lists, the coupon list passes the response's totalCount
                    // through.
                    getV().ShowCouponPayList(response.body.totalCount,response.body.max,response.body.list);

                }else{
                    getV().showErrorMsg("error");

                }
            }
        });
    }

    public void getCardPayList(int page) {
        Flowable<DataResponse<QueryCardCouponResponse.Body>> flowable = ApiMangerClient.QueryCardCouponRequest(page)
                .compose(XApi.<DataResponse<QueryCardCouponResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryCardCouponResponse.Body>>getScheduler());

        if(getV() instanceof RxFragmentActivity) {
            flowable = flowable.compose(((RxFragmentActivity)getV()).bindToLifecycle());

        }

        flowable.subscribe(new ApiSubscriber<DataResponse<QueryCardCouponResponse.Body>>() {
            @Override
            public void onFailure(NetError error) {
                getV().showErrorMsg("error");

            }

            @Override
            public void onNext(DataResponse<QueryCardCouponResponse.Body> response) {
                if (response.body != null) {
                    // Cards come from body.cards, and both totalCardCount and max are passed as 0.
                    getV().ShowCardPayList(0,0,response.body.cards);
                }else{
                    getV().showErrorMsg("error");

                }
            }
        });
    }

}
