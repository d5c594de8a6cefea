/*
 * Callbacks for the topic page: showing and hiding progress, an error message, and the portlet and
 * channel lists.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;

import java.util.List;

/**
 * 专题页面接口
 */
public interface BoutiqueView {

    void showProgress();

    void hideProgress();

    void showErrorMsg(String errorMsg);

    void showPortallist(List<Portlet> portlets);

    void showChannellist(List<PageChannel> channels);
}
