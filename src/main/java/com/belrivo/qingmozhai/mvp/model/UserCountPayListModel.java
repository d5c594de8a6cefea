/*
 * Contract for paging three lists: count pay, coupon pay and card pay.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserCountPayListModel {

    void getCountPayList(int page);

    void getCouponPayList(int page);

    void getCardPayList(int page);

}
