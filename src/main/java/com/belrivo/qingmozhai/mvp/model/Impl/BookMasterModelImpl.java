/*
 * Fetches book-master data (the master category list, masters in a category, a master's books) and
 * posts share and like actions for a master, reporting every outcome to the one
 * BookMasterOnlistener given at construction. Each method builds an observable from
 * ApiMangerClient, runs the request on the io scheduler and delivers on the Android main thread,
 * so listener callbacks may touch views. A response succeeds only when it is non-null, has code 0
 * and a non-null body. Anything else, including a thrown error, goes to onFailure with a fixed
 * per-request error code. The calls share no state besides the listener and need no order.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.mvp.bean.list.LikeMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterCategoryListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterListByCategoryResponse;
import com.belrivo.qingmozhai.mvp.model.BookMasterModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookMasterModelImpl implements BookMasterModel {


    /**
     * Never reassigned after construction; every subscriber below reads it when its result
     * arrives.
     */
    BookMasterOnlistener mListener;

    public BookMasterModelImpl(BookMasterOnlistener listener) {
        mListener = listener;
    }

    @Override
    public void getMasterCategoryList() {

        // subscribeOn moves the network call off the caller's thread, and observeOn switches back
        // to the main thread before either Action1 runs.
        ApiMangerClient.QueryMasterCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryMasterCategoryListResponse>() {
            @Override
            public void call(QueryMasterCategoryListResponse response) {
                if (response != null && response.code == 0 && response.body != null) {
                    mListener.onMasterCategoryList(response.body.categoryList);

                } else {
                    // The message is the server's errMsg, or "No Data" when the response itself is
                    // null. Error code 1 is also used by getMasterListByCategory, so the code
                    // alone doesn't tell the two requests apart.
                    mListener.onFailure(1, response!=null?response.errMsg:"No Data");

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mListener.onFailure(1, e.getMessage());
            }
        });

    }

    /**
     * Hands the listener the overall total together with this page's masterList. Every
     * unsuccessful response reports "No Data" rather than the server's errMsg.
     */
    @Override
    public void getMasterListByCategory(Integer typeCode,int page) {
        ApiMangerClient.QueryMasterListByCategory(typeCode,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryMasterListByCategoryResponse>() {
            @Override
            public void call(QueryMasterListByCategoryResponse response) {

                if (response != null && response.code == 0 && response.body != null) {
                    mListener.onMasterListByCategory(response.body.total,response.body.masterList);

                } else {
                    mListener.onFailure(1, "No Data");

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mListener.onFailure(1, e.getMessage());
            }
        });

    }


    /**
     * Passes the whole body on unchanged. Failures of this request use error code 2000.
     */
    @Override
    public void getBookListByMaster(Integer masterID, Integer pageIndex) {
        ApiMangerClient.QueryBookListByMaster(masterID, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QueryBookListByMasterResponse>() {
            @Override
            public void call(QueryBookListByMasterResponse response) {

                if (response != null && response.code == 0 && response.body != null) {
                    mListener.onBookListByMaster(response.body);

                } else {
                    mListener.onFailure(2000, "No Data");

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mListener.onFailure(2000, e.getMessage());

            }
        });

    }


    /**
     * The response type is LikeMasterResponse, as in likeMaster. Failures use code 1000, with the
     * text "Error" or the exception message.
     */
    @Override
    public void shareMaster(Integer masterId) {
        ApiMangerClient.masterShare(masterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LikeMasterResponse>() {
            @Override
            public void call(LikeMasterResponse response) {

                if (response != null && response.code == 0 && response.body != null) {
                    mListener.shareMaster(response.body);

                } else {
                    mListener.onFailure(1000, "Error");

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mListener.onFailure(1000, e.getMessage());

            }
        });

    }

    @Override
    public void likeMaster(Integer masterId) {
        ApiMangerClient.LikeMaster(masterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LikeMasterResponse>() {
            @Override
            public void call(LikeMasterResponse response) {

                if (response != null && response.code == 0 && response.body != null) {
                    // The body's fields are not read, so any code-0 response with a body yields
                    // likeMaster(true, true). Failures use code 1001.
                    mListener.likeMaster(true,true);

                } else {
                    mListener.onFailure(1001, "Error");

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mListener.onFailure(1001, e.getMessage());

            }
        });

    }



    /**
     * errorCode in onFailure identifies the request: 1 for the category and master lists, 2000 for
     * a master's books, 1000 for share and 1001 for like.
     */
    public interface BookMasterOnlistener {

        void onMasterCategoryList(List<Category> categoryList);

        void onMasterListByCategory(int total, List<BookMaster> masterList);

        void onBookListByMaster(QueryBookListByMasterResponse.Body body);


        void onFailure(int errorCode, String errormsg);

        void shareMaster(LikeMasterResponse.Body body);

        void likeMaster(boolean likeFlag, boolean shareFlag);


    }


}
