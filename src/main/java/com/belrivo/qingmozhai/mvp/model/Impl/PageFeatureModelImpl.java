/*
 * Requests special-topic data: a page of recommendations, a page of topic book lists and the
 * details of one book list. Each request is subscribed on the io scheduler and delivered on the
 * Android main thread. A success passes totalCount and totalPage from the response body along with
 * its payload. Every failure is reduced to a string sent to onFailureMsg. The three calls share
 * only the listener and may be issued in any order.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListDetailResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookRecommendResponse;
import com.belrivo.qingmozhai.mvp.model.PageFeatureModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PageFeatureModelImpl implements PageFeatureModel {
    /**
     * Set once in the constructor and used by every callback without a check.
     */
    PageFeatureOnlistener mPageFeatureOnlistener;

    public PageFeatureModelImpl(PageFeatureOnlistener onlistener){
        this.mPageFeatureOnlistener=onlistener;
    }

    /**
     * pageNo is forwarded unchanged; paging limits are whatever the server applies.
     */
    @Override
    public void QuerySpecialBookRecommend(int pageNo) {
        //专题推荐
        Observable<QuerySpecialBookRecommendResponse>observable= ApiMangerClient.QuerySpecialBookRecommendRequest(pageNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuerySpecialBookRecommendResponse>() {
                    @Override
                    public void call(QuerySpecialBookRecommendResponse querySpecialBookRecommendResponse) {
                        // Checks short-circuit in the order null, code, body, so a code-0 response
                        // without a body is reported as a failure with its errMsg.
                        if(querySpecialBookRecommendResponse!=null&&querySpecialBookRecommendResponse.code==0&&querySpecialBookRecommendResponse.body!=null){
                            // body.list holds the recommendations of the requested page; it is
                            // passed with the two totals and is not checked for emptiness.
                            mPageFeatureOnlistener.onSuccessBookRecommend(querySpecialBookRecommendResponse.body.totalCount,
                                    querySpecialBookRecommendResponse.body.totalPage,querySpecialBookRecommendResponse.body.list);
                        }else {
                            mPageFeatureOnlistener.onFailureMsg(querySpecialBookRecommendResponse!=null?querySpecialBookRecommendResponse.errMsg:"NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPageFeatureOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * pageNo is forwarded unchanged to the book-list request.
     */
    @Override
    public void QuerySpecialBookList(int pageNo) {
        //专题书单列表
        Observable<QuerySpecialBookListResponse>observable= ApiMangerClient.QuerySpecialBookListRequest(pageNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuerySpecialBookListResponse>() {
                    @Override
                    public void call(QuerySpecialBookListResponse querySpecialBookListResponse) {
                        if(querySpecialBookListResponse!=null&&querySpecialBookListResponse.code==0){
                            mPageFeatureOnlistener.onSuccessBookList(querySpecialBookListResponse.body.totalCount,
                                    querySpecialBookListResponse.body.totalPage,querySpecialBookListResponse.body.list);
                        }else {
                            // A non-zero code reports the server's errMsg; a null response reports
                            // "NO Data".
                            mPageFeatureOnlistener.onFailureMsg(querySpecialBookListResponse!=null?querySpecialBookListResponse.errMsg:"NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors report the fixed text "error", so the throwable's own
                        // message is not passed on for this request.
                        mPageFeatureOnlistener.onFailureMsg("error");
                    }
                });
    }

    /**
     * Both the list id and the page number are forwarded unchanged.
     */
    @Override
    public void QuerySpecialBookListDetail(int specialBookListId, int pageNo) {
        //专题书单详情
        Observable<QuerySpecialBookListDetailResponse>observable= ApiMangerClient.QuerySpecialBookListDetailRequest(specialBookListId,pageNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuerySpecialBookListDetailResponse>() {
                    @Override
                    public void call(QuerySpecialBookListDetailResponse querySpecialBook) {
                        if(querySpecialBook!=null&&querySpecialBook.code==0&&querySpecialBook.body!=null){
                            // body.booklist is a single SpecialBookList (see the interface), not a
                            // list, and it arrives with the two totals.
                            mPageFeatureOnlistener.onSuccessBookListDetail(querySpecialBook.body.totalCount,
                                    querySpecialBook.body.totalPage,querySpecialBook.body.booklist);
                        }else {
                            mPageFeatureOnlistener.onFailureMsg(querySpecialBook!=null?querySpecialBook.errMsg:"NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPageFeatureOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * Receives the results of the three special-topic requests on the main thread.
     */
    public interface PageFeatureOnlistener {
        //专题推荐
        void onSuccessBookRecommend(int totalCount,int totalPage, List<SpecialBookRecommend> mSpecialBookRecommend);
        //专题书单列表
        void onSuccessBookList(int totalCount, int totalPage,List<SpecialBookList> mSpecialBookList);
        //专题书单详情
        void onSuccessBookListDetail(int totalCount,int totalPage,SpecialBookList mSpecialBookList);

        /**
         * Receives the server's errMsg, a fixed fallback text or the request error's message,
         * depending on the request and the path taken.
         */
        void onFailureMsg(String Msg);

    }
}
