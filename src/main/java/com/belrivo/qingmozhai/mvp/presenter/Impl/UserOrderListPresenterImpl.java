/*
 * Relays the user's book order list. getOrderListPageView asks the model for one page, and the
 * model's callbacks send the current page, total pages and orders, or an error message, back to
 * the view unchanged.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookOrderList;
import com.belrivo.qingmozhai.mvp.model.Impl.UserOrderListModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserOrderListModel;
import com.belrivo.qingmozhai.mvp.presenter.UserOrderListPresenter;
import com.belrivo.qingmozhai.mvp.view.UserOrderView;

import java.util.List;

/**
 * 显示用户订书列表
 */
public class UserOrderListPresenterImpl implements UserOrderListPresenter,
        UserOrderListModelImpl.UserOrderListOnlistener {

    private UserOrderView mUserOrderView;
    private UserOrderListModel mUserOrderListModel;

    public UserOrderListPresenterImpl(UserOrderView mUserOrderView) {
        this.mUserOrderView = mUserOrderView;
        // The presenter listens to its own model, so the callbacks below receive its results.
        mUserOrderListModel = new UserOrderListModelImpl(this);
    }

    @Override
    public void onSuccessOrderList(int curPage, int totalPage, List<BookOrderList> bookOrderLists) {
        mUserOrderView.showBookOrderList(curPage, totalPage, bookOrderLists);
    }

    @Override
    public void onFailureMsg(String errMsg) {
        mUserOrderView.showErrorMsg(errMsg);
    }

    @Override
    public void getOrderListPageView(int page) {
        mUserOrderListModel.getUserOrderList( page);
    }
}
