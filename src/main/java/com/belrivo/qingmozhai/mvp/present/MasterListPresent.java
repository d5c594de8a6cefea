/*
 * Presenter for the master list fragment that loads the masters of one category from a start index
 * and passes the total and master list to MasterListFragment. Failed requests and empty bodies
 * both reach the view's showErrorMsg as a NetError.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.feature.MasterListFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterListByCategoryResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class MasterListPresent extends XPresent<MasterListFragment> {


    /**
     * 专家分类ID查询专家列表
     */
    public void getMasterListByCategory(Integer categoryId, int index) {
        // categoryId is an Integer and index an int; both go to QueryMasterListByCategory
        // unchanged, and the result arrives later in the subscriber.
        ApiMangerClient.QueryMasterListByCategory(categoryId, index)
                .compose(XApi.<DataResponse<QueryMasterListByCategoryResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryMasterListByCategoryResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryMasterListByCategoryResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryMasterListByCategoryResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryMasterListByCategoryResponse.Body> body) {
                        if (body.body != null) {
                            getV().showMasterListByCategory(body.body.total, body.body.masterList);
                        } else {
                            // Routing the empty case through onFailure as a NoDataError keeps a
                            // single error path in the view.
                            this.onFailure(new NetError("No Data", NetError.NoDataError));
                        }
                    }
                });

    }
}
