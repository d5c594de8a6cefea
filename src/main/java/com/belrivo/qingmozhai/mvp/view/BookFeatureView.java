/*
 * Callbacks for special-topic books: showing and hiding progress, paged topic lists and
 * recommendations, one topic's detail with its page numbers, and an error message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;

import java.util.List;

/**
 * 专题图书
 */
public interface BookFeatureView {

    void showProgress();

    void hideProgress();

    void showSpecialBookList(int cPage,int tPage,List<SpecialBookList> bookLists);

    void showSpecialBookRecommend(int cPage, int tPage,List<SpecialBookRecommend> bookList);

    void showErrorMsg(String errMsg);

    void  showSpecialBookListDetail(int cPage, int tPage, SpecialBookList specialBookList);
}
