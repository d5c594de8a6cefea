/*
 * Loads book rack data and applies BookAct updates through a BookRackModelImpl that reports to
 * this presenter. Loading shows progress. A successful load hands the background string and shelf
 * books to the view and then hides progress. onFailure hides progress without showing an error. An
 * update shows no progress and reports only success, through onSuccessEvent.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookAct;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.mvp.model.BookRackModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookRackModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookRackPresenter;
import com.belrivo.qingmozhai.mvp.view.BookRackView;

import java.util.List;

public class BookRackPresenterImpl implements BookRackPresenter, BookRackModelImpl.BookRackOnlistener {

    private BookRackView mBookRackView;
    private BookRackModel mBookRackModel;

    public BookRackPresenterImpl(BookRackView bookRackView) {
        this.mBookRackView = bookRackView;
        this.mBookRackModel = new BookRackModelImpl(this);
    }

    @Override
    public void getBookRackData() {
        mBookRackView.showProgress();
        mBookRackModel.getBookRackData();
    }

    @Override
    public void updateBookRack(BookAct act) {
        mBookRackModel.updateBookRack(act);
    }

    @Override
    public void onSuccessList(String background, List<ShelfBook> shelfBooks) {
        mBookRackView.loadBookShelf(background, shelfBooks);
        mBookRackView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {

        // The Throwable is not shown or logged; the view only loses its progress indicator.
        mBookRackView.hideProgress();
    }

    @Override
    public void onSuccessEvent() {
        mBookRackView.onSuccessEvent();
    }

}
