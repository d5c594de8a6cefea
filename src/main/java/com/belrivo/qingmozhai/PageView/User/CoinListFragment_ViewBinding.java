/*
 * Binds CoinListFragment's list and help-icon fields to views found in source, and sets both to
 * null again on unbind.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CoinListFragment_ViewBinding implements Unbinder {
  private CoinListFragment target;

  @UiThread
  public CoinListFragment_ViewBinding(CoinListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the error.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_coin_list_view, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.helpBt = Utils.findRequiredViewAsType(source, R.id.user_coin_desc_img, "field 'helpBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinListFragment target = this.target;
    // A second unbind throws. Subclasses that override unbind must call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
    target.helpBt = null;
  }
}
