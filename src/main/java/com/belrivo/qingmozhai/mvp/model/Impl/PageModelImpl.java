/*
 * Asks the server for a page URL for the given params and channel id, and reports either the URL
 * or a failure code with a message to a PageOnlistener. The request runs on the io scheduler, and
 * results arrive on the Android main thread.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.list.QueryH5PageResponse;
import com.belrivo.qingmozhai.mvp.model.PageModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PageModelImpl implements PageModel {

        /**
         * Set once in the constructor; both callbacks use it without a check.
         */
        PageOnlistener mPageOnlistener;

        public PageModelImpl(PageOnlistener onlistener) {
            this.mPageOnlistener=onlistener;
        }

        /**
         * params and channelId are forwarded unchanged to QueryH5PageRequest.
         */
        @Override
        public void getPageUrl(String params,String channelId) {
            Observable <QueryH5PageResponse> observable= ApiMangerClient.QueryH5PageRequest(params,channelId);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<QueryH5PageResponse>() {
                        @Override
                        public void call(QueryH5PageResponse queryH5PageResponse) {
                            // Success needs a non-null response with code 0; the url is then read
                            // from the body and passed to onSuccessPage.
                            if(queryH5PageResponse!=null&&queryH5PageResponse.code==0){
                                mPageOnlistener.onSuccessPage(queryH5PageResponse.body.url);
                            }else {
                                // Any other response reports the server's own code and errMsg; none reports -1.
                                mPageOnlistener.onFailedPage(queryH5PageResponse!=null?queryH5PageResponse.code:-1,queryH5PageResponse!=null?queryH5PageResponse.errMsg:"No Data");
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Request errors report code -1 with the error's message.
                        @Override
                        public void call(Throwable throwable) {
                            mPageOnlistener.onFailedPage(-1,throwable.getMessage());
                        }
                    });
        }

       /**
        * Callbacks run on the main thread because of observeOn, so implementations may update
        * views directly.
        */
       public interface PageOnlistener{
            void onSuccessPage(String url);
            void onFailedPage(int code,String msg);
        }
}
