/*
 * Uploads one BookFeedBack through the API client and reports the outcome to the listener given at
 * construction. The upload runs on the io scheduler and the result comes back on the main thread.
 * On success the listener gets the code inside the reply's body, which is separate from the
 * reply's own code field.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;
import com.belrivo.qingmozhai.mvp.bean.list.UploadFeedbackResponse;
import com.belrivo.qingmozhai.mvp.model.UserFeedbackModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserFeedbackModelImpl implements UserFeedbackModel {

    /**
     * Set by the constructor and used in every callback without a null check.
     */
    UserFeedbackOnlistener mUserFeedbackOnlistener;

    public UserFeedbackModelImpl(UserFeedbackOnlistener mUserFeedbackOnlistener) {
        this.mUserFeedbackOnlistener = mUserFeedbackOnlistener;
    }

    public interface UserFeedbackOnlistener {
        void onSuccessFeedback(int code);
        void onFailureMsg(String msg);
    }

    @Override
    public void updateFeedback(BookFeedBack bookFeedBack) {
        ApiMangerClient.UploadFeedbackRequest(bookFeedBack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFeedbackResponse>() {
                    @Override
                    public void call(UploadFeedbackResponse uploadFeedbackResponse) {
                        // Success needs only a non-null reply with code 0. The body is not checked
                        // before body.code is read on the next line.
                        if (uploadFeedbackResponse!=null && uploadFeedbackResponse.code==0){
                            mUserFeedbackOnlistener.onSuccessFeedback(uploadFeedbackResponse.body.code);
                        }else{
                            // A non-zero code passes the server's errMsg to the listener.
                            mUserFeedbackOnlistener.onFailureMsg(uploadFeedbackResponse.errMsg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Thrown errors lose their details, and the listener receives the fixed
                        // text "error".
                        mUserFeedbackOnlistener.onFailureMsg("error");
                    }
                });
    }
}
