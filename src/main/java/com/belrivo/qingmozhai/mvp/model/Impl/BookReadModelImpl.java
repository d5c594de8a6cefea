/*
 * Handles the reader's network requests: paging the chapter list, fetching one chapter's text for
 * display or for the cache callback, buying chapters, fetching the last-read chapter order and
 * uploading page events. Every request runs on the io scheduler and is observed on the Android
 * main thread, and results go to the single BookReadOnlistener from the constructor. Failures
 * reach onFailure with a string tag naming the request, so one handler can route them by tag.
 * Values the caller supplies, such as curChapter, chapterId, bookId and chapterIds, are passed
 * through to the success callbacks, which lets the listener match each response to its request.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterOrderListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.StartReadResponse;
import com.belrivo.qingmozhai.mvp.bean.list.UploadReadEventResponse;
import com.belrivo.qingmozhai.mvp.model.BookReadModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookReadModelImpl implements BookReadModel {
    /**
     * Set once in the constructor. Every callback below, success or failure, goes through it.
     */
    private BookReadOnlistener mBookReadOnlistener;

    public BookReadModelImpl(BookReadOnlistener mOnlistener) {
        this.mBookReadOnlistener = mOnlistener;
    }


    /**
     * Reports totalCount, totalPage and this page's charpters through onSuccessAllList. A refused
     * response becomes a generic "Error" Throwable, not the server's errMsg.
     */
    @Override
    public void getBookChapterList(final String bookId, int pageIndex, int pageSize) {

        ApiMangerClient.queryBookCharpterRequest(bookId, pageIndex, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookCharpterResponse>() {
            @Override
            public void call(QueryBookCharpterResponse response) {
                if (response != null && response.code == 0 && response.body != null) {

                    mBookReadOnlistener.onSuccessAllList(response.body.totalCount, response.body.totalPage, response.body.charpters);
                } else {
                    mBookReadOnlistener.onFailure("QueryBookCharpterRequest", new Throwable("Error"));

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookReadOnlistener.onFailure("QueryBookCharpterRequest", throwable);

            }
        });


    }

    /**
     * There are three outcomes. Code 0 with a body goes to onSuccessEvent. Code 30001 or 30002
     * with a body goes to onChapterNeedBayEvent, with body.fee as the price. Anything else,
     * including either of those codes with no body, fails under the tag
     * "CacheBookCharpterContentRequest". For example, code 30002 with fee 15 calls
     * onChapterNeedBayEvent(chaptername, content, curChapter, chapterId, 15).
     */
    @Override
    public void getBookChapterDate(String chapterId, final String bookId, final int curChapter) {
        ApiMangerClient.QueryBookCharpterContentRequest(chapterId, bookId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookCharpterContentResponse>() {
            @Override
            public void call(QueryBookCharpterContentResponse response) {

                if (response != null && response.code == 0 && response.body != null) {

                    mBookReadOnlistener.onSuccessEvent(response.body.chaptername, response.body.content, curChapter, chapterId);
                } else if (response != null && (response.code == 30001 || response.code == 30002) && response.body != null) {
                    mBookReadOnlistener.onChapterNeedBayEvent(response.body.chaptername, response.body.content, curChapter, chapterId, response.body.fee);
                } else {
                    mBookReadOnlistener.onFailure("CacheBookCharpterContentRequest", new Throwable("error"));

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookReadOnlistener.onFailure("CacheBookCharpterContentRequest", throwable);

            }
        });
    }

    /**
     * Sends the same request as getBookChapterDate, but success goes to
     * onSuccessChapterConentCacheEvent, which also receives bookId.
     */
    @Override
    public void cacheBookChapterData(String chapterId, final String bookId, final int curChapter) {

        ApiMangerClient.QueryBookCharpterContentRequest(chapterId, bookId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookCharpterContentResponse>() {
            @Override
            public void call(QueryBookCharpterContentResponse response) {
                if (response != null && response.code == 0 && response.body != null) {
                    mBookReadOnlistener.onSuccessChapterConentCacheEvent(response.body.chaptername, response.body.content, bookId, chapterId, curChapter);
                } else if (response != null) {


                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * batchBuy is passed straight to the request. On code 0 the listener gets back the same bookId
     * and chapterIds list that were sent, and no body is required.
     */
    @Override
    public void bayChapter(List<String> chapterIds, final String bookId, final boolean batchBuy) {

        ApiMangerClient.PayBookCharpterRequest(chapterIds, bookId, batchBuy).

                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookChapterOrderListResponse>() {
            @Override
            public void call(QueryBookChapterOrderListResponse response) {

                if (response != null && response.code == 0) {

                    mBookReadOnlistener.onBaySuccess(bookId,chapterIds);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookReadOnlistener.onFailure("PayBookCharpterRequest", throwable);

            }
        });

    }

    /**
     * Success reports body.chapterorder through readLastChapter. A refusal becomes a generic
     * "error" Throwable under the tag "StartReadRequest".
     */
    @Override
    public void startReadRequest(String bookId) {

        ApiMangerClient.startReadRequest(bookId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<StartReadResponse>() {
            @Override
            public void call(StartReadResponse response) {

                if (response != null && response.code == 0 && response.body != null) {

                    mBookReadOnlistener.readLastChapter(response.body.chapterorder);

                } else {
                    mBookReadOnlistener.onFailure("StartReadRequest", new Throwable("error"));

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookReadOnlistener.onFailure("StartReadRequest", throwable);

            }
        });

    }

    /**
     * Same shape as getBookChapterList, but it calls queryBookCharpterFirstRequest and reports
     * through onSuccessFirstList. Both methods use the failure tag "QueryBookCharpterRequest", so
     * the tag does not tell them apart.
     */
    @Override
    public void getBookChapterListFirst(String bookId, int pageIndex, int pageSize) {

        ApiMangerClient.queryBookCharpterFirstRequest(bookId, pageIndex, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookCharpterResponse>() {
            @Override
            public void call(QueryBookCharpterResponse response) {
                if (response != null && response.code == 0 && response.body != null) {

                    mBookReadOnlistener.onSuccessFirstList(response.body.totalCount, response.body.totalPage, response.body.charpters);
                } else {
                    mBookReadOnlistener.onFailure("QueryBookCharpterRequest", new Throwable("Error"));

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookReadOnlistener.onFailure("QueryBookCharpterRequest", throwable);

            }
        });

    }

    @Override
    public void updateReadInfo(PageClickEvent pageClickEvent) {
        ApiMangerClient.UploadReadEventRequest(pageClickEvent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadReadEventResponse>() {
            @Override
            public void call(UploadReadEventResponse uploadReadEventResponse) {



            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


    }


    /**
     * The tag passed to onFailure is one of "QueryBookCharpterRequest",
     * "CacheBookCharpterContentRequest", "PayBookCharpterRequest" or "StartReadRequest".
     * chapterprice receives the response's fee.
     */
    public interface BookReadOnlistener {


        void onSuccessFirstList(int totalCount, int totalPage, List<BookMixAToc.mixToc.Chapters> charpters);


        void onSuccessAllList(int totalCount, int totalPage, List<BookMixAToc.mixToc.Chapters> charpters);


        void onSuccessEvent(String chaptername, String content, int curChapter, String chapterid);

        void onSuccessChapterConentCacheEvent(String chaptername, String content, String bookid, String chapterid, int curChapter);

        void onChapterNeedBayEvent(String chaptername, String content, int curChapter, String chapterid, int chapterprice);


        void onFailure(String tag, Throwable e);

        void readLastChapter(int charpterOrder);

        void onBaySuccess(String bookId, List<String> chapterIds);

    }
}
