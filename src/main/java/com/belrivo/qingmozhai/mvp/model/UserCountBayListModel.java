/*
 * Contract with a single paged request, getCountBayList, taking a page number.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserCountBayListModel {

    void getCountBayList(int page);

}
