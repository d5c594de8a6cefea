/*
 * Contract for browsing master categories, paging masters and their books, and liking or sharing
 * one master by id.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BookMasterModel {

    void getMasterCategoryList();

    void getMasterListByCategory(Integer categoryId, int page);

    void getBookListByMaster(Integer bookMasterId, Integer pageIndex);

    void likeMaster(Integer bookMasterId);

    void shareMaster(Integer bookMasterId);

}
