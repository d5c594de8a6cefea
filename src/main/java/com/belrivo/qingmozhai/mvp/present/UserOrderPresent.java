/*
 * Requests one page of book orders for the UserOrderActivity, with the request bound to the
 * activity's lifecycle. On a non-null body it hands over the page number, max and order list. Both
 * request failures and empty bodies show "error".
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.User.UserOrderActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookOrderListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class UserOrderPresent extends XPresent<UserOrderActivity> {

    public void getUserOrderList(int page) {
        // page is forwarded unchanged to QueryBookOrderListRequest.
        ApiMangerClient.QueryBookOrderListRequest(page)
                .compose(XApi.<DataResponse<QueryBookOrderListResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookOrderListResponse.Body>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookOrderListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showErrorMsg("error");

                    }

                    @Override
                    public void onNext(DataResponse<QueryBookOrderListResponse.Body> response) {
                        if (response.body != null) {
                            // pageNo is read from the response, not from the page argument, so the
                            // view sees the page the server reports.
                            getV().showBookOrderList(response.body.pageNo,response.body.max,response.body.orders);
                        }else{
                            getV().showErrorMsg("error");

                        }
                    }
                });
    }

}
