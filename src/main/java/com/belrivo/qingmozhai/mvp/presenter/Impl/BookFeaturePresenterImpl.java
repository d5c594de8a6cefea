/*
 * Turns the feature page's paged requests into PageFeatureModelImpl queries and returns each
 * result to a BookFeatureView, with this presenter as the model's listener. Success callbacks pass
 * the model's page index and total count through together with the data. The view receives them as
 * given, with no paging arithmetic here. Recommendations arrive as a list, special lists as a
 * list, and a list's detail as one SpecialBookList.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;
import com.belrivo.qingmozhai.mvp.model.Impl.PageFeatureModelImpl;
import com.belrivo.qingmozhai.mvp.model.PageFeatureModel;
import com.belrivo.qingmozhai.mvp.presenter.BookFeaturePresenter;
import com.belrivo.qingmozhai.mvp.view.BookFeatureView;

import java.util.List;

/**
 * Drives the feature page: the recommend and list queries show progress, and their success
 * and failure callbacks hide it.
 */
public class BookFeaturePresenterImpl implements BookFeaturePresenter, PageFeatureModelImpl.PageFeatureOnlistener {

    private BookFeatureView mBookFeatureView;
    private PageFeatureModel mPageFeatureModel;

    public BookFeaturePresenterImpl(BookFeatureView view) {
        this.mBookFeatureView = view;
        this.mPageFeatureModel = new PageFeatureModelImpl(this);
    }

    @Override
    public void onSuccessBookRecommend(int pageIndex, int totalNum, List<SpecialBookRecommend> recommends) {
        mBookFeatureView.showSpecialBookRecommend(pageIndex, totalNum, recommends);
        mBookFeatureView.hideProgress();
    }

    @Override
    public void onSuccessBookList(int pageIndex, int totalNum, List<SpecialBookList> books) {
        mBookFeatureView.showSpecialBookList(pageIndex, totalNum, books);
        mBookFeatureView.hideProgress();
    }

    /**
     * Hides no progress, matching getSpecialBookListDetail, which never shows any.
     */
    @Override
    public void onSuccessBookListDetail(int pageIndex, int totalNum, SpecialBookList mSpecialBookList) {
        mBookFeatureView.showSpecialBookListDetail(pageIndex, totalNum, mSpecialBookList);
    }

    /**
     * The only failure callback this presenter implements; it always calls hideProgress after the
     * message, even when the failing query is one that showed no progress.
     */
    @Override
    public void onFailureMsg(String errorMsg) {
        mBookFeatureView.showErrorMsg(errorMsg);
        mBookFeatureView.hideProgress();
    }

    @Override
    public void getFeatureSpecialBookRecommend(int page) {
        mBookFeatureView.showProgress();
        mPageFeatureModel.QuerySpecialBookRecommend(page);
    }

    @Override
    public void getSpecialBookList(int page) {
        mBookFeatureView.showProgress();
        mPageFeatureModel.QuerySpecialBookList(page);
    }

    @Override
    public void getSpecialBookListDetail(int id, int page) {
        // Unlike the other two queries, this one shows no progress before calling the model.
        mPageFeatureModel.QuerySpecialBookListDetail(id, page);
    }
}
