/*
 * Contract for loading the auto-pay list and switching auto-pay for one book.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface AutoPayModel {

    void getAutoPayList(int page);

    void setAutoPay(int status, String bookId);

}
