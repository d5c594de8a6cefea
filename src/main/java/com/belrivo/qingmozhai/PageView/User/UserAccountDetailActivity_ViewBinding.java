/*
 * Binds UserAccountDetailActivity's tab and pager fields to views in its layout, and sets both to
 * null again on unbind.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

public class UserAccountDetailActivity_ViewBinding implements Unbinder {
  private UserAccountDetailActivity target;

  @UiThread
  public UserAccountDetailActivity_ViewBinding(UserAccountDetailActivity target) {
    // This form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountDetailActivity_ViewBinding(UserAccountDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountDetailActivity target = this.target;
    // A second unbind throws. Subclasses that override unbind must call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
