/*
 * Presenter for the home page that fetches the user's account information and hands the response
 * body to HomePageActivity. Errors are dropped without any call to the view.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.StartActivity.HomePageActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class MainPagePresent extends XPresent<HomePageActivity> {


    //用于获取用户帐号信息
    public void getUserAccountInfo() {
        ApiMangerClient.QueryUserAccountRequestNew()
                .compose(XApi.<DataResponse<QueryUserAccountResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryUserAccountResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryUserAccountResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryUserAccountResponse.Body>>() {
                    // The activity gets no callback at all when this request fails.
                    @Override
                    public void onFailure(NetError error) {
                    }

                    @Override
                    public void onNext(DataResponse<QueryUserAccountResponse.Body> body) {
                        // No null check is made here, so showUserAccountInfo can receive a null
                        // body and must handle it.
                        getV().showUserAccountInfo(body.body);
                    }
                });

    }
}
