/*
 * Presenter for the boutique fragment that loads the channel list of a page and passes it to
 * BoutiqueFragment. Failure is reported through a fixed toast string resource,
 * R.string.data_error, and the NetError's own message is dropped.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.boutique.BoutiqueFragment;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPageChannelResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BoutiquePresent extends XPresent<BoutiqueFragment> {

    /**
     * 查询所有频道
     */
    public void getBoutiqueDetail(String pageId) {
        // pageId goes to queryPageChannelListRequestNew unchanged; nothing is returned here, the
        // channels arrive later in onNext.
        ApiMangerClient.queryPageChannelListRequestNew(pageId)
                .compose(XApi.<DataResponse<QueryPageChannelResponse.Body>> getApiTransformer())
                .compose(XApi.<DataResponse<QueryPageChannelResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryPageChannelResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryPageChannelResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // The error object is ignored, so the user sees the same text whatever the
                        // cause.
                        getV().showToast(R.string.data_error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryPageChannelResponse.Body> body) {
                        // With no body the view is not called, and on failure it only shows a
                        // toast; both keep its earlier channels.
                        if(body.body != null) {
                            getV().showChannellist(body.body.channels);
                        }
                    }
                });

    }
}
