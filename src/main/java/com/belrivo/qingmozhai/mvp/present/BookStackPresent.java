/*
 * Presenter for the book stack tab that loads the channel list page and passes its channelList to
 * BookStackFragment. Unlike the detail presenter, errors reach the view as a bare message with no
 * code.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.bookstack.BookStackFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategoryListPageResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

/**
 * 书架页面
 */

public class BookStackPresent extends XPresent<BookStackFragment> {

    /**
     * Takes no arguments; a body with data shows the channels, while a missing body is reported as
     * the message No Data.
     */
    public void getCategoryListPage(){
        ApiMangerClient.QueryCategoryListPage()
                .compose(XApi.<DataResponse<QueryCategoryListPageResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryCategoryListPageResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryCategoryListPageResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryCategoryListPageResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // Only the API error message is passed on, not the NetError itself.
                        getV().showErrorMsg(error.getApiErrorMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryCategoryListPageResponse.Body> body) {
                        if(body.body != null) {
                            getV().showCategoryChannelPage(body.body.channelList);
                        } else {
                            getV().showErrorMsg("No Data");
                        }
                    }
                });
    }
}
