/*
 * Presenter for the feature book list fragment that loads topic book lists from a given index and
 * passes total count, total page count and list to FeatureBookListFragment. Request failures and
 * empty bodies both reach the view's showErrorMsg as a NetError.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.feature.FeatureBookListFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class FeatureBookListPresent extends XPresent<FeatureBookListFragment> {

    /**
     * 查询主题书单
     * @param index   起始位置
     */
    public void QuerySpecialBookList(int index)
    {
        // index goes unchanged to QuerySpecialBookListRequest; the presenter keeps no paging
        // state, so each call is a separate request for the position the caller gives.
        ApiMangerClient.QuerySpecialBookListRequest(index)
                .compose(XApi.<DataResponse<QuerySpecialBookListResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QuerySpecialBookListResponse.Body>> getScheduler())
                .compose(getV().<DataResponse<QuerySpecialBookListResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QuerySpecialBookListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QuerySpecialBookListResponse.Body> body) {
                        if(body.body != null) {
                            getV().showSpecialBookList(body.body.totalCount,body.body.totalPage,body.body.list);
                        } else {
                            // An empty body becomes a NoDataError sent through this subscriber's
                            // onFailure, so the fragment has one error path.
                            this.onFailure(new NetError("NO Data",NetError.NoDataError));
                        }
                    }
                });
    }
}
