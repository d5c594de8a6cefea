/*
 * Implements BannerModel by querying ads for an id on the io scheduler and handing the banner list
 * to a BannerOnlistener on the Android main thread. Only a response with code 0 reaches the
 * listener; other codes and thrown errors produce no callback.
 */
package com.belrivo.qingmozhai.mvp.model.Impl;

import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBannersResponse;
import com.belrivo.qingmozhai.mvp.model.BannerModel;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BannerModelImpl implements BannerModel{

    /**
     * Package-private; it is set once in the constructor and read only from the main-thread
     * success callback.
     */
    BannerOnlistener mBannerOnlistener;

    public BannerModelImpl(BannerOnlistener listener) {
        this.mBannerOnlistener=listener;
    }

    @Override
    public void getBannerList(Integer positionId) {
        ApiMangerClient.queryadListRequest(positionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryBannersResponse>() {
                    @Override
                    public void call(QueryBannersResponse queryBannersResponse) {
                        if(queryBannersResponse!=null&&queryBannersResponse.code==0){
                            mBannerOnlistener.onSuccessAd(queryBannersResponse.body.banners);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * It has a single success method, so callers get no signal when loading fails.
     */
    public interface BannerOnlistener {
        void onSuccessAd(List<Banner> banners);
    }
}
