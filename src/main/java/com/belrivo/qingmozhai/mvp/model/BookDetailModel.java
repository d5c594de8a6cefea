/*
 * Contract for loading a book's detail, its chapter list and its related books.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BookDetailModel {

    void getBookDetail(String type);

    void getBookChapter(String bookId, String updateTime, int updateType);

    void getBookRelation(String bookId);

}
