/*
 * Requests channel pages, the portlets of a channel and the books in a portlet, and forwards each
 * result to a PageChannelOnlistener. All three requests are subscribed on the io scheduler and
 * delivered on the Android main thread. Success requires a non-null response, code 0 and a
 * non-null body. Every failure goes to the single onFailureMsg, which carries only a message, so
 * the callback alone does not say which request failed. Each call takes its key as a plain
 * argument, and the class keeps no state between calls besides the listener.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPageChannelResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletListResponse;
import com.belrivo.qingmozhai.mvp.model.PageChannelModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PageChannelModelImpl implements PageChannelModel {
    /**
     * Assigned once in the constructor and dereferenced in every callback without a check.
     */
    PageChannelOnlistener mPageChannelOnlistener;

    public PageChannelModelImpl(PageChannelOnlistener onlistener) {
        this.mPageChannelOnlistener = onlistener;
    }

    @Override
    public void getPageChannelList(String type) {
        // The type string is forwarded unchanged; nothing here validates it.
        Observable<QueryPageChannelResponse> queryPageChannelResponseObservable = ApiMangerClient.queryPageChannelListRequest(type);
        queryPageChannelResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryPageChannelResponse>() {
                    @Override
                    public void call(QueryPageChannelResponse queryPageChannelResponse) {
                        // The checks are ordered null, code, body so that && short-circuits and no
                        // field of a null response is read.
                        if (queryPageChannelResponse != null && queryPageChannelResponse.code == 0 && queryPageChannelResponse.body != null) {
                            // body.channels is passed as is, whether null, empty or full.
                            mPageChannelOnlistener.onSuccess(queryPageChannelResponse.body.channels);
                        } else {
                            // The fallback text here is exactly "No data". The other two requests
                            // use "No Data" and "NO Data", so any string comparison must match
                            // each one.
                            mPageChannelOnlistener.onFailureMsg(queryPageChannelResponse != null?queryPageChannelResponse.errMsg:"No data");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors pass the throwable's message, which may be null.
                        mPageChannelOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * The channelId is forwarded unchanged to the portlet-list request.
     */
    @Override
    public void QueryPortletList(int channelId) {
        Observable<QueryPortletListResponse>observable= ApiMangerClient.QueryPortletListRequest(channelId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryPortletListResponse>() {
                    @Override
                    public void call(QueryPortletListResponse queryPortletListResponse) {
                        if(queryPortletListResponse!=null&&queryPortletListResponse.code==0&&queryPortletListResponse.body!=null){
                            // Only body.portlets is forwarded; other body fields are not used.
                            mPageChannelOnlistener.onSuccessPortlet(queryPortletListResponse.body.portlets);
                        }else {
                            mPageChannelOnlistener.onFailureMsg(queryPortletListResponse!=null?queryPortletListResponse.errMsg:"No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPageChannelOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * The id and page number are forwarded unchanged. No range check happens here, so a zero or
     * negative pageNo goes to the server as given.
     */
    @Override
    public void QueryPortletDetail(int id, int pageNo) {
        Observable<QueryPortletDetailResponse>observable= ApiMangerClient.QueryPortletDetailRequest(id,pageNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryPortletDetailResponse>() {
                    @Override
                    public void call(QueryPortletDetailResponse queryPortletDetailResponse) {
                        if(queryPortletDetailResponse!=null&&queryPortletDetailResponse.code==0&&queryPortletDetailResponse.body!=null){
                            // totalCount and totalPage come from the body next to the books of the
                            // requested page, so the listener can decide whether to load more.
                            mPageChannelOnlistener.onSuccessPortletDetail(queryPortletDetailResponse.body.totalCount,
                                                            queryPortletDetailResponse.body.totalPage,queryPortletDetailResponse.body.books);
                        }else {
                            mPageChannelOnlistener.onFailureMsg(queryPortletDetailResponse!=null?queryPortletDetailResponse.errMsg:"NO Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPageChannelOnlistener.onFailureMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * Receives all results of this model on the main thread.
     */
    public interface PageChannelOnlistener {
        void onSuccess(List<PageChannel> mPageChannel);
        //精品列表
        void onSuccessPortlet(List<Portlet>mPortlet);
        //精品列表里图书详情
        void onSuccessPortletDetail(int totalCount,int totalPage,List<PortletBook>books);
        /**
         * Shared by all three requests, both for rejected responses and for request errors.
         */
        void onFailureMsg(String msg);
    }
}
