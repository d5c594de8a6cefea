/*
 * Submits user feedback. updateFeedback hands the BookFeedBack object to a feedback model built in
 * the constructor, and the model's success callback passes the result code on to the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;
import com.belrivo.qingmozhai.mvp.model.Impl.UserFeedbackModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserFeedbackModel;
import com.belrivo.qingmozhai.mvp.presenter.UserFeedbackPresenter;
import com.belrivo.qingmozhai.mvp.view.UserFeedBackView;

public class UseFeedbackPresenterImpl implements UserFeedbackPresenter,UserFeedbackModelImpl.UserFeedbackOnlistener{

    private UserFeedBackView mUserFeedbackView;

    private UserFeedbackModel mUserFeedbackModel;


    public UseFeedbackPresenterImpl(UserFeedBackView userFeedbackView) {
        this.mUserFeedbackView=userFeedbackView;
        this.mUserFeedbackModel=new UserFeedbackModelImpl(this);
    }

    @Override
    public void onSuccessFeedback(int code) {
        // The int code reaches the view as the model delivered it; this class does not interpret
        // it.
        mUserFeedbackView.showFeedBack(code);
    }

    @Override
    public void onFailureMsg(String msg) {

    }

    @Override
    public void updateFeedback(BookFeedBack bookFeedBack) {
        mUserFeedbackModel.updateFeedback(bookFeedBack);
    }
}
