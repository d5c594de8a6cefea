/*
 * Connects the user message list screen to its model. getMessageList and updateMessageInfo pass
 * requests down, and the model's listener callbacks send page data, errors and update results
 * straight back to the view unchanged. The presenter keeps no state beyond the two references set
 * in the constructor.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.MsgInfo;
import com.belrivo.qingmozhai.mvp.model.Impl.UserMessageListModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserMessageListModel;
import com.belrivo.qingmozhai.mvp.presenter.UserMessageListPresenter;
import com.belrivo.qingmozhai.mvp.view.UserMessageView;

import java.util.List;

/**
 * 显示用户消息列表
 */
public class UserMessageListPresenterImpl implements UserMessageListPresenter,
        UserMessageListModelImpl.MessageListOnlistener {

    private UserMessageView mUserMessageView;
    private UserMessageListModel mUserMessageListModel;

    public UserMessageListPresenterImpl(UserMessageView userMessageView) {
        this.mUserMessageView = userMessageView;
        // Passing this makes the presenter the model's listener, so results arrive on the
        // callbacks below.
        mUserMessageListModel = new
                UserMessageListModelImpl(this);
    }

    @Override
    public void onSuccessMessageList(int cPage, int tPage, List<MsgInfo> msgInfos) {
        mUserMessageView.showMessageList(cPage, tPage, msgInfos);
    }

    @Override
    public void onFailureMsg(int errCode, String errMsg) {
        mUserMessageView.showErrorMsg(errCode, errMsg);
    }

    @Override
    public void onSuccessMessageUpdate() {
        mUserMessageView.onSuccessMessageUpdate();
    }

    @Override
    public void onFailureMessageUpdate(String errMsg) {
        mUserMessageView.onFailureMessageUpdate(errMsg);
    }

    @Override
    public void updateMessageInfo(Integer messageId, String status) {
        mUserMessageListModel.updateMessageInfo(messageId, status);
    }

    @Override
    public void getMessageList(int page) {
        mUserMessageListModel.getMessageList(page);
    }
}
