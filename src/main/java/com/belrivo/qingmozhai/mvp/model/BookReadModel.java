/*
 * Contract for the reader: loading chapter lists bounded by a start or end chapter id with an
 * order flag, loading or caching one chapter at a position, reporting reading events and buying
 * chapters by id list and pay type.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;

import java.util.List;

public interface BookReadModel {

    void getBookChapterList(String bookId, int endChapterId, int order);

    void getBookChapterListFirst(String bookId, int startChapterId, int order);

    void getBookChapterDate(String bookId,String chapterId, int position);

    void cacheBookChapterData(String bookId,String chapterId, int position);

    void startReadRequest(String bookId);

    void updateReadInfo(PageClickEvent mPageClickEvent);

   void bayChapter(List<String>  bookIds,String payTyep,boolean type);

}
