/*
 * Loads the home shelf and uploads changes to it, reporting to the one BookRackOnlistener from the
 * constructor. The load yields a background string and a list of ShelfBook, and each change
 * carries a book id, old and new positions, and an action type. Both requests run on the io
 * scheduler and deliver on the Android main thread. Server refusals are wrapped in a Throwable
 * carrying errMsg, so the single onFailure handles those and thrown errors alike.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BasicResponse;
import com.belrivo.qingmozhai.mvp.bean.BookAct;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookShelvesResponse;
import com.belrivo.qingmozhai.mvp.model.BookRackModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页书架
 */

public class BookRackModelImpl implements BookRackModel {

    BookRackOnlistener mBookRackOnlistener;

    public BookRackModelImpl(BookRackOnlistener bookRackOnlistener) {
        this.mBookRackOnlistener = bookRackOnlistener;
    }


    @Override
    public void getBookRackData() {
        ApiMangerClient.QueryBookShelvesRequest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookShelvesResponse>() {
            @Override
            public void call(QueryBookShelvesResponse response) {

                // Success needs code 0 and a body. body.background and body.activityInfos become
                // the two arguments of onSuccessList.
                if (response != null && response.code == 0 && response.body != null) {
                    mBookRackOnlistener.onSuccessList(response.body.background, response.body.activityInfos);
                } else {
                    // A null response becomes a Throwable with "No Data" instead of the server
                    // message.
                    mBookRackOnlistener.onFailure(response != null ? (new Throwable(response.errMsg)) : new Throwable("No Data"));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mBookRackOnlistener.onFailure(e);

            }
        });

    }

    @Override
    public void updateBookRack(BookAct bookAct) {
        // Only the book id and the two positions go into the ShelfEvent; bookAct.type travels as a
        // separate argument to the request.
        ShelfEvent shelfEvent = new ShelfEvent();
        shelfEvent.bookid= bookAct.getBookId();
        shelfEvent.newPosition=bookAct.getNewPosition();
        shelfEvent.oldPosition=bookAct.getOldPosition();

        ApiMangerClient.UploadShelfEventRequest(shelfEvent,bookAct.type).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BasicResponse>() {
            @Override
            public void call(BasicResponse response) {

                // Unlike getBookRackData, success here needs no body, only a non-null response
                // with code 0.
                if (response != null && response.getCode() == 0) {
                    mBookRackOnlistener.onSuccessEvent();
                }else{
                    mBookRackOnlistener.onFailure(response != null ? (new Throwable(response.getErrMsg())) : new Throwable("No Data"));

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mBookRackOnlistener.onFailure(e);

            }
        });

    }

    public interface BookRackOnlistener {


        void onSuccessList(String mBookAdDescData, List<ShelfBook> listData);

        void onSuccessEvent();

        void onFailure(Throwable e);

    }

}
