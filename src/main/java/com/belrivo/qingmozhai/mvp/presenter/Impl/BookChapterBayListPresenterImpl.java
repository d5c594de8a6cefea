/*
 * Passes chapter requests for a book to a BookChapterBayListModelImpl and relays the results to a
 * BookChapterBayListView. The presenter is the model's listener. getMoreChapter's result comes
 * back as a QueryBookChapterPayItemResponse body or a failure message. bayMoreChapter's result
 * comes back as a list of Integer chapter ids or its own failure message. Each callback goes
 * straight to the view method of the same name.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.model.BookChapterBayListModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookChapterBayListModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookChapterBayListPresenter;
import com.belrivo.qingmozhai.mvp.view.BookChapterBayListView;

import java.util.List;

public class BookChapterBayListPresenterImpl implements BookChapterBayListPresenter, BookChapterBayListModelImpl.BookChapterBayListOnlistener {

    private BookChapterBayListView mView;
    private BookChapterBayListModel mModelImpl;

    public BookChapterBayListPresenterImpl(BookChapterBayListView view) {
        this.mView = view;
        this.mModelImpl = new BookChapterBayListModelImpl(this);
    }

    @Override
    public void bayMoreChapter(String bookId, String startChapterId, String endChapterId) {
        mModelImpl.bayMoreChapter(bookId, startChapterId, endChapterId);
    }

    @Override
    public void getMoreChapter(String bookId, String startChapterId) {
        mModelImpl.getMoreChapter(bookId, startChapterId);
    }

    @Override
    public void onSuccessCountBayListByBew(QueryBookChapterPayItemResponse.Body body) {
        mView.onSuccessCountBayListByBew(body);
    }

    @Override
    public void onFailureCountBayListMsg(String message) {
        mView.onFailureCountBayListMsg(message);
    }

    /**
     * Chapter ids enter as Strings but come back here as Integers, so a view matching them against
     * its request must convert one side.
     */
    @Override
    public void onBaySuccess(List<Integer> chapterId) {
        mView.onBaySuccess(chapterId);
    }

    @Override
    public void onFailureBayMsg(String errorMsg) {
        mView.onFailureBayMsg(errorMsg);
    }
}
