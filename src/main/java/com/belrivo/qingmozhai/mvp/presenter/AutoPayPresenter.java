/*
 * Presenter contract to list auto-pay books by page and to set one book's auto-pay status.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface AutoPayPresenter {

    void getAutoPayList(int page);

    void setAutoPay(int status, String bookId);
}
