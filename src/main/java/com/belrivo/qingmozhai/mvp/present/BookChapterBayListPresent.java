/*
 * Backs the chapter bulk-purchase screen. getMoreChapter fetches the pay items offered for a book
 * and chapter, and bayMoreChapter buys one item, identified by payItemId, for the same book and
 * chapter ids. Both requests are composed with the XApi transformer, the scheduler and the
 * activity's lifecycle binding, and they report to BookChapterBayListActivity.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BookChapterBayListActivity;
import com.belrivo.qingmozhai.mvp.bean.list.PayBookCharpterItemResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BookChapterBayListPresent extends XPresent<BookChapterBayListActivity> {
    /**
     * 查询章节价目列表
     *
     * @param bookid
     * @param chapterID
     */
    public void getMoreChapter(String bookid, String chapterID) {
        // The whole response body goes to onSuccessCountBayListByBew. A response with no body is
        // sent through onFailure, so the view gets onFailureCountBayListMsg just as it does for a
        // network error.
        ApiMangerClient.QueryBookChapterPayItemRequest(bookid, chapterID).compose(XApi.<DataResponse<QueryBookChapterPayItemResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookChapterPayItemResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookChapterPayItemResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookChapterPayItemResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().onFailureCountBayListMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookChapterPayItemResponse.Body> bodyDataResponse) {
                        if(bodyDataResponse.body!=null) {
                            getV().onSuccessCountBayListByBew(bodyDataResponse.body);
                        }else {
                            onFailure(new NetError("NO Data",3));
                        }
                    }
                });
    }

    /**
     * 购买章节接口
     *
     * @param bookId
     * @param chapterId
     * @param payItemId
     */
    public void bayMoreChapter(String bookId, String chapterId, String payItemId) {
        // payItemId is sent unchanged with the book and chapter ids. The view receives no item
        // details back, only a success or failure callback.
        ApiMangerClient.PayBookCharpterItemRequest(bookId, chapterId, payItemId).compose(XApi.<DataResponse<PayBookCharpterItemResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<PayBookCharpterItemResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<PayBookCharpterItemResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<PayBookCharpterItemResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().onFailureBayMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<PayBookCharpterItemResponse.Body> bodyDataResponse) {
                            // The body is never read, so any emitted response counts as a
                            // successful purchase. Only errors delivered to onFailure reach
                            // onFailureBayMsg, and the NetError is passed on unchanged.
                            getV().onBaySuccess();
                    }
                });
    }
}
