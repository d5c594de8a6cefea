/*
 * Connects a BookPayDialog2 to the views in its window and sends clicks on the back, close and buy
 * views to the dialog's onViewClicked. The constructors find each required view by id, cast it and
 * store it in the matching dialog field. The three clickable views are also kept in this object's
 * own fields, so unbind can remove their listeners later. unbind can run only once. It clears the
 * dialog reference first, then nulls every dialog field and detaches the three listeners.
 */
package com.belrivo.qingmozhai.PageView.read.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

public class BookPayDialog2_ViewBinding implements Unbinder {
  private BookPayDialog2 target;

  private View view2131296314;

  private View view2131296421;

  private View view2131296324;

  @UiThread
  public BookPayDialog2_ViewBinding(BookPayDialog2 target) {
    // Searches from the dialog window's decor view, so the dialog's layout must already be in
    // place; otherwise each required lookup in the other constructor fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPayDialog2_ViewBinding(final BookPayDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and puts the quoted
    // description into the message; findRequiredViewAsType and castView do the same for a missing
    // view or wrong type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    // Kept so unbind can take the listener off this exact view.
    view2131296314 = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only stored on the dialog, with no reference kept here,
    // because unbind has no listener to remove from them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartChapterName = Utils.findRequiredViewAsType(source, R.id.start_chapter_name, "field 'mStartChapterName'", TextView.class);
    target.mPayChapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_chapter_recyclerView, "field 'mPayChapterRecyclerView'", RecyclerView.class);
    target.mPayFee = Utils.findRequiredViewAsType(source, R.id.pay_fee, "field 'mPayFee'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mAutoPay = Utils.findRequiredViewAsType(source, R.id.auto_pay, "field 'mAutoPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bay_book, "field 'mBayBook' and method 'onViewClicked'");
    target.mBayBook = Utils.castView(view, R.id.bay_book, "field 'mBayBook'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'mPayLl'", LinearLayout.class);
    target.mCouponBtn = Utils.findRequiredViewAsType(source, R.id.coupon_btn, "field 'mCouponBtn'", TextView.class);
    target.mPayModeRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_mode_recyclerView, "field 'mPayModeRecyclerView'", RecyclerView.class);
    target.mPayProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_product_recyclerView, "field 'mPayProductRecyclerView'", RecyclerView.class);
    target.mRechargeLl = Utils.findRequiredViewAsType(source, R.id.recharge_ll, "field 'mRechargeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPayDialog2 target = this.target;
    // A second unbind, or one after a failed constructor left target null, ends here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding no longer points at the dialog even if a
    // later step throws.
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mCloseBtn = null;
    target.mStartChapterName = null;
    target.mPayChapterRecyclerView = null;
    target.mPayFee = null;
    target.mDiscount = null;
    target.mBalance = null;
    target.mAutoPay = null;
    target.mBayBook = null;
    target.mPayLl = null;
    target.mCouponBtn = null;
    target.mPayModeRecyclerView = null;
    target.mPayProductRecyclerView = null;
    target.mRechargeLl = null;

    // Taking the listeners off stops the views from holding the anonymous listeners, which still
    // refer to the dialog.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
