/*
 * Presenter for the book stack detail screen that issues two independent requests through
 * ApiMangerClient and hands each result to BookStackDetailActivity. Each request runs the same
 * chain: XApi's transformer and scheduler, then the view's bindToLifecycle, then a subscriber that
 * either forwards the body's fields or reports an error. Category request errors are tagged 2002
 * and book request errors 2001, so the view can tell which list failed.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.bookstack.BookStackDetailActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategorySearchPageResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

/**
 * 书架详情
 */
public class BookStackDetailPresent extends XPresent<BookStackDetailActivity> {

    /**
     * Requests the category list for pageId; a response with no body is shown as error 2002 with
     * the text No Data rather than as an empty list.
     */
    public void getCategoryList(String pageId) {
        ApiMangerClient.QueryCategoryList(pageId)
                .compose(XApi.<DataResponse<QueryCategorySearchPageResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryCategorySearchPageResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryCategorySearchPageResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryCategorySearchPageResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // Passes the API's own error message, unlike getCategoryBookList, which
                        // passes the general exception message.
                        getV().showErrorMsg(2002, error.getApiErrorMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryCategorySearchPageResponse.Body> body) {
                        if(body.body != null) {
                            getV().showCategoryChannelList(body.body.categoryList);
                        } else {
                            getV().showErrorMsg(2002, "No Data");
                        }
                    }
                });
    }

    /**
     * All five arguments go to the request unchanged; on success the view receives total, max and
     * the book list from the response body.
     */
    public void getCategoryBookList(Integer channelId, Integer categoryId, Integer total, String categoryName, Integer cl) {
        ApiMangerClient.QueryCategoryBookList(channelId, categoryId, total, categoryName, cl)
                .compose(XApi.<DataResponse<QueryPortletDetailResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryPortletDetailResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryPortletDetailResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryPortletDetailResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(2001, error.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryPortletDetailResponse.Body> body) {
                        if(body.body != null) {
                            getV().showCategoryBookList(body.body.total, body.body.max, body.body.books);
                        } else {
                            // A missing body takes code 2001, the same code as a request failure,
                            // so the view receives the same code for both.
                            getV().showErrorMsg(2001, "No Data");
                        }
                    }
                });
    }
}
