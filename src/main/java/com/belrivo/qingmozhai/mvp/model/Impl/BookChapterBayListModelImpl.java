/*
 * Implements BookChapterBayListModel with two ApiMangerClient requests: one loads the purchase
 * items for a book and chapter, the other pays for chapters with a given type. Both run on the io
 * scheduler and report on the Android main thread to a single listener. Every failure, whether a
 * bad code, a null response or a thrown error, passes the fixed string "error", so the server
 * message is not forwarded.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.list.BaseResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.model.BookChapterBayListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookChapterBayListModelImpl implements BookChapterBayListModel {


    /**
     * Set once in the constructor; every callback dereferences it, so it must not be null.
     */
    private BookChapterBayListOnlistener mBookChapterBayListOnlistener;

    public BookChapterBayListModelImpl(BookChapterBayListOnlistener listener) {
        this.mBookChapterBayListOnlistener = listener;
    }

    @Override
    public void getMoreChapter(String bookid, String charterId) {

        ApiMangerClient
                .QueryBookChapterPayItemRequest(bookid, charterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBookChapterPayItemResponse>() {
                    @Override
                    public void call(QueryBookChapterPayItemResponse response) {
                        if (response != null && response.code == 0 && response.body != null) {
                            mBookChapterBayListOnlistener.onSuccessCountBayListByBew(response.body);
                        } else {
                            mBookChapterBayListOnlistener.onFailureCountBayListMsg("error");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookChapterBayListOnlistener.onFailureCountBayListMsg("error");
                    }
                });
    }

    @Override
    public void bayMoreChapter(String bookid, String charterId, String type) {//PayBookCharpterItemRequest

        ApiMangerClient
                .PayBookCharpterItemRequest(bookid, charterId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response != null && response.code == 0 ) {
                            mBookChapterBayListOnlistener.onBaySuccess(null);
                        } else {
                            mBookChapterBayListOnlistener.onFailureBayMsg("error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookChapterBayListOnlistener.onFailureBayMsg("error");
                    }
                });


    }


    /**
     * There are two pairs of callbacks: list results and failures for getMoreChapter, and purchase
     * success and failure for bayMoreChapter.
     */
    public interface BookChapterBayListOnlistener {

        void onFailureCountBayListMsg(String msg);

        void onSuccessCountBayListByBew(QueryBookChapterPayItemResponse.Body bookReBeanList);

        void onBaySuccess(List<Integer> msg);

        void onFailureBayMsg(String msg);


    }
}
