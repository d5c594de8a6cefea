/*
 * Butter Knife binding that fills the activity's view fields from its layout and clears them
 * again. The one-argument constructor searches from the window decor view. The two-argument
 * constructor looks up each id under the given root and fails if a view is absent or of another
 * type. unbind nulls the fields and drops the target, so a second call throws.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BookStackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null means the bindings have been cleared.
   */
  private BookStackDetailActivity target;

  @UiThread
  public BookStackDetailActivity_ViewBinding(BookStackDetailActivity target) {
    // The decor view is the root, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStackDetailActivity_ViewBinding(BookStackDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the view is missing or of the
    // wrong class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStackDetailBg = Utils.findRequiredViewAsType(source, R.id.stack_detail_bg, "field 'mStackDetailBg'", FrameLayout.class);
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'mIndicatorLl'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mStackDetailCategoryLl = Utils.findRequiredViewAsType(source, R.id.stack_detail_category_ll, "field 'mStackDetailCategoryLl'", LinearLayout.class);
    target.mCategoryTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.category_flowlayout, "field 'mCategoryTagFlowLayout'", TagFlowLayout.class);
    target.mStatusTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.status_flowlayout, "field 'mStatusTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStackDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mStackDetailBg = null;
    target.mBackIcon = null;
    target.mTvTitle = null;
    target.mIndicatorLl = null;
    target.mRecyclerView = null;
    target.mStackDetailCategoryLl = null;
    target.mCategoryTagFlowLayout = null;
    target.mStatusTagFlowLayout = null;
  }
}
