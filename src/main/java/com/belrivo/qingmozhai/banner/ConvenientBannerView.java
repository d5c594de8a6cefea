/*
 * Shows a position's banners as a ConvenientBanner carousel, with a separate PageIndicatorView
 * kept in step through a page-change listener. For an empty list, show hides the container and
 * stops auto-turning. Otherwise it installs pages built with the BANNER_TYPE_Boutique style and
 * registers this object as the click listener. Page taps reach BannerView.onClickBanner as an
 * index into mAdList.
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

public class ConvenientBannerView extends BannerView implements OnItemClickListener{

    private PageIndicatorView mScrollIndicatorView = null;

    /**
     * Typed to Banner so that setPages can take mAdList directly.
     */
    private ConvenientBanner<Banner> mAdBanner = null;
    /**
     * Container that is hidden or shown as a whole, together with the carousel and the indicator.
     */
    private View mBannerLl;

    public ConvenientBannerView(Activity activity, View banner, ConvenientBanner<Banner> adBanner,
                                PageIndicatorView scrollIndicatorView) {
        super(activity);
        mBannerLl = banner;
        mAdBanner = adBanner;
        mScrollIndicatorView = scrollIndicatorView;
    }

    @Override
    public void show(List<Banner> list) {
        mAdList = list;
        // Stopping the turning keeps the hidden carousel from paging on its own.
        if (mAdList == null || mAdList.isEmpty()) {
            mBannerLl.setVisibility(View.GONE);
            if (mAdBanner.isTurning()) {
                mAdBanner.stopTurning();
            }
        } else {
            mBannerLl.setVisibility(View.VISIBLE);
            // The library's own dots are switched off just below, so this indicator is the only
            // page marker and needs the same count as the pages.
            mScrollIndicatorView.setCount(mAdList.size());
            mAdBanner.setPages(new AdBannerCBViewHolderCreator(BANNER_TYPE_Boutique), mAdList)
                    .setPointViewVisible(false).setOnItemClickListener(this);
        }
        // Set on every call to show, including for an empty list; it forwards the selected page
        // index to the indicator.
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

        // A single page disables looping and turning, and the indicator is made INVISIBLE, keeping
        // its space; PulledBannerView uses GONE instead.
        if (mAdList != null && mAdList.size() > 1) {
            // Looping and auto-turning are enabled together only when there are two or more pages
            // to cycle through.
            mAdBanner.setCanLoop(true);
            mAdBanner.startTurning(4000);
            mScrollIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mAdBanner.setCanLoop(false);
            mAdBanner.stopTurning();
            mScrollIndicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // pos is the page index within mAdList; the base class does the bounds check.
        onClickBanner(pos);
    }


}
