/*
 * Contract for loading one page of the user's order list.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserOrderListModel {

    void getUserOrderList(int page);

}
