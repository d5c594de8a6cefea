/*
 * Callbacks for the order list: a page of orders with its current and total page, or an error
 * message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.BookOrderList;

import java.util.List;

/**
 * 显示用户订书列表
 */
public interface UserOrderView {

    void showErrorMsg(String errMsg);

    void showBookOrderList(int curPage, int totalPage, List<BookOrderList> list);
}
