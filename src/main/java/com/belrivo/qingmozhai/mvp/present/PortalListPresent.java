/*
 * Presenter for the rank portal list fragment that loads a portlet's books from a start index and
 * passes total count, total page count and books to PortalListFragment. It uses the same request
 * as BoutqueMorePresent but reports an empty body directly as a string.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.rank.PortalListFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class PortalListPresent extends XPresent<PortalListFragment> {

    /**
     * 查询频道
     * @param pageId  频道id
     * @param startIndex   起始位置
     */
    public void QueryPortletDetail(int pageId,int startIndex)
    {
        // pageId and startIndex go unchanged to QueryPortletDetailRequest, whose parameters
        // BoutqueMorePresent fills with a portlet id and a page number.
        ApiMangerClient.QueryPortletDetailRequest(pageId,startIndex)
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
                            // The empty case calls the view directly with NO Data instead of going
                            // through onFailure; the view gets the same kind of string message as
                            // on failure.
                            getV().showErrorMsg("NO Data");
                        }
                    }
                });
    }
}
