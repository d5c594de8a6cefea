/*
 * Callbacks for the bookshelf: showing and hiding progress, the shelf's background together with
 * its books, and a success event.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.ShelfBook;

import java.util.List;

/**
 * 书架
 */
public interface BookRackView {

    void showProgress();

    void hideProgress();

    void loadBookShelf(String background, List<ShelfBook> shelfBooks);

    void onSuccessEvent();
}
