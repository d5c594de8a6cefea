/*
 * Loads book details for a WebView screen. getBookDetail sends the id to the book detail model,
 * and the model's callbacks pass either the book or the error message to the view. This presenter
 * accepts the model's chapter and related-book callbacks but does nothing with them.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.model.BookDetailModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookDetailModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.WebViewPresenter;
import com.belrivo.qingmozhai.mvp.view.WebActiveView;

import java.util.List;

/**
 * WebVide触发的点击事件
 */
public class WebViewPresenterImpl implements WebViewPresenter,
        BookDetailModelImpl.BookDetailOnlistener {

    private WebActiveView mActiveView;
    private BookDetailModel mBookDetailModel;

    public WebViewPresenterImpl(WebActiveView activeView) {
        mActiveView = activeView;
        mBookDetailModel = new BookDetailModelImpl(this);
    }

    @Override
    public void getBookDetail(Integer bookId) {
        // The model takes a string id, so the Integer is turned into text; a null bookId becomes
        // "null".
        mBookDetailModel.getBookDetail(bookId + "");
    }

    @Override
    public void onSuccessBook(Book book) {
        mActiveView.onBookDetail(book);
    }

    @Override
    public void showBookChapter(List<Charpter> charpters) {

    }

    @Override
    public void showBookRelative(List<RelationBook> relative) {

    }

    @Override
    public void onFailureMsg(int errCode, String errMsg) {
        // The view receives only the message; errCode is dropped.
        mActiveView.onBookDetailErrorMsg(errMsg);
    }
}
