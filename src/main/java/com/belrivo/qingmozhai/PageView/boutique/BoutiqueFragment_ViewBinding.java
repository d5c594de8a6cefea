/*
 * Links BoutiqueFragment's annotated fields to views in a source view and sends clicks on the
 * profile image and the search box to the fragment's onClick. The constructor looks up each view
 * by id; Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or of the
 * wrong type, naming the field or method in the message. unbind reverses all of it and may run
 * only once.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belrivo.qingmozhai.R;
import com.rd.PageIndicatorView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BoutiqueFragment_ViewBinding implements Unbinder {
    private BoutiqueFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View profileImageView;
    private View searchUserTopView;

    @UiThread
    public BoutiqueFragment_ViewBinding(final BoutiqueFragment target, View source) {
        this.target = target;

        View view;
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.alertUserImg = Utils.findRequiredViewAsType(source, R.id.profile_alert_img, "field 'alertUserImg'", ImageView.class);
        target.mBannerLl = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'mBannerLl'", FrameLayout.class);
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'adBanner'", ConvenientBanner.class);
        target.mBannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicatorView'", PageIndicatorView.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorView'", ScrollIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.profile_image, "method 'onClick'");
        profileImageView = view;
        // DebouncingOnClickListener drops further clicks until the first one is handled, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_user_top, "method 'onClick'");
        searchUserTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoutiqueFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.alertUserImg = null;
        target.mBannerLl = null;
        target.adBanner = null;
        target.mBannerIndicatorView = null;
        target.mIndicatorView = null;
        target.mViewPager = null;

        // Removing the listeners breaks the link from these views back to the fragment, which the
        // anonymous listeners held.
        profileImageView.setOnClickListener(null);
        profileImageView = null;
        searchUserTopView.setOnClickListener(null);
        searchUserTopView = null;
    }
}
