/*
 * Contract for loading the book rack data and applying one BookAct change to it.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.mvp.bean.BookAct;

public interface BookRackModel {

    void getBookRackData();

    void updateBookRack(BookAct bookAct);

}
