/*
 * Presenter contract with two void chapter requests on a book, each keyed by book and chapter ids.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BookChapterBayListPresenter {

    void bayMoreChapter(String bookId, String chapterId, String operId);

    void getMoreChapter(String bookId, String chapterId);
}
