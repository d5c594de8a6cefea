/*
 * Presenter for the custom rank title list fragment that fetches the portlets of one portlet id
 * and passes them to RankTitleCustomListFragment. Its request and handling match
 * BoutiqueListPresent, differing only in the view type.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.rank.RankTitleCustomListFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class RankTilteListPresent extends XPresent<RankTitleCustomListFragment> {
    /**
     * The call returns immediately; portlets arrive in onNext after XApi's transformer and
     * scheduler and the fragment's lifecycle binding.
     */
    public void getPotalDetail(int portletId)
    {
        ApiMangerClient.QueryPortletListRequest(portletId)
                .compose(XApi.<DataResponse<QueryPortletListResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QueryPortletListResponse.Body>> getScheduler())
                .compose(getV().<DataResponse<QueryPortletListResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryPortletListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg(error.getApiErrorMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryPortletListResponse.Body> body) {
                        // A missing body produces no view call, neither a list nor an error.
                        if(body.body != null) {
                            getV().showPortallist(body.body.portlets);
                        }
                    }
                });
    }
}
