/*
 * Presenter for the topic book list detail screen: it requests one topic's books and hands the
 * total count, total page count and book list to BookThemeMoreActivity. Failures and empty
 * responses end in one place, the view's showErrorMsg with a NetError.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListDetailResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BookThemeMorePresent extends XPresent<BookThemeMoreActivity> {


    /**
     * 查询主题书单更多详情
     * @param topicId  主题书单id
     * @param content  请求说明
     */
    public void QuerySpecialBookListDetail(int topicId, String content)
    {
        // topicId and content go to the request unchanged; the response runs through XApi's
        // transformer and scheduler and is bound to the activity's lifecycle before subscribing.
        ApiMangerClient.QuerySpecialBookListDetailRequest(topicId,content)
                .compose(XApi.<DataResponse<QuerySpecialBookListDetailResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QuerySpecialBookListDetailResponse.Body>> getScheduler())
                .compose(getV().<DataResponse<QuerySpecialBookListDetailResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QuerySpecialBookListDetailResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QuerySpecialBookListDetailResponse.Body> body) {
                        if(body.body != null) {
                            getV().showSpecialBookListDetail(body.body.totalCount,body.body.totalPage,body.body.booklist);
                        } else {
                            // An empty body is turned into a NoDataError and sent through this
                            // subscriber's own onFailure, so the view receives it by the same path
                            // as a request error.
                            this.onFailure(new NetError("NO Data",NetError.NoDataError));
                        }
                    }
                });
    }
}
