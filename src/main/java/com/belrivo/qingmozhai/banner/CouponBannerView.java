/*
 * Reduces a position's banners to a single button. The button is hidden when the list is null or
 * empty. Otherwise it is shown and wired so that a tap opens the first banner through
 * onClickBanner(0), and any later banners in the list cannot be reached from it.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belrivo.qingmozhai.mvp.bean.Banner;

import java.util.List;

public class CouponBannerView extends BannerView implements OnItemClickListener{

    private View mCouponBtn = null;
    public CouponBannerView(Activity activity, View couponBtn) {
        super(activity);
        mCouponBtn = couponBtn;

    }

    @Override
    public void show(List<Banner> list) {
        mAdList = list;
        if (mAdList == null || mAdList.size() <= 0) {
            mCouponBtn.setVisibility(View.GONE);
            return;
        }

        mCouponBtn.setVisibility(View.VISIBLE);
        mCouponBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The fixed index 0 is always within range here, because show returned early for
                // an empty list.
                CouponBannerView.this.onItemClick(0);
            }
        });
    }

    @Override
    public void onItemClick(int pos){
        onClickBanner(pos);
    }
}
