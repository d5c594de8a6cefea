/*
 * Handles two independent message requests that share one listener: loading one page of messages,
 * and updating the status of a single message. Both run on the io scheduler and deliver results on
 * the main thread. List results use onSuccessMessageList and onFailureMsg, while updates use their
 * own success and failure pair, so the listener can tell which request finished.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.MsgInfo;
import com.belrivo.qingmozhai.mvp.bean.list.BaseResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMsgInfoResponse;
import com.belrivo.qingmozhai.mvp.model.UserMessageListModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserMessageListModelImpl implements UserMessageListModel {

    /**
     * Set by the constructor and shared by both requests.
     */
    MessageListOnlistener mMessageListOnlistener;

    public UserMessageListModelImpl(MessageListOnlistener mMessageListOnlistener) {
        this.mMessageListOnlistener = mMessageListOnlistener;
    }

    public interface MessageListOnlistener {
        void onSuccessMessageList(int totalPage, int max, List<MsgInfo> msgInfos);
        /**
         * In this class the type argument is always 1, for both kinds of list failure.
         */
        void onFailureMsg(int type, String msg);

        void onSuccessMessageUpdate();
        void onFailureMessageUpdate(String msg);
    }

    @Override
    public void getMessageList(int pageNo) {
        ApiMangerClient.QueryMsgInfoRequest(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryMsgInfoResponse>() {
                    @Override
                    public void call(QueryMsgInfoResponse queryMsgInfoResponse) {
                        if(queryMsgInfoResponse!=null && queryMsgInfoResponse.code==0 && queryMsgInfoResponse.body!=null){
                            // totalPage is always 0 here; max and msgInfos come from the body. For
                            // example, max 12 gives onSuccessMessageList(0, 12, msgInfos).
                            mMessageListOnlistener.onSuccessMessageList(0, queryMsgInfoResponse.body.max, queryMsgInfoResponse.body.msgInfos);
                        }else{
                            // A non-null reply with a bad code or a null body forwards errMsg. A
                            // null reply gives "No Data".
                            mMessageListOnlistener.onFailureMsg(1, queryMsgInfoResponse!=null ? queryMsgInfoResponse.errMsg : "No Data");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is discarded, and only type 1 with "error" reaches the
                        // listener.
                        mMessageListOnlistener.onFailureMsg(1, "error");
                    }
                });
    }

    /**
     * msgId and status are handed to the request as given, with no formatting applied here.
     */
    @Override
    public void updateMessageInfo(Integer msgId, String status) {
        ApiMangerClient.UpdateMsgInfoRequest(msgId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        // Only the code is checked, and no body is read, so the plain BaseResponse
                        // type is enough.
                        if (baseResponse!=null && baseResponse.code==0){
                            mMessageListOnlistener.onSuccessMessageUpdate();
                        }else{
                            // The server's message is not forwarded, so a rejected update always
                            // reads "Error". Thrown failures read "exception", which lets the
                            // listener tell the two apart.
                            mMessageListOnlistener.onFailureMessageUpdate("Error");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mMessageListOnlistener.onFailureMessageUpdate("exception");
                    }
                });
    }
}
