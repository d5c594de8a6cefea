/*
 * Implements BookDetailModel with three independent requests for one book: its detail, its chapter
 * list for an update time and update type, and its related books. Each request runs on the io
 * scheduler and reports on the Android main thread to one BookDetailOnlistener. All failures share
 * onFailureMsg, whose first argument names the request: 1000 for the detail, 2000 for chapters and
 * 3000 for related books. A listener can use that code to tell failures apart when requests
 * overlap.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterDetailResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryRelationBookResponse;
import com.belrivo.qingmozhai.mvp.model.BookDetailModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookDetailModelImpl implements BookDetailModel {

    /**
     * Must be non-null; it is shared by all three requests, which may complete in any order.
     */
    private BookDetailOnlistener mBookDetailOnlistener;

    public BookDetailModelImpl(BookDetailOnlistener listener) {
        this.mBookDetailOnlistener = listener;
    }

    @Override
    public void getBookDetail(String bookId) {
        ApiMangerClient
                .queryBookRequest(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookResponse>() {
                    @Override
                    public void call(QueryBookResponse queryBookResponse) {
                        // For example, a response with code 0 but a null body still counts as a
                        // failure and reports type 1000.
                        if (queryBookResponse != null && queryBookResponse.code == 0 && queryBookResponse.body != null) {

                            mBookDetailOnlistener.onSuccessBook(queryBookResponse.body.book);

                        } else {
                            mBookDetailOnlistener.onFailureMsg(1000, queryBookResponse != null ? queryBookResponse.errMsg : "Error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookDetailOnlistener.onFailureMsg(1000, "error");
                    }
                });
    }

    @Override
    public void getBookChapter(String bookId, String updateTime, int updateType) {
        ApiMangerClient
                .queryBookCharpterDetailRequest(bookId, updateTime, updateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookCharpterDetailResponse>() {
                    @Override
                    public void call(QueryBookCharpterDetailResponse queryBookResponse) {
                        if (queryBookResponse != null && queryBookResponse.code == 0 && queryBookResponse.body != null) {

                            mBookDetailOnlistener.showBookChapter(queryBookResponse.body.charpters);

                        } else {
                            mBookDetailOnlistener.onFailureMsg(2000, queryBookResponse != null ? queryBookResponse.errMsg : "No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookDetailOnlistener.onFailureMsg(2000, "error");
                    }
                });
    }

    @Override
    public void getBookRelation(String bookId) {
        ApiMangerClient.QueryRelationBookRequest(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryRelationBookResponse>() {
                    @Override
                    public void call(QueryRelationBookResponse queryBookResponse) {
                        if (queryBookResponse != null && queryBookResponse.code == 0 && queryBookResponse.body != null) {
                            mBookDetailOnlistener.showBookRelative(queryBookResponse.body.books);
                        } else {
                            mBookDetailOnlistener.onFailureMsg(3000, "error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookDetailOnlistener.onFailureMsg(3000, "error");
                    }
                });
    }


    /**
     * Success callbacks are split per request, while all failures go through onFailureMsg keyed by
     * the type code.
     */
    public interface BookDetailOnlistener {
        void onSuccessBook(Book book);

        void onFailureMsg(int type, String msg);

        void showBookChapter(List<Charpter> charpterList);

        void showBookRelative(List<RelationBook> relationBooks);

    }
}
