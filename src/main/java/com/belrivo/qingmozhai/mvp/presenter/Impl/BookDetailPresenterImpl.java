/*
 * Coordinates the book detail screen across three models (detail, shelf and share), each created
 * with this presenter as its listener. Detail, chapter and relation requests show a progress
 * indicator before calling the model. Their results are handed to the view as a Book, a chapter
 * list or a related-book list. Shelf and share requests show no progress: a shelf update reports
 * through onSuccessEvent and share info through showBookShare. The view reference is the only
 * state the callbacks share.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.BookAct;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.model.BookDetailModel;
import com.belrivo.qingmozhai.mvp.model.BookShareModel;
import com.belrivo.qingmozhai.mvp.model.BookShelfModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookDetailModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.BookSharelModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.BookShelfModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookDetailPresenter;
import com.belrivo.qingmozhai.mvp.view.BookDetailView;

import java.util.List;

public class BookDetailPresenterImpl implements BookDetailPresenter, BookDetailModelImpl.BookDetailOnlistener,
        BookShelfModelImpl.BookShelfOnlistener, BookSharelModelImpl.BookShareOnlistener {

    private BookDetailView mBookDetailView;
    private BookDetailModel mBookDetailModel;
    private BookShelfModel mBookShelfModel;
    private BookShareModel mBookShareModel;

    public BookDetailPresenterImpl(BookDetailView bookDetailView) {
        this.mBookDetailView = bookDetailView;
        this.mBookDetailModel = new BookDetailModelImpl(this);
        this.mBookShelfModel = new BookShelfModelImpl(this);
        this.mBookShareModel = new BookSharelModelImpl(this);
    }

    @Override
    public void getBookDetail(String bookId) {
        // Progress is hidden in the matching success callbacks below and in onFailureMsg.
        mBookDetailView.showProgress();
        mBookDetailModel.getBookDetail(bookId);
    }

    @Override
    public void getBookChapter(String bookId, String paramId, int startIndex) {
        // The int is named startIndex here but page in the interface; it reaches the model
        // unchanged.
        mBookDetailView.showProgress();
        mBookDetailModel.getBookChapter(bookId, paramId, startIndex);
    }

    @Override
    public void getBookRelation(String bookId) {
        mBookDetailView.showProgress();
        mBookDetailModel.getBookRelation(bookId);
    }

    @Override
    public void addBookShelf(BookAct act) {
        // No progress is shown for a shelf update, and success is reported only through
        // onSuccessEvent.
        mBookShelfModel.updateBookRack(act);
    }

    @Override
    public void getBookShareInfo(String bookId) {
        mBookShareModel.getBookShare(bookId);
    }

    @Override
    public void onSuccessBook(Book book) {
        mBookDetailView.showBookMsg(book);
        mBookDetailView.hideProgress();
    }

    @Override
    public void onFailureMsg(int errorCode, String errormsg) {
        // Reports both the error code and the message, then clears the progress the request
        // showed.
        mBookDetailView.showErrorMsg(errorCode, errormsg);
        mBookDetailView.hideProgress();
    }

    /**
     * Empty: a failure reported through this no-argument form changes nothing on the view,
     * including any progress still showing.
     */
    @Override
    public void onFailureMsg() {

    }

    @Override
    public void showBookChapter(List<Charpter> chapters) {
        mBookDetailView.showBookChapeter(chapters);
        mBookDetailView.hideProgress();
    }

    @Override
    public void showBookRelative(List<RelationBook> relationBooks) {
        mBookDetailView.showBookRelation(relationBooks);
        mBookDetailView.hideProgress();
    }

    @Override
    public void onSuccessEvent() {
        mBookDetailView.showAddSuccess();
    }

    @Override
    public void showBookShare(ShareData shareData) {
        mBookDetailView.showShareInfo(shareData);
    }

    /**
     * Empty: a Throwable reported here is neither shown nor logged, and the view is left as it
     * was.
     */
    @Override
    public void onFailure(Throwable e) {

    }

}
