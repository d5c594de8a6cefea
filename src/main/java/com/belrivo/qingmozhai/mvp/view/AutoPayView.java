/*
 * Callbacks for the auto-pay screen: a success and a failure message for loading the auto-pay book
 * list, and the same pair for setting auto-pay on a book.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.list.AutoPayListResponse;

public interface AutoPayView {
    void onAutoPayBookList(AutoPayListResponse.Body book);

    void autoPayBookListFailureMsg(String errMsg);

    void onSetAutoPay(String bookId);

    void setAutoPayFailureMsg(String errMsg);
}
