/*
 * Contract for paging messages and setting one message's status by id.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserMessageListModel {

    void getMessageList(int page);

    void updateMessageInfo(Integer messageId, String status);

}
