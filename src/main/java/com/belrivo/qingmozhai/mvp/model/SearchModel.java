/*
 * Contract for loading hot searches and searching by a key string.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface SearchModel {

    void loadHotSearch();

    void getSearchData(String key);


}
