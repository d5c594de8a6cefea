/*
 * Presenter contract to request a book's detail by Integer id, unlike the String book ids used in
 * BookDetailPresenter.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface WebViewPresenter {

    void getBookDetail(Integer bookId);
}
