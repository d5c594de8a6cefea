/*
 * Presenter contract for three paged lists: count, card and coupon pay lists, each by page number.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface UserCountPayListPresenter {

    void getCountPayList(int page);

    void getCardPayList(int page);

    void getCouponPayList(int page);
}
