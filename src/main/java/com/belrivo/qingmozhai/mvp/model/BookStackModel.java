package com.belrivo.qingmozhai.mvp.model;

public interface BookStackModel {


    void getCategoryList(String type);

    /**
     * All filters except orderItem are boxed Integers, so a caller can pass null for any of them.
     */
    void getCategoryBookList(Integer categoryId, Integer pageindex, Integer pageSize, String orderItem, Integer isOver);

    void getCategoryListPage();
}
