/*
 * Contract with a single operation that applies one BookAct change.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.mvp.bean.BookAct;

public interface BookShelfModel {


    void updateBookRack(BookAct bookAct);

}
