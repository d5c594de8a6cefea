/*
 * Butter Knife binding for the fragment: it looks up the tab strip, pager and state controller
 * under the given root view and assigns them to the fragment's fields. unbind nulls them again,
 * and a second call throws IllegalStateException.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BookStackFragment_ViewBinding implements Unbinder {
  private BookStackFragment target;

  @UiThread
  public BookStackFragment_ViewBinding(BookStackFragment target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The lookup fails if the layout lacks this id or the view is not a CustomXStateController.
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStackFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
    target.mXStateController = null;
  }
}
