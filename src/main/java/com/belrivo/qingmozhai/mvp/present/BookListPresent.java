/*
 * Loads the reading-history book list for BookListActivity in one request. On success it shows the
 * books; on failure it reports through showErrorMsg.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BookListActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookHistoryResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BookListPresent extends XPresent<BookListActivity> {

    /**
     * 分页历史列表
     */
    public void  getPageBookList(){
        // No page number or page size is sent, so the view receives whatever list the server
        // returns in a single response.
        ApiMangerClient.QueryBookHistoryRequest().compose(XApi.<DataResponse<QueryBookHistoryResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookHistoryResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookHistoryResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookHistoryResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookHistoryResponse.Body> bodyDataResponse) {
                        if(bodyDataResponse.body!=null){
                            getV().showBookList(bodyDataResponse.body.books);
                        }
                        else {
                            // An empty body becomes a NoDataError and goes through this
                            // subscriber's onFailure, so showErrorMsg handles it like a network
                            // error.
                            onFailure(new NetError("No Data",NetError.NoDataError));
                        }
                    }
                });
    }
}
