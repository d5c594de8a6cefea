/*
 * Presenter contract with getHotSearch, which takes no argument, and a search request for a
 * keyword.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface SearchPresenter {
    void getHotSearch();
    void getSearchData(String keyword);
}
