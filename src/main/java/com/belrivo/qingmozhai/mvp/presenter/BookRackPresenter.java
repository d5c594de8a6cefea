/*
 * Presenter contract to load the book rack and to apply a BookAct update to it.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.mvp.bean.BookAct;

public interface BookRackPresenter {
    void getBookRackData();
    void updateBookRack(BookAct act);
}
