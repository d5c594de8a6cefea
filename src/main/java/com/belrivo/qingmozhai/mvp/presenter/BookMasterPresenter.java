/*
 * Presenter contract for master categories, masters per category and books per master. It also
 * covers like and share actions on a master, each keyed by master id.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BookMasterPresenter {

    void getMasterCategoryList();

    void getMasterListByCategory(Integer categoryId, int page);

    void getBookListByMaster(Integer masterId, Integer page);

    void likeMaster(Integer masterId);

    void shareMaster(Integer masterId);
}
