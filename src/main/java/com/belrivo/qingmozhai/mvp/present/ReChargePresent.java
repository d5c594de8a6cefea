/*
 * Drives the recharge screen. One call loads the coin products and payment modes, and another
 * submits a purchase for a chosen product and mode. Each request passes through the XApi
 * transformer, the XApi scheduler and the activity's lifecycle binding. An ApiSubscriber then
 * reports to the ReChargeActivity through getV(). A response without a body becomes a NetError
 * with code 3 and goes down the same failure path as a network error.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.ReChargeActivity;
import com.belrivo.qingmozhai.mvp.bean.list.PayCoinProductResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinProductListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class ReChargePresent extends XPresent<ReChargeActivity> {

  /**
   * Products and payment modes come from one response, so on a non-null body the view gets
   * showProductList and then showPayModeList together.
   */
  public void getCoinProductList() {
      ApiMangerClient.QueryCoinProductListRequest("")
              .compose(XApi.<DataResponse<QueryCoinProductListResponse.Body>>getApiTransformer())
              .compose(XApi.<DataResponse<QueryCoinProductListResponse.Body>>getScheduler())
              .compose(getV().bindToLifecycle())
              .subscribe(new ApiSubscriber<DataResponse<QueryCoinProductListResponse.Body>>() {
                  @Override
                  public void onFailure(NetError error) {
                      getV().coinProductListError(error);
                  }

                  @Override
                  public void onNext(DataResponse<QueryCoinProductListResponse.Body> response) {
                      if (response.body != null) {
                          getV().showProductList(response.body.products);
                          getV().showPayModeList(response.body.paymodes);
                      }else{
                          // Calls this subscriber's own onFailure, so the view gets
                          // coinProductListError just as it would for a failed request.
                          onFailure(new NetError("error", 3));
                      }
                  }
              });
  }

    /**
     * paymode goes into the request and is also handed back to reChargeSuccess with payResult, so
     * the view knows which payment mode the result belongs to.
     */
    public void reCharge(String productid, String paymode) {
        ApiMangerClient.PayCoinProductRequest(productid, paymode)
                .compose(XApi.<DataResponse<PayCoinProductResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<PayCoinProductResponse.Body>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<PayCoinProductResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().reChargeError(error);
                    }

                    @Override
                    public void onNext(DataResponse<PayCoinProductResponse.Body> response) {
                        if (response.body != null) {
                            getV().reChargeSuccess(paymode,response.body.payResult);
                        }else{
                            // The same fallback as in the product list: a missing body reaches the
                            // view as reChargeError.
                            onFailure(new NetError("error", 3));
                        }
                    }
                });
    }
}
