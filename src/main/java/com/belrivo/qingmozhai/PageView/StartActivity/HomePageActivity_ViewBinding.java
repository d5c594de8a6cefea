/*
 * Wires a HomePageActivity to its layout: the constructor looks up each view by resource id,
 * stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick(View). References to the ten clickable views are kept here so unbind()
 * can detach their listeners later. Binding happens once on the UI thread. unbind() then clears
 * every field and listener, and a second unbind() call throws.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Once it is null the binding counts as cleared, which is how a repeated
   * unbind() is detected.
   */
  private HomePageActivity target;

  /**
   * Each of the View fields below holds one clicked view only so unbind() can remove its listener.
   * None of them is read anywhere else.
   */
  private View drawerLayoutUserView;

  private View userChangeView;

  private View userRechargeView;

  private View closeDrawerView;

  private View historyViewView;

  private View userMessageView;

  private View countInfoView;

  private View problemPostView;

  private View userSettingView;

  private View cardCouponItemView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class. The quoted text names the member in that error message.
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mIndicatorView'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mViewPager'", SViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Views that are both stored and clickable are looked up untyped first, so one reference can
    // be cast into the field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.drawer_layout_user, "field 'drawerLayoutUser' and method 'onClick'");
    target.drawerLayoutUser = Utils.castView(view, R.id.drawer_layout_user, "field 'drawerLayoutUser'", LinearLayout.class);
    drawerLayoutUserView = view;
    // Every listener forwards to the same target.onClick(View) and passes the clicked view, so the
    // activity tells the ten sources apart by that view. The debouncing base filters rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_change, "field 'userChangeTv' and method 'onClick'");
    target.userChangeTv = Utils.castView(view, R.id.user_change, "field 'userChangeTv'", TextView.class);
    userChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgAlertImg = Utils.findRequiredViewAsType(source, R.id.message_alert_img, "field 'msgAlertImg'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'userIcon'", CircleImageView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    target.CoinNumber = Utils.findRequiredViewAsType(source, R.id.coin_number, "field 'CoinNumber'", TextView.class);
    target.bookCoupon = Utils.findRequiredViewAsType(source, R.id.book_coupon, "field 'bookCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_rechage, "field 'tongban' and method 'onClick'");
    target.tongban = Utils.castView(view, R.id.user_rechage, "field 'tongban'", TextView.class);
    userRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardCouponDesc = Utils.findRequiredViewAsType(source, R.id.card_coupon_desc, "field 'cardCouponDesc'", TextView.class);
    target.cardCouponNum = Utils.findRequiredViewAsType(source, R.id.card_coupon, "field 'cardCouponNum'", TextView.class);
    target.cardCouponAlertImg = Utils.findRequiredViewAsType(source, R.id.card_coupon_alert_img, "field 'cardCouponAlertImg'", ImageView.class);
    target.mExtItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.extItem_recyclerView, "field 'mExtItemRecyclerView'", RecyclerView.class);
    // From here on, seven views are bound for clicks only. No activity field receives them, and
    // the reference kept in this class is their sole handle for unbinding.
    view = Utils.findRequiredView(source, R.id.close_drawer, "method 'onClick'");
    closeDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_view, "method 'onClick'");
    historyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "method 'onClick'");
    userMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_info, "method 'onClick'");
    countInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_post, "method 'onClick'");
    problemPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onClick'");
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_coupon_item, "method 'onClick'");
    cardCouponItemView = view;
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
    // Reading and clearing target before anything else makes a second unbind() fail fast instead
    // of writing nulls into an activity that was already released.
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all sixteen view fields drops the activity's references into the view tree.
    target.mIndicatorView = null;
    target.mViewPager = null;
    target.drawerLayout = null;
    target.drawerLayoutUser = null;
    target.userName = null;
    target.userChangeTv = null;
    target.msgAlertImg = null;
    target.userIcon = null;
    target.userDesc = null;
    target.CoinNumber = null;
    target.bookCoupon = null;
    target.tongban = null;
    target.cardCouponDesc = null;
    target.cardCouponNum = null;
    target.cardCouponAlertImg = null;
    target.mExtItemRecyclerView = null;

    // Removing each listener matters because the anonymous listeners capture the activity. Without
    // this, a view that outlives unbind() would keep the activity reachable and still deliver
    // clicks to it.
    drawerLayoutUserView.setOnClickListener(null);
    drawerLayoutUserView = null;
    userChangeView.setOnClickListener(null);
    userChangeView = null;
    userRechargeView.setOnClickListener(null);
    userRechargeView = null;
    closeDrawerView.setOnClickListener(null);
    closeDrawerView = null;
    historyViewView.setOnClickListener(null);
    historyViewView = null;
    userMessageView.setOnClickListener(null);
    userMessageView = null;
    countInfoView.setOnClickListener(null);
    countInfoView = null;
    problemPostView.setOnClickListener(null);
    problemPostView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    cardCouponItemView.setOnClickListener(null);
    cardCouponItemView = null;
  }
}
