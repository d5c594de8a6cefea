/*
 * Connects BookRackFragment's annotated view fields and its click handler to the views of a bound
 * layout, and later releases them. The constructor fills each field by id and expected type. It
 * then gives four views a click listener that forwards to the fragment's onClick. unbind reverses
 * both steps and can run only once per binding.
 */
package com.belrivo.qingmozhai.PageView.bookrack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belrivo.qingmozhai.R;
import com.rd.PageIndicatorView;

public class BookRackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private BookRackFragment target;

  /**
   * The four view fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view2131296684;

  private View view2131296783;

  private View view2131296592;

  private View view2131296814;

  @UiThread
  public BookRackFragment_ViewBinding(final BookRackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type. The field names in the strings appear in that failure message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mRackImageView = Utils.findRequiredViewAsType(source, R.id.rack_bg, "field 'mRackImageView'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'userIcon'", ImageView.class);
    target.alertUserImg = Utils.findRequiredViewAsType(source, R.id.profile_alert_img, "field 'alertUserImg'", ImageView.class);
    target.bannerTopLayout = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'bannerTopLayout'", LinearLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.pulled_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.rel_dot, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // All four clickable views route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.profile_ll, "method 'onClick'");
    view2131296684 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user_top, "method 'onClick'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_shelf_img, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
    view2131296814 = view;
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
    BookRackFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
    target.mRoot = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mRackImageView = null;
    target.userIcon = null;
    target.alertUserImg = null;
    target.bannerTopLayout = null;
    target.mConvenientBanner = null;
    target.mPageIndicatorView = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding on to the fragment through target.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
