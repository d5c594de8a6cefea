package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BasicResponse;
import com.belrivo.qingmozhai.mvp.bean.BookAct;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.model.BookShelfModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页书架
 */

public class BookShelfModelImpl implements BookShelfModel {

    private BookShelfOnlistener mBookShelfOnlistener;

    public BookShelfModelImpl(BookShelfOnlistener bookShelfOnlistener) {
        this.mBookShelfOnlistener = bookShelfOnlistener;
    }


    /**
     * This sends the same shelf event as BookRackModelImpl.updateBookRack.
     */
    @Override
    public void updateBookRack(BookAct bookAct) {
        ShelfEvent shelfEvent = new ShelfEvent();
        shelfEvent.bookid= bookAct.getBookId();
        shelfEvent.newPosition=bookAct.getNewPosition();
        shelfEvent.oldPosition=bookAct.getOldPosition();

        ApiMangerClient.UploadShelfEventRequest(shelfEvent,bookAct.type).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BasicResponse>() {
            @Override
            public void call(BasicResponse response) {

                // A null response or a non-zero code reaches onFailure, as thrown errors do.
                if (response != null && response.getCode() == 0) {
                    mBookShelfOnlistener.onSuccessEvent();
                }else{
                    mBookShelfOnlistener.onFailure(response != null ? (new Throwable(response.getErrMsg())) : new Throwable("No Data"));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mBookShelfOnlistener.onFailure(e);

            }
        });

    }

    /**
     * Both callbacks arrive on the main thread. onFailure receives request or network exceptions,
     * and a Throwable with the server's errMsg for a refused event.
     */
    public interface BookShelfOnlistener {
        void onSuccessEvent();

        void onFailure(Throwable e);

    }

}
