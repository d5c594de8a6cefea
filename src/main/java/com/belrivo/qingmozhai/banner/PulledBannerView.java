/*
 * Uses the same carousel flow as ConvenientBannerView, but for shelf banners: pages are built with
 * the BANNER_TYPE_Shelf_Banners style, and a separate PageIndicatorView follows page changes. An
 * empty list stops turning and hides the layout, then returns, so no pages or listeners are set in
 * that case.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.rd.PageIndicatorView;

import java.util.List;

public class PulledBannerView extends BannerView implements OnItemClickListener{

    private View mBannerLayout = null;
    private ConvenientBanner<Banner> mAdBanner = null;
    private PageIndicatorView mScrollIndicatorView = null;

    public PulledBannerView(Activity activity, View bannerLayout, ConvenientBanner<Banner> adBanner, PageIndicatorView scrollIndicatorView) {
        super(activity);
        mBannerLayout = bannerLayout;
        mAdBanner = adBanner;
        mScrollIndicatorView = scrollIndicatorView;
    }
    @Override
    public void show(List<Banner> list) {
        mAdList = list;
        // Returns early, unlike ConvenientBannerView, so the pages and page listener from any
        // earlier call stay in place while the layout is hidden.
        if (mAdList == null || mAdList.size() <= 0) {
            if (mAdBanner.isTurning()) {
                mAdBanner.stopTurning();
            }
            mBannerLayout.setVisibility(View.GONE);
            return;
        }

        mBannerLayout.setVisibility(View.VISIBLE);
        // The indicator count must match the number of pages, because the library's dots are
        // hidden.
        mScrollIndicatorView.setCount(mAdList.size());
        mAdBanner.setPages(new AdBannerCBViewHolderCreator(BANNER_TYPE_Shelf_Banners), mAdList)
                .setPointViewVisible(false).setOnItemClickListener(this);

        // Forwards each selected page index to the indicator so the two stay aligned.
        mAdBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int index) {
                mScrollIndicatorView.setSelection(index);
            }

            @Override
            public void onScrollStateChanged(RecyclerView v, int newState) {
            }
        });

        // Looping and auto-turning go together for two or more banners. A single banner stops the
        // turning, and the indicator is set to GONE so it takes no space.
        if (mAdList.size() > 1) {
            mAdBanner.setCanLoop(true);
            mAdBanner.startTurning(4000);
            mScrollIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mAdBanner.setCanLoop(false);
            mAdBanner.stopTurning();
            mScrollIndicatorView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(int pos) {
        // The page index goes to the base class, which checks it against mAdList.
        onClickBanner(pos);
    }
}
