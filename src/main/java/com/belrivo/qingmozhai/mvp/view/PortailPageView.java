/*
 * Callbacks for the portal page: showing and hiding progress, portlets, channels, ads, an error
 * message, and one portlet's books with its current and total page.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;

import java.util.List;

/**
 * 显示专题划分
 */
public interface PortailPageView {

    void showProgress();

    void hideProgress();

    void showPortallist(List<Portlet> portlets);

    void showChannellist(List<PageChannel> channels);

    /**
     * Ads arrive as PageChannel items, the same type as the channel list.
     */
    void showAdlist(List<PageChannel> ads);

    void showErrorMsg(String errMsg);

    void showPortalDetail(int cPage, int tPage, List<PortletBook> books);
}
