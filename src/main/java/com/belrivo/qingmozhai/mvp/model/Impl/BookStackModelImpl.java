/*
 * Loads book-stack category data through ApiMangerClient and passes each result to the one
 * listener given at construction. Each request is subscribed on the io scheduler and observed on
 * the Android main thread, so the listener's callbacks run on the UI thread. A response counts as
 * success only when it is non-null, has code 0 and has a non-null body. Anything else, and any
 * request error, goes to onFailure with an id fixed per method: 2003 for the channel page, 2002
 * for the category list and 2001 for the book list. The three methods share no state besides the
 * listener and may be called in any order.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategoryListPageResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategorySearchPageResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.mvp.model.BookStackModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookStackModelImpl implements BookStackModel{
    /**
     * Set once in the constructor and used by every callback without a null check, so it must be
     * non-null before any request is made.
     */
    private BookStackOnlistener mBookStackOnlistener;

    public BookStackModelImpl(BookStackOnlistener bookStackOnlistener){
        this.mBookStackOnlistener=bookStackOnlistener;
    }

    @Override
    public void getCategoryListPage() {
        //获取分类全部数据
        Observable<QueryCategoryListPageResponse>observable= ApiMangerClient.QueryCategoryListPage();
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // moves delivery back. Without observeOn, the listener would be called on an io thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryCategoryListPageResponse>() {
                    @Override
                    public void call(QueryCategoryListPageResponse queryCategoryListPageResponse) {
                        // The null test comes first so that && short-circuits before code or body
                        // is read. For example, a response with code 0 and a null body takes the
                        // else branch and reports 2003.
                        if(queryCategoryListPageResponse!= null&&queryCategoryListPageResponse.code==0&&queryCategoryListPageResponse.body!=null){
                            mBookStackOnlistener.onCategoryChannelPage(queryCategoryListPageResponse.body.channelList);
                        }else {
                            // The server's errMsg is passed only when a response object exists; a
                            // null response reports the text "No Data".
                            mBookStackOnlistener.onFailure(2003,queryCategoryListPageResponse!=null?queryCategoryListPageResponse.errMsg:"No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport and parsing errors use the same id 2003 as a rejected
                        // response, so only the message tells them apart. getMessage() may return
                        // null.
                        mBookStackOnlistener.onFailure(2003,throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCategoryList(String type) {
        //根据男女生获取分类列表
        Observable< QueryCategorySearchPageResponse> observable=ApiMangerClient.QueryCategoryList(type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryCategorySearchPageResponse>() {
                    @Override
                    public void call(QueryCategorySearchPageResponse queryCategorySearchPageResponse) {
                        // On success only body.categoryList is forwarded; it goes to the listener
                        // as is, with no empty check.
                        if(queryCategorySearchPageResponse!=null&&queryCategorySearchPageResponse.code==0&&queryCategorySearchPageResponse.body!=null){
                            mBookStackOnlistener.onCategoryChannelList(queryCategorySearchPageResponse.body.categoryList);
                        }else {
                            // Id 2002 marks a failure of the per-type category request.
                            mBookStackOnlistener.onFailure(2002,queryCategorySearchPageResponse!=null?queryCategorySearchPageResponse.errMsg:"No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBookStackOnlistener.onFailure(2002,throwable.getMessage());
                    }
                });
    }

    /**
     * All five arguments are forwarded unchanged and in order. None are checked here, so null
     * Integers or a null updateTime reach the client as given.
     */
    @Override
    public void getCategoryBookList(Integer channelId, Integer id, Integer pageNum, String updateTime, Integer flag) {
        //根据分类获取书籍列表
        Observable<QueryPortletDetailResponse> observable=ApiMangerClient.QueryCategoryBookList(channelId,id,pageNum,updateTime,flag);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryPortletDetailResponse>() {
                    @Override
                    public void call(QueryPortletDetailResponse queryPortletDetailResponse) {
                        if(queryPortletDetailResponse!=null&&queryPortletDetailResponse.code==0&&queryPortletDetailResponse.body!=null){
                            // Three body fields are unpacked in the order total, max, books, which
                            // matches the parameter order of onCategoryBookList.
                            mBookStackOnlistener.onCategoryBookList(queryPortletDetailResponse.body.total,queryPortletDetailResponse.body.max,queryPortletDetailResponse.body.books);
                        }else {
                            mBookStackOnlistener.onFailure(2001,queryPortletDetailResponse!=null?queryPortletDetailResponse.errMsg:"No Data");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Id 2001 covers both the rejected-response path and request errors for
                        // the book list.
                        mBookStackOnlistener.onFailure(2001,throwable.getMessage());
                    }
                });
    }

    /**
     * Implemented by the caller to receive results. onFailure's id (2001, 2002 or 2003) tells
     * which of the three requests failed.
     */
    public interface BookStackOnlistener{
        //分类频道
        void onCategoryChannelPage(List<CategoryChannel>mChannel);
        //根据男女生获取对应分类
        void onCategoryChannelList(List<SonCategory>mChannel);
        //根据分类获取对应的书籍列表
        void  onCategoryBookList(int total, int max, List<PortletBook> books);
        void  onFailure(int id,String errMsg);
    }
}
