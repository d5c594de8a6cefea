/*
 * Connects a BookPayDialog to the views under a root view the caller supplies, and sends clicks on
 * the back, close and buy views to the dialog's onViewClicked. The constructor finds, casts and
 * stores each required view in the dialog's fields. It keeps the three clickable views in its own
 * fields so unbind can remove their listeners. Unlike the BookPayDialog2 binding, there is no
 * constructor that picks the window's decor view, so the caller chooses the search root. unbind
 * clears the dialog reference first, which makes a second call throw, then nulls each field and
 * detaches the listeners.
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

public class BookPayDialog_ViewBinding implements Unbinder {
  private BookPayDialog target;

  private View view2131296314;

  private View view2131296421;

  private View view2131296324;

  @UiThread
  public BookPayDialog_ViewBinding(BookPayDialog target, View source) {
    // source must already contain every id below; findRequiredView, findRequiredViewAsType and
    // castView throw IllegalStateException with the quoted description for a missing view or wrong
    // type.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    // Stored only so unbind can find this view again and remove its listener.
    view2131296314 = view;
    // Debouncing means a quick second tap on the same button is ignored until the first click's
    // reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, close and buy all land in one method, so the dialog must branch on the view id it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get no listener, so no reference is kept here.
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
    BookPayDialog target = this.target;
    // Guards against a repeat call; without it the listener removal below would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field resets so the dialog is released even if a later line throws.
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

    // Removing the listeners releases the anonymous listeners that hold the dialog.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
