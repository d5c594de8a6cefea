/*
 * Contract for paging special book lists, one list's details and recommendations.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface PageFeatureModel {

    void QuerySpecialBookList(int page);

    void QuerySpecialBookListDetail(int specialId, int page);

    void QuerySpecialBookRecommend(int page);

}
