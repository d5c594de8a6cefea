/*
 * Backs the chapter pay dialog BookPayDialog2. It lists chapter price options and buys one, lists
 * coin products and payment modes and starts a recharge, and sets a book's auto-purchase flag. The
 * first four requests are bound to the dialog's lifecycle and report to its success or error
 * callbacks. setAutoPay is not bound to that lifecycle and reports nothing to the dialog.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.read.dialog.BookPayDialog2;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPaySetResponse;
import com.belrivo.qingmozhai.mvp.bean.list.PayBookCharpterItemResponse;
import com.belrivo.qingmozhai.mvp.bean.list.PayCoinProductResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinProductListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BookPayPresent extends XPresent<BookPayDialog2> {
    /**
     * 查询章节价目列表
     *
     * @param bookid
     * @param chapterID
     */
    public void getMoreChapter(String bookid, String chapterID) {
        // The whole body goes to showProductPayListView. An empty body is routed through
        // onFailure, so the dialog gets showProductListError as it does for a network error.
        ApiMangerClient.QueryBookChapterPayItemRequest(bookid, chapterID).compose(XApi.<DataResponse<QueryBookChapterPayItemResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookChapterPayItemResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookChapterPayItemResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookChapterPayItemResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showProductListError(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookChapterPayItemResponse.Body> bodyDataResponse) {
                        if(bodyDataResponse.body!=null) {
                            getV().showProductPayListView(bodyDataResponse.body);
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
        ApiMangerClient.PayBookCharpterItemRequest(bookId, chapterId, payItemId).compose(XApi.<DataResponse<PayBookCharpterItemResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<PayBookCharpterItemResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<PayBookCharpterItemResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<PayBookCharpterItemResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // Error code "30005" shows the balance-too-low text. Every other failure,
                        // network errors included, shows the generic purchase-failed text, and the
                        // NetError itself is not passed on.
                        if("30005".equals(error.getCode())) {
                            getV().onFailureBayMsg("余额不足");
                        }else {
                            getV().onFailureBayMsg("购买失败");
                        }
                    }

                    @Override
                    public void onNext(DataResponse<PayBookCharpterItemResponse.Body> bodyDataResponse) {
                        // The body is never read, so any emitted response counts as a successful
                        // purchase.
                        getV().onBaySuccess();
                    }
                });
    }

    /**
     * 获取虚拟充值列表
     */

    public void getCoinProductList() {
        ApiMangerClient.QueryCoinProductListRequest("").compose(XApi.<DataResponse<QueryCoinProductListResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryCoinProductListResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryCoinProductListResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryCoinProductListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().coinProductListError(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryCoinProductListResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            // Products and payment modes come from the same response, so the
                            // dialog receives both lists together. An empty body reaches
                            // coinProductListError through onFailure.
                            getV().showProductList(bodyDataResponse.body.products);
                            getV().showPayModeList(bodyDataResponse.body.paymodes);
                        } else {
                            onFailure(new NetError("error", 3));
                        }
                    }
                });
    }

    /**
     * 充值接口
     *
     * @param productId 商品id
     * @param payMode   支付方式
     */
    public void reCharge(String productId, final String payMode) {
        // payMode is final so the success callback can return it alongside payResult, telling the
        // dialog which payment mode's result it is handling.
        ApiMangerClient.PayCoinProductRequest(productId, payMode).compose(XApi.<DataResponse<PayCoinProductResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<PayCoinProductResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<PayCoinProductResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<PayCoinProductResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().reChargeError(error);
                    }

                    @Override
                    public void onNext(DataResponse<PayCoinProductResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            getV().reChargeSuccess(payMode, bodyDataResponse.body.payResult);
                        } else {
                            onFailure(new NetError("error", 3));
                        }
                    }
                });
    }

    /**
     * 设置自动购买
     * @param bookid
     * @param isAutoPay
     */
    public void setAutoPay(String bookid,boolean isAutoPay){
        // true is sent as "1" and false as "0". This is the value sent itself, whereas
        // AutoPayPresent.setAutoPay inverts the current value it receives. Both handlers are
        // empty, so neither the result nor a failure reaches the dialog.
        ApiMangerClient.setAutoPay(bookid,isAutoPay?"1":"0").compose(XApi.<DataResponse<AutoPaySetResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<AutoPaySetResponse.Body>>getScheduler())
                .subscribe(new ApiSubscriber<DataResponse<AutoPaySetResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<AutoPaySetResponse.Body> bodyDataResponse) {

                    }
                });
    }
}
