/*
 * Backs the auto-purchase settings screen. It loads the list of books that have auto-purchase and
 * switches the setting for one book, then reports each result to AutoPayActivity. Both requests
 * compose the XApi transformer, the scheduler and the view's lifecycle binding before subscribing,
 * so results reach the view through its success and failure callbacks.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.User.AutoPayActivity;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPayListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPaySetResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class AutoPayPresent extends XPresent<AutoPayActivity> {
    /**
     * 自动购买章节列表
     *
     * @param pageNo
     */
    public void getAutoPayList(int pageNo) {
        // pageNo is passed straight to the request beside the fixed second argument "1". On
        // success only the body's autoPayList reaches the view.
        ApiMangerClient.autoPlayList(pageNo, "1").compose(XApi.<DataResponse<AutoPayListResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<AutoPayListResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<AutoPayListResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<AutoPayListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().autoPayBookListFailureMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<AutoPayListResponse.Body> bodyDataResponse) {
                        if(bodyDataResponse.body!=null){
                            getV().onAutoPayBookList(bodyDataResponse.body.autoPayList);
                        }
                        else {
                            // An empty body goes through this subscriber's own onFailure, so the
                            // view gets the same autoPayBookListFailureMsg callback as it does for
                            // a network error.
                            onFailure(new NetError("No Data",3));
                        }
                    }
                });
    }

    /**
     * 设置自动购买
     * @param bookid
     * @param isAutoPay
     */
    public void setAutoPay(String bookid,String isAutoPay,final int setPosition){
        // isAutoPay is the book's current setting, and the request sends its opposite: "0" becomes
        // "1" and "1" becomes "0". Any other value, null included, leaves setState at 0.
        int  setState=0;
        if("0".equals(isAutoPay)){
            setState=1;
        }else if("1".equals(isAutoPay)) {
            setState=0;
        }
        // Kept final so the callback can return the value actually sent together with the row
        // position. For example, current "1" at position 4 gives onSetAutoPay("0", 4).
        final String autoFinal=String.valueOf(setState);
        ApiMangerClient.setAutoPay(bookid,autoFinal).compose(XApi.<DataResponse<AutoPaySetResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<AutoPaySetResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<AutoPaySetResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<AutoPaySetResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().setAutoPayFailureMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<AutoPaySetResponse.Body> bodyDataResponse) {
                        if(bodyDataResponse.body!=null){
                            getV().onSetAutoPay(autoFinal,setPosition);
                        }
                        else {
                            getV().setAutoPayFailureMsg(new NetError("No Data",3));
                        }
                    }
                });
    }
}
