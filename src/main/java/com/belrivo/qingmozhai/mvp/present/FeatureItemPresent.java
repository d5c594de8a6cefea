/*
 * Presenter for the feature recommendation fragment that queries recommended book lists from a
 * start index and passes total count, total page count and list to FeatureRecommendFragment. The
 * class holds no state; each call issues one request whose result or error goes straight to the
 * view.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.feature.FeatureRecommendFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookRecommendResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class FeatureItemPresent extends XPresent<FeatureRecommendFragment> {

    /**
     * 查询专家推荐
     * @param index  起始序号
     */
    public void QuerySpecialBookRecommend(int index)
    {
        // The response passes through XApi's transformer and scheduler, then the fragment's
        // bindToLifecycle, before the subscriber sees it.
        ApiMangerClient.QuerySpecialBookRecommendRequest(index)
                .compose(XApi.<DataResponse<QuerySpecialBookRecommendResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QuerySpecialBookRecommendResponse.Body>> getScheduler())
                .compose(getV().<DataResponse<QuerySpecialBookRecommendResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QuerySpecialBookRecommendResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QuerySpecialBookRecommendResponse.Body> body) {
                        if(body.body != null) {
                            getV().showSpecialBookRecommend(body.body.totalCount,body.body.totalPage,body.body.list);
                        } else {
                            // Missing data is reported as a NoDataError through onFailure, so the
                            // view's showErrorMsg handles both empty and failed responses.
                            this.onFailure(new NetError("NO Data",NetError.NoDataError));
                        }
                    }
                });
    }
}
