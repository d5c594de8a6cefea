/*
 * Contract for listing channels and the portlets within one channel.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface PageChannelModel {

    void getPageChannelList(String type);

    void QueryPortletList(int channelId);

    void QueryPortletDetail(int channelId, int portletId);


}
