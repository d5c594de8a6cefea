/*
 * Callbacks for user feedback: an error message, or a result code.
 */
package com.belrivo.qingmozhai.mvp.view;

/**
 * 用户反馈
 */
public interface UserFeedBackView {

    void showErrorMsg(String errCodeMsg);

    void showFeedBack(int errCode);
}
