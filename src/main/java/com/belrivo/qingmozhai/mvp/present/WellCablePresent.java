/*
 * Loads the channel list of the page named by pageId for the WellCableFragment, with the request
 * bound to the fragment's lifecycle. On a non-null body the channels go to showChannellist. A
 * missing body becomes a NetError with NetError.NoDataError and passes through onFailure, so every
 * error reaches the view as text.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.rank.WellCableFragment;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPageChannelResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class WellCablePresent extends XPresent<WellCableFragment> {

  public void getBoutiqueDetail(String pageId) {
      ApiMangerClient.queryPageChannelListRequestNew(pageId)
              .compose(XApi.<DataResponse<QueryPageChannelResponse.Body>>getApiTransformer())
              .compose(XApi.<DataResponse<QueryPageChannelResponse.Body>>getScheduler())
              .compose(getV().bindToLifecycle())
              .subscribe(new ApiSubscriber<DataResponse<QueryPageChannelResponse.Body>>() {
                  @Override
                  public void onFailure(NetError error) {
                      // Both request failures and the empty-body case below reach the view as the
                      // text from getApiErrorMessage.
                      getV().showErrorMsg(error.getApiErrorMessage());
                  }

                  @Override
                  public void onNext(DataResponse<QueryPageChannelResponse.Body> response) {
                      if (response.body != null) {
                          getV().showChannellist(response.body.channels);
                      }else{
                          // Routed through onFailure so the view gets showErrorMsg just as for a
                          // failed request.
                          onFailure(new NetError("No Data", NetError.NoDataError));
                      }
                  }
              });
  }
}
