/*
 * Relays the category screen. Three request methods hand their arguments straight to a model built
 * in the constructor. The model's listener callbacks push channel pages, subcategory lists, book
 * lists, or an error code and message to the view. Nothing is changed or stored on the way
 * through.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;
import com.belrivo.qingmozhai.mvp.model.BookStackModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookStackModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BookStackPresenter;
import com.belrivo.qingmozhai.mvp.view.BookCategoryView;

import java.util.List;

public class BookStackPresenterImpl implements BookStackPresenter,
        BookStackModelImpl.BookStackOnlistener{


    private BookCategoryView mBookCategoryView;

    private BookStackModel mBookStackModel;


    public BookStackPresenterImpl(BookCategoryView bookCategoryView) {
        this.mBookCategoryView = bookCategoryView;
        // Passing this as the listener wires the model's results back to the on-callbacks of the
        // same object.
        this.mBookStackModel = new BookStackModelImpl(this);
    }


    @Override
    public void getCategoryListPage() {
        mBookStackModel.getCategoryListPage();
    }

    @Override
    public void getCategoryList(String name) {
        mBookStackModel.getCategoryList(name);
    }

    @Override
    public void getCategoryBookList(Integer categoryId, Integer wordCountRange, Integer status1, String sort, Integer start) {
        // The filters are boxed Integer and sort is a String, so null values reach the model
        // unchecked. start is forwarded as given for paging.
        mBookStackModel.getCategoryBookList(categoryId,wordCountRange,status1,sort,start);
    }


    @Override
    public void onCategoryChannelPage(List<CategoryChannel> categoryChannelData) {

        mBookCategoryView.showCategoryChannelPage(categoryChannelData);
    }

    @Override
    public void onCategoryChannelList(List<SonCategory> categories) {


        mBookCategoryView.showCategoryChannelList(categories);
    }

    /**
     * total and max go to the view exactly as the model delivered them.
     */
    @Override
    public void onCategoryBookList(int total, int max, List<PortletBook> sortBookBeanList) {

        mBookCategoryView.showCategoryBookList(total, max, sortBookBeanList);

    }

    @Override
    public void onFailure(int error, String msg) {

        // The numeric error and its text go to the view together; the presenter keeps no error
        // state.
        mBookCategoryView.showErrorMsg(error,msg);
    }
}
