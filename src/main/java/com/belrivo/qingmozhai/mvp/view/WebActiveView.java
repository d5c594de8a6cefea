/*
 * Callbacks that give a WebView screen the loaded book, or an error message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.Book;

/**
 * WebView触发的点击事件
 */
public interface WebActiveView {

    void onBookDetail(Book book);

    void onBookDetailErrorMsg(String errMsg);

}
