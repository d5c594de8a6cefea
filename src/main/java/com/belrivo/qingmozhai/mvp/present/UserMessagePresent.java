/*
 * Loads pages of messages for the UserMessageActivity and sends read-state updates for single
 * messages. Both calls use the XApi transformer, the XApi scheduler and the activity's lifecycle
 * binding. In the list call, a failure and an empty body each show a fixed text through
 * showMsgListErrorMsg.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.User.UserMessageActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMsgInfoResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class UserMessagePresent extends XPresent<UserMessageActivity> {

    public void getMessageList(int page) {
        ApiMangerClient.QueryMsgInfoRequest(page)
                .compose(XApi.<DataResponse<QueryMsgInfoResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryMsgInfoResponse.Body>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryMsgInfoResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // A failed request shows "error", while an empty body shows "No Data". The
                        // view can tell the two cases apart only by this text.
                        getV().showMsgListErrorMsg("error");

                    }

                    @Override
                    public void onNext(DataResponse<QueryMsgInfoResponse.Body> response) {
                        if (response.body != null) {
                            getV().showMessageList(response.body.msgInfos);
                        }else{
                            getV().showMsgListErrorMsg("No Data");
                        }
                    }
                });
    }

    /**
     * msgId and isread are passed as strings unchanged. Both callbacks are empty, so neither
     * success nor failure reaches the view, and any change on screen has to be made by the caller.
     */
    public void updateMessageInfo(String msgId ,String isread ) {
        ApiMangerClient.UpdateMsgInfoRequest(msgId,isread)
                .compose(XApi.<DataResponse<Void>>getApiTransformer())
                .compose(XApi.<DataResponse<Void>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<Void> response) {

                    }
                });
    }
}
