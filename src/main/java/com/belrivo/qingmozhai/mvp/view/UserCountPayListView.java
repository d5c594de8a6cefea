/*
 * Callbacks for the user's recharge records: three paged lists, for coin history, book coupons and
 * card coupons, each with its current and total page, and one shared error message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;

import java.util.List;

/**
 * 显示个人充值列表
 */
public interface UserCountPayListView {

    void ShowCountPayList(int cPage, int tPage, List<ExCoinHistory> coinHistoryList);


    void ShowCouponPayList(int cPage, int tPage, List<BookCoupon> couponList);

    void ShowCardPayList(int cPage, int tPage, List<CardCoupon> cardCouponList);

    void showErrorMsg(String errMsg);
}
