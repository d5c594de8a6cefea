/*
 * Requests banners for a position from a BannerModelImpl and shows them on a BannerView. The
 * presenter is the model's listener, so getBanners returns at once and onSuccessAd later passes
 * the list to show. No failure callback is handled in this class, so only a successful result
 * reaches the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.banner.BannerView;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.model.BannerModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BannerModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.BannerPresenter;

import java.util.List;

public class BannerPresenterImpl implements BannerPresenter, BannerModelImpl.BannerOnlistener {

    private BannerModel mBannerModel;
    private BannerView mBannerView;

    public BannerPresenterImpl(BannerView mainPageView) {
        this.mBannerModel = new BannerModelImpl(this);
        this.mBannerView = mainPageView;
    }

    @Override
    public void getBanners(Integer positionId) {
        mBannerModel.getBannerList(positionId);
    }

    @Override
    public void onSuccessAd(List<Banner> banners) {
        mBannerView.show(banners);
    }
}
