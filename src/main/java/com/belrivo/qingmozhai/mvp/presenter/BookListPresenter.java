/*
 * Presenter contract with a single no-argument request for the book list page.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BookListPresenter {
    void getBookListPageView();
}
