/*
 * Loads the book list page through a BookListModelImpl that reports back to this presenter. It
 * then hands the resulting HistoryBook list, or an error message, to the BookListView.
 * getBookListPageView takes no paging argument and shows no progress, and each callback makes a
 * single view call.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.mvp.model.BookListModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookListModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookListPresenter;
import com.belrivo.qingmozhai.mvp.view.BookListView;

import java.util.List;

public class BookListPresenterImpl implements BookListPresenter, BookListModelImpl.BookListOnlistener {

    private BookListView mBookListView;
    private BookListModel mBookListModel;

    public BookListPresenterImpl(BookListView view) {
        this.mBookListView = view;
        this.mBookListModel = new BookListModelImpl(this);
    }

    @Override
    public void onSuccessBookList(List<HistoryBook> books) {

        mBookListView.showBookList(books);

    }

    @Override
    public void getBookListPageView() {

        mBookListModel.getPageBookList();
    }

    @Override
    public void onFailureMsg(String errorMsg) {

        mBookListView.showErrorMsg(errorMsg);
    }

}
