/*
 * Runs keyword book searches and loads the hot-search words, passing results to a
 * SearchOnlistener. Both requests are subscribed on the io scheduler and delivered on the Android
 * main thread. Success requires a non-null response, code 0 and a non-null body. Both requests
 * share one onFailure, which gets the request's throwable or, for a rejected response, a new
 * Throwable("error").
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.belrivo.qingmozhai.mvp.bean.list.HotSearchListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.SearchBookResponse;
import com.belrivo.qingmozhai.mvp.model.SearchModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchModelImpl implements SearchModel {
    
    /**
     * Set once in the constructor and dereferenced in every callback without a check.
     */
    SearchOnlistener mSearchOnlistener;

    public SearchModelImpl(SearchOnlistener onlistener) {
        this.mSearchOnlistener=onlistener;
    }

    /**
     * The key is forwarded unchanged, with no trimming or empty check here.
     */
    @Override
    public void getSearchData(String key) {
        Observable<SearchBookResponse>observable= ApiMangerClient.querySearchBookInfo(key);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchBookResponse>() {
                    @Override
                    public void call(SearchBookResponse searchBookResponse) {
                        if(searchBookResponse!=null&&searchBookResponse.code==0&&searchBookResponse.body!=null){
                            // Only body.bookList is forwarded, and it is not checked for
                            // emptiness, so an empty result arrives as a success.
                            mSearchOnlistener.onSuccess(searchBookResponse.body.bookList);
                        }else {
                            // The server's errMsg is not passed on; every rejected response
                            // reports "error".
                            mSearchOnlistener.onFailure(new Throwable("error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSearchOnlistener.onFailure(throwable);
                    }
                });
    }

    @Override
    public void loadHotSearch() {
        Observable<HotSearchListResponse>observable= ApiMangerClient.hotSearchList();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotSearchListResponse>() {
                    @Override
                    public void call(HotSearchListResponse hotSearchListResponse) {
                        if(hotSearchListResponse!=null&&hotSearchListResponse.code==0&&hotSearchListResponse.body!=null){
                            // body.hotWords is passed as is to onHotSearchSuccess.
                            mSearchOnlistener.onHotSearchSuccess(hotSearchListResponse.body.hotWords);
                        }else {
                            mSearchOnlistener.onFailure(new Throwable("error"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSearchOnlistener.onFailure(throwable);
                    }
                });
    }

    /**
     * Callbacks arrive on the main thread. onFailure does not say whether the search or the
     * hot-word request failed.
     */
    public interface SearchOnlistener {
        //搜索列表
        void onSuccess(List<SearchBook> mSearchBookList);
        //热门搜索
        void onHotSearchSuccess(List<HotSearchInfo> mHotSearchInfo);

        void onFailure(Throwable error);
    }
}
