/*
 * Callbacks for reading history: the list of history books, or an error message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.HistoryBook;

import java.util.List;

/**
 * 显示阅读历史的图书列表以及查询错误消息
 */
public interface BookListView {
    void showBookList(List<HistoryBook> books);

    void showErrorMsg(String errMsg);
}
