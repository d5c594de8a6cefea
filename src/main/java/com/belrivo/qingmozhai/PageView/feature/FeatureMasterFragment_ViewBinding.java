/*
 * Butter Knife binding for the feature master fragment. The constructor finds the tab indicator,
 * the view pager and the state controller in the source view and assigns them to the fragment's
 * fields, failing with an exception if any of the three ids is missing. Unbind nulls all three
 * fields and throws if it is called after the bindings were already cleared.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FeatureMasterFragment_ViewBinding implements Unbinder {
  private FeatureMasterFragment target;

  @UiThread
  public FeatureMasterFragment_ViewBinding(FeatureMasterFragment target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureMasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
    target.mXStateController = null;
  }
}
