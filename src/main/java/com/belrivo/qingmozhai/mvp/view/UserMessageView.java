/*
 * Callbacks for the message list: a page of messages with its total, an error with code and
 * message, and the success or failure of a message update.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.MsgInfo;

import java.util.List;

/**
 * 显示用户消息列表
 */
public interface UserMessageView {

    void showMessageList(int page, int total, List<MsgInfo> msgInfos);

    void showErrorMsg(int errCode, String errMsg);

    void onSuccessMessageUpdate();

    void onFailureMessageUpdate(String errMsg);
}
