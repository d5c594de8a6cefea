/*
 * Implements BookListModel by requesting the book history list on the io scheduler and delivering
 * it on the Android main thread to one BookListOnlistener. A response with code 0 and a non-null
 * body yields its books; anything else yields a failure message.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookHistoryResponse;
import com.belrivo.qingmozhai.mvp.model.BookListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookListModelImpl implements BookListModel {

    /**
     * Package-private and set only in the constructor; callbacks use it without a null check.
     */
    BookListOnlistener mBookListOnlistener;

    public BookListModelImpl(BookListOnlistener listener) {
        this.mBookListOnlistener = listener;
    }

    @Override
    public void getPageBookList() {

        ApiMangerClient
                .QueryBookHistoryRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookHistoryResponse>() {
                    @Override
                    public void call(QueryBookHistoryResponse queryBookHistoryResponse) {
                        if (queryBookHistoryResponse != null && queryBookHistoryResponse.code == 0 && queryBookHistoryResponse.body != null) {

                            mBookListOnlistener.onSuccessBookList(queryBookHistoryResponse.body.books);

                        } else {
                            mBookListOnlistener.onFailureMsg(queryBookHistoryResponse != null ? queryBookHistoryResponse.errMsg : "No Data");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookListOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });

    }


    public interface BookListOnlistener {
        void onSuccessBookList(List<HistoryBook> books);

        void onFailureMsg(String msg);

    }

}
