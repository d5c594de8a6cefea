/*
 * Fetches search results for a query string and the hot-search words for the SearchActivity. Both
 * methods build an ApiMangerClient request and pass it through the XApi transformer, the XApi
 * scheduler and the view's lifecycle binding. An ApiSubscriber then hands the body's list to the
 * view or reports an error. A null body becomes a NetError with NetError.NoDataError and is routed
 * through onFailure, so the view gets the same error callback whether the request failed or
 * returned nothing.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.SearchActivity;
import com.belrivo.qingmozhai.mvp.bean.list.HotSearchListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.SearchBookResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class SearchPresent extends XPresent<SearchActivity> {

  /**
   * data is passed unchanged to querySearchBookInfo, and the results arrive in loadSearchBean as
   * response.body.bookList.
   */
  public void getSearchData(String data) {
      ApiMangerClient.querySearchBookInfo(data)
              .compose(XApi.<DataResponse<SearchBookResponse.Body>>getApiTransformer())
              .compose(XApi.<DataResponse<SearchBookResponse.Body>>getScheduler())
              .compose(getV().bindToLifecycle())
              .subscribe(new ApiSubscriber<DataResponse<SearchBookResponse.Body>>() {
                  @Override
                  public void onFailure(NetError error) {
                      getV().loadSearchBeanError(error);
                  }

                  @Override
                  public void onNext(DataResponse<SearchBookResponse.Body> response) {
                      if (response.body != null) {
                          getV().loadSearchBean(response.body.bookList);
                      }else{
                          onFailure(new NetError("error", NetError.NoDataError));
                      }
                  }
              });
  }

    /**
     * Takes no arguments. The words reach the view through the activity's loadHotSearch, which has
     * the same name as this method.
     */
    public void loadHotSearch() {
        ApiMangerClient.hotSearchList()
                .compose(XApi.<DataResponse<HotSearchListResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<HotSearchListResponse.Body>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<HotSearchListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().loadHotSearchError(error);
                    }

                    @Override
                    public void onNext(DataResponse<HotSearchListResponse.Body> response) {
                        if (response.body != null) {
                            getV().loadHotSearch(response.body.hotWords);
                        }else{
                            onFailure(new NetError("error", NetError.NoDataError));
                        }
                    }
                });
    }
}
