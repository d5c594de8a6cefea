/*
 * Requests share data for a book and hands the resulting ShareData to a BookShareOnlistener,
 * running the network call on the io scheduler and delivering on the Android main thread. Success
 * needs a non-null response with code 0 and a body.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.bean.list.ShareBookOutResponse;
import com.belrivo.qingmozhai.mvp.model.BookShareModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookSharelModelImpl implements BookShareModel {
    private BookShareOnlistener mBookShareOnlistener;


    public BookSharelModelImpl(BookShareOnlistener listener) {
        this.mBookShareOnlistener = listener;
    }

    @Override
    public void getBookShare(String bookId) {
        ApiMangerClient.ShareBookOutRequest(bookId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ShareBookOutResponse>() {
            @Override
            public void call(ShareBookOutResponse shareBookOutResponse) {

                // Every other response and every thrown error collapse into onFailureMsg, which
                // carries no detail, so the listener cannot tell a refusal from a network error.
                if (shareBookOutResponse != null&&shareBookOutResponse.code==0&&shareBookOutResponse.body!=null) {


                    mBookShareOnlistener.showBookShare(shareBookOutResponse.body.shareData);
                }else{
                    mBookShareOnlistener.onFailureMsg();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBookShareOnlistener.onFailureMsg();

            }
        });

    }


    public interface BookShareOnlistener {

        void showBookShare(ShareData shareData);


        void onFailureMsg();
    }
}
