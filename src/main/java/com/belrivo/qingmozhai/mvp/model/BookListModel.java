/*
 * Contract for loading a list of books; it takes no paging arguments.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BookListModel {

    void getPageBookList();

}
