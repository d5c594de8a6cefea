/*
 * Presenter contract for the reading screen. It covers chapter content and caching, chapter lists
 * between a chapter order and a goal order, the start page, and bayBookChapter over a list of
 * chapter ids. It also covers adding to the shelf, share info, read updates from a PageClickEvent,
 * and the user's count info.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;

import java.util.List;

public interface BookReadPresenter {
    void getChapterRead(String bookId, String token, int paramId);

    void cacheChapterContent(String bookId, String chapterId, int paramId);

    void getfirstChaprerList(String bookId, int chapterOrder, int goalChapterOrder);

    void getBookChapterListAll(String bookId, int chapterOrder, int goalChapterOrder);

    void getBookStartPage(String bookId);

    void bayBookChapter(List<String> chapterIds, String bookId, boolean type);

    void addShelf(String bookId);

    void getBookShareInfo(String bookId);

    void updateReadInfo(PageClickEvent event);

    void getUserCountInfo();

}
