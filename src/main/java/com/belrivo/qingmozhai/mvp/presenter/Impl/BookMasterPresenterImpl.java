/*
 * Forwards master-related requests from a BookMasterView to a BookMasterModelImpl that reports
 * back to this presenter, and passes each result to the matching view method. Requests return at
 * once. Results arrive as categories, a category's masters tagged with the category id, a master's
 * book-list body, a like result of two booleans, or a share body. Failures arrive through the
 * single onFailure callback, which passes an error code and message to the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.mvp.bean.list.LikeMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.mvp.model.BookMasterModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookMasterModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookMasterPresenter;
import com.belrivo.qingmozhai.mvp.view.BookMasterView;

import java.util.List;

public class BookMasterPresenterImpl implements BookMasterPresenter, BookMasterModelImpl.BookMasterOnlistener {

    private BookMasterView mView;
    private BookMasterModel mModel;

    public BookMasterPresenterImpl(BookMasterView view) {
        this.mView = view;
        this.mModel = new BookMasterModelImpl(this);
    }

    @Override
    public void getMasterCategoryList() {
        mModel.getMasterCategoryList();
    }

    @Override
    public void getMasterListByCategory(Integer id, int page) {
        mModel.getMasterListByCategory(id, page);
    }

    @Override
    public void getBookListByMaster(Integer id, Integer page) {
        mModel.getBookListByMaster(id, page);
    }

    @Override
    public void likeMaster(Integer id) {
        mModel.likeMaster(id);
    }

    @Override
    public void shareMaster(Integer id) {
        mModel.shareMaster(id);
    }

    @Override
    public void onMasterCategoryList(List<Category> categories) {
        mView.showMasterCategoryList(categories);
    }

    @Override
    public void onMasterListByCategory(int id, List<BookMaster> mBookMasterList) {
        // The category id is passed along with the list, letting the view match a response to the
        // category it asked for.
        mView.showMasterListByCategory(id, mBookMasterList);
    }

    @Override
    public void onBookListByMaster(QueryBookListByMasterResponse.Body body) {
        mView.showBookListByMaster(body);
    }

    /**
     * Overload of the likeMaster(Integer) request: this two-boolean form is the model's callback,
     * and it passes both flags to the view unchanged.
     */
    @Override
    public void likeMaster(boolean b, boolean likeMaster) {
        mView.likeMaster(b, likeMaster);
    }

    /**
     * Callback overload of shareMaster; the share result uses the LikeMasterResponse body type.
     */
    @Override
    public void shareMaster(LikeMasterResponse.Body body) {
        mView.shareMaster(body);
    }

    @Override
    public void onFailure(int errorCode, String errormsg) {
        mView.showErrorMsg(errorCode, errormsg);
    }
}
