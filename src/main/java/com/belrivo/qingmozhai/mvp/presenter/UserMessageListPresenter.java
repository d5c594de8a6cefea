/*
 * Presenter contract to page through messages and to update one message by id with a String flag.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface UserMessageListPresenter {

    void getMessageList(int page);

    void updateMessageInfo(Integer messageId, String flag);
}
