/*
 * Drives the portlet page screen with a page-channel model. Three requests fetch a channel list, a
 * portlet list, or portlet detail for an id and index, and each raises the view's progress
 * indicator before calling the model. The model answers through the listener callbacks on this
 * object. Each success callback shows its data and then hides the indicator, while a failure
 * passes only its message to the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.model.Impl.PageChannelModelImpl;
import com.belrivo.qingmozhai.mvp.model.PageChannelModel;
import com.belrivo.qingmozhai.mvp.presenter.PortailPagePresenter;
import com.belrivo.qingmozhai.mvp.view.PortailPageView;

import java.util.List;

/**
 * 类描述：精品视图页面<br>
 */
public class PortailPagePresenterImpl implements PortailPagePresenter,PageChannelModelImpl.PageChannelOnlistener{

    private PortailPageView mPortailPageView;

    private PageChannelModel mPageChannelModel;

    public PortailPagePresenterImpl(PortailPageView portailPageView) {
        this.mPortailPageView=portailPageView;
        // Passing this as the listener routes the model's results back to this presenter.
        mPageChannelModel=new PageChannelModelImpl(this);
    }

    @Override
    public void onSuccess(List<PageChannel> pageChannelList) {

        mPortailPageView.showChannellist(pageChannelList);
        mPortailPageView.hideProgress();
    }

    @Override
    public void onSuccessPortlet(List<Portlet> portletList) {
        mPortailPageView.showPortallist(portletList);
        mPortailPageView.hideProgress();
    }

    /**
     * totalCount and totalPage are forwarded unchanged alongside the list. The spinner from getPortailPageView
     * is hidden after the view has been updated.
     */
    @Override
    public void onSuccessPortletDetail(int totalCount, int totalPage, List<PortletBook> sortPortletDetailList) {
        mPortailPageView.showPortalDetail(totalCount,totalPage,sortPortletDetailList);
        mPortailPageView.hideProgress();
    }

    @Override
    public void onFailureMsg(String msg) {
        mPortailPageView.showErrorMsg(msg);
    }

    /**
     * 获取精品频道
     * @param pageChannelId 书籍频道Id
     */
    @Override
    public void getBoutiqueDetail(String pageChannelId) {
        mPortailPageView.showProgress();
        mPageChannelModel.getPageChannelList(pageChannelId);
    }

    /**
     * 获取精品视图下指定ID的详细信息
     *@param portletId
     */
    @Override
    public void getPotalDetail(int portletId) {
        // The indicator is raised before the model call, just as in the other two request methods.
        mPortailPageView.showProgress();
        mPageChannelModel.QueryPortletList(portletId);
    }

    @Override
    public void getPortailPageView(int id, int index) {
        mPortailPageView.showProgress();
        // index is forwarded as given, so any paging bounds are left to the model.
        mPageChannelModel.QueryPortletDetail(id,index);
    }


}
