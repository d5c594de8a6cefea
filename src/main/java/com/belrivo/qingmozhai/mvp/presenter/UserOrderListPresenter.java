/*
 * Presenter contract for the order list page, requested by page number.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface UserOrderListPresenter {

    void getOrderListPageView(int page);
}
