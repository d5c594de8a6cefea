/*
 * Contract for fetching a chapter's purchase options and buying chapters with a chosen pay id.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BookChapterBayListModel {

    //QueryBookChapterPayItemRequest
    void getMoreChapter(String bookId, String chapterId);

    void bayMoreChapter(String bookId, String chapterId, String payId);


}
