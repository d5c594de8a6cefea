/*
 * Presenter contract for the book detail screen: detail, chapters by page, related books, a shelf
 * update and share info. All are void requests whose results come back through the
 * implementation's callbacks.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.mvp.bean.BookAct;

public interface BookDetailPresenter {

    void getBookDetail(String bookId);

    void getBookChapter(String bookId, String paramId, int page);

    void getBookRelation(String bookId);

    void addBookShelf(BookAct act);

    void getBookShareInfo(String bookId);
}
