/*
 * Presenter contract with a single paged request, getCountBayList, taking a page number.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface UserCountBayListPresenter {

    void getCountBayList(int page);
}
