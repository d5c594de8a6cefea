/*
 * Presenter for the boutique list fragment that fetches the portlets of one portlet id and gives
 * them to the view. Errors reach the view as the API error message; an empty response reaches it
 * not at all.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.boutique.BoutiqueListFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BoutiqueListPresent extends XPresent<BoutiqueListFragment> {

    /**
     * portletId is the only request argument; the call returns at once and the result arrives
     * later in the subscriber.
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
                        // With no body neither a list nor an error is shown, so the fragment is
                        // left with whatever it last displayed.
                        if(body.body != null) {
                            getV().showPortallist(body.body.portlets);
                        }
                    }
                });
    }
}
