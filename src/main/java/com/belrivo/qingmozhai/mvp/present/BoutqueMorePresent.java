/*
 * Presenter for the more-recommendations screen that requests one page of a portlet's books and
 * passes total count, total page count and books to BoutqueMoreActivity. Both a failed request and
 * an empty body end in the view's showErrorMsg with a plain string.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BoutqueMoreActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BoutqueMorePresent extends XPresent<BoutqueMoreActivity> {


    /**
     * 查询编辑推荐更多详情
     * @param portletId  频道id
     * @param page  页码
     */
    public void QueryPortletDetail(int portletId,int page)
    {
        // portletId and page go straight to QueryPortletDetailRequest; PortalListPresent uses the
        // same request, where its second argument is named startIndex.
        ApiMangerClient.QueryPortletDetailRequest(portletId,page)
                .compose(XApi.<DataResponse<QueryPortletDetailResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QueryPortletDetailResponse.Body>> getScheduler())
                .compose(getV().<DataResponse<QueryPortletDetailResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryPortletDetailResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryPortletDetailResponse.Body> body) {
                        if(body.body != null) {
                            getV().showPortalDetail(body.body.totalCount,body.body.totalPage,body.body.books);
                        } else {
                            // The empty body is wrapped as a NoDataError and routed through
                            // onFailure, so it reaches the view by the same path as a request
                            // failure.
                            this.onFailure(new NetError("NO Data",NetError.NoDataError));
                        }
                    }
                });
    }
}
