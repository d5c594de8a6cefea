/*
 * Base class for the banner widgets. getBanners records a position id, fetches that position's
 * banners through ApiMangerClient, and hands the response list to the subclass's show. Each show
 * stores the list in mAdList and renders it. Clicks come back as an index into mAdList through
 * onClickBanner, which passes the chosen Banner to a NativeStartWebHelper bound to the same
 * Activity.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;

import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBannersResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.List;

public abstract class BannerView {

    /**
     * Position ids sent as the request parameter in getBanners; AdBannerCBViewHolderCreator also
     * compares them to choose image styling.
     */
    public static final int  BANNER_TYPE_Boutique = 11;
    public static final int  BANNER_TYPE_START = 12;
    public static final int  BANNER_TYPE_HomePopDialog = 13;
    public static final int  BANNER_TYPE_Shelf_Banners = 14;
    public static final int  BANNER_TYPE_COUPON_BANNERS = 15;

    /**
     * Last position id requested; PopBannerView builds its preference key from it.
     */
    Integer mBannerType = 0;
    Activity mActivity = null;
    List<Banner> mAdList = null;
    private NativeStartWebHelper mStartWebHelper;

    public BannerView(Activity activity) {
        mActivity = activity;
        mStartWebHelper = new NativeStartWebHelper(mActivity);
    }


    public void getBanners(Integer positionId) {
        // Stored before the request so that show, which runs from onNext, sees the position the
        // data belongs to.
        mBannerType = positionId;
        ApiMangerClient.queryadListRequest(mBannerType)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DataResponse<QueryBannersResponse.Body>>() {


                    // Failures are dropped: show is not called, so the views keep whatever they
                    // last displayed.
                    @Override
                    public void onFailure(NetError e) {
                    }

                    @Override
                    public void onNext(DataResponse<QueryBannersResponse.Body> listDataResponse) {
                        // A null body also skips show. An empty or null banners list still reaches
                        // show, which hides the widget.
                        if (listDataResponse.body != null) {
                            show(listDataResponse.body.banners);
                        }
                    }
                });
    }

    public void onClickBanner(int pos) {
        // Ignores clicks that arrive before any list has been shown, and indexes at or past the
        // end, for example pos 3 with 3 banners.
        if (mAdList == null || mAdList.isEmpty() || mAdList.size() <= pos) {
            return;
        }
        Banner banner = mAdList.get(pos);
        mStartWebHelper.onClickBanner(banner);
    }

    public abstract void show(List<Banner> list);
}
