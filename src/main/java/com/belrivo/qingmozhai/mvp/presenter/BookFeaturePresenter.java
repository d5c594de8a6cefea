/*
 * Presenter contract for paged feature queries: recommendations, lists, and one list's detail by
 * id.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BookFeaturePresenter {

    void getFeatureSpecialBookRecommend(int page);

    void getSpecialBookList(int page);

    void getSpecialBookListDetail(int listId, int page);
}
