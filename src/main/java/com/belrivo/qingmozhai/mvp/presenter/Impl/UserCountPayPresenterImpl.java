/*
 * Serves three paged lists to one view: ExCoinHistory entries, BookCoupon entries and CardCoupon
 * entries. Each get method sends a page number to the same list model. The model answers through
 * the matching success callback, carrying totalPage, max and the entries, all forwarded unchanged.
 * A failure of any of the three reports its reason through one shared error method.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;
import com.belrivo.qingmozhai.mvp.model.Impl.UserCountPayListModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserCountPayListModel;
import com.belrivo.qingmozhai.mvp.presenter.UserCountPayListPresenter;
import com.belrivo.qingmozhai.mvp.view.UserCountPayListView;

import java.util.List;

public class UserCountPayPresenterImpl implements UserCountPayListPresenter,UserCountPayListModelImpl.CountPayListOnlistener {


    private UserCountPayListView mUserCountPayView;

    private UserCountPayListModel mUserCountPayListModel;


    public UserCountPayPresenterImpl(UserCountPayListView userCountPayListView) {
        this.mUserCountPayView=userCountPayListView;
        // A single model instance serves all three lists, and its callbacks come back to this
        // presenter.
        this.mUserCountPayListModel=new UserCountPayListModelImpl(this);
    }

    @Override
    public void onSuccessCountPayList(int totalPage, int max, List<ExCoinHistory> userPayHistory) {

        // totalPage and max keep their order and values from the model; the coupon and card
        // callbacks below follow the same pattern.
        mUserCountPayView.ShowCountPayList(totalPage,max,userPayHistory);

    }

    @Override
    public void onSuccessCouponPayList(int totalPage, int max, List<BookCoupon> bookCouponList) {
        mUserCountPayView.ShowCouponPayList(totalPage,max,bookCouponList);

    }

    @Override
    public void onSuccessCardPayList(int totalPage, int max, List<CardCoupon> cardCouponList) {
        mUserCountPayView.ShowCardPayList(totalPage,max,cardCouponList);

    }

    @Override
    public void onFailureMsg(String reason) {

        // The failure carries only a reason string, so the view cannot tell from it which of the
        // three lists failed.
        mUserCountPayView.showErrorMsg(reason);

    }

    @Override
    public void getCountPayList(int page) {
        // page is forwarded as given; the coupon and card requests below take their page numbers
        // the same way.
        mUserCountPayListModel.getCountPayList(page);

    }

    @Override
    public void getCouponPayList(int page) {
        mUserCountPayListModel.getCouponPayList(page);

    }

    @Override
    public void getCardPayList(int page) {
        mUserCountPayListModel.getCardPayList(page);

    }

}
