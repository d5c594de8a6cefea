/*
 * Drives the boutique channel screen. Each request first shows the progress indicator, then asks a
 * page-channel model for either a channel list or a portlet list. The model replies through the
 * listener callbacks on this object, where a successful list is shown and the indicator is then
 * hidden. A failure only passes its message to the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.model.Impl.PageChannelModelImpl;
import com.belrivo.qingmozhai.mvp.model.PageChannelModel;
import com.belrivo.qingmozhai.mvp.presenter.BoutiquePresenter;
import com.belrivo.qingmozhai.mvp.view.BoutiqueView;

import java.util.List;

/**
 * 类描述：精品视图页面<br>
 */
public class BoutiquePresenterImpl implements BoutiquePresenter,PageChannelModelImpl.PageChannelOnlistener{

    private BoutiqueView mBoutiqueView;

    private PageChannelModel mBoutiqueModel;

    public BoutiquePresenterImpl(BoutiqueView boutiqueView) {
        this.mBoutiqueView=boutiqueView;
        // The model is given this presenter as its listener, so its results reach the callback
        // methods of this class.
        mBoutiqueModel=new PageChannelModelImpl(this);
    }

    @Override
    public void onSuccess(List<PageChannel> pageChannelList) {

        mBoutiqueView.showChannellist(pageChannelList);
        // Hiding after showing keeps the indicator up until the view has its data.
        mBoutiqueView.hideProgress();
    }

    @Override
    public void onSuccessPortlet(List<Portlet> portletList) {
        mBoutiqueView.showPortallist(portletList);
        mBoutiqueView.hideProgress();
    }

    @Override
    public void onSuccessPortletDetail(int totalCount, int totalPage, List<PortletBook> sortPortletDetailList) {

    }

    @Override
    public void onFailureMsg(String msg) {
        mBoutiqueView.showErrorMsg(msg);
    }

    /**
     * 获取精品频道指定Id下的视图
     * @param pageChannelId 书籍频道Id
     */
    @Override
    public void getBoutiqueDetail(String pageChannelId) {
        // showProgress runs before the request, so the indicator is already visible even if the
        // model answers at once.
        mBoutiqueView.showProgress();
        mBoutiqueModel.getPageChannelList(pageChannelId);
    }

    /**
     * 获取精品视图下指定ID的详细信息
     *@param portletId
     */
    @Override
    public void getPotalDetail(int portletId) {
        mBoutiqueView.showProgress();
        mBoutiqueModel.QueryPortletList(portletId);
    }


}
