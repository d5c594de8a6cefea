/*
 * Links FeatureFragment's annotated fields and its click handler to views in the inflated layout.
 * Views are looked up and type-checked in the constructor, and the profile image's clicks are
 * routed to target.onClick. unbind nulls every reference it set and removes the click listener, so
 * the binder cannot be unbound twice.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FeatureFragment_ViewBinding implements Unbinder {
    private FeatureFragment target;

    private View profileImageView;

    @UiThread
    public FeatureFragment_ViewBinding(final FeatureFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the expected type; the quoted text names the
        // field that failed.
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorView'", ScrollIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        profileImageView = Utils.findRequiredView(source, R.id.profile_image, "method 'onClick'");
        // A debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to the fragment.
        profileImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureFragment target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicatorView = null;
        target.mViewPager = null;
        target.mLine = null;
        target.mAppbar = null;

        // Removing the listener releases the anonymous class's hold on the fragment before the
        // view reference is dropped.
        profileImageView.setOnClickListener(null);
        profileImageView = null;
    }
}
