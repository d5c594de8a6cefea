/*
 * Connects BookPayDialog's view fields to the views with matching ids in the given layout, and
 * throws if a required view is missing or of the wrong type. The more-chapters button also gets a
 * click listener that forwards to onClickBayAll. unbind nulls every field, removes that listener,
 * and can run only once.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

public class BookPayDialog_ViewBinding implements Unbinder {
  private BookPayDialog target;

  private View bayMoreView;

  @UiThread
  public BookPayDialog_ViewBinding(final BookPayDialog target, View source) {
    this.target = target;

    target.bayView = Utils.findRequiredViewAsType(source, R.id.bay_parent, "field 'bayView'", LinearLayout.class);
    target.feeView = Utils.findRequiredViewAsType(source, R.id.chapter_fee, "field 'feeView'", TextView.class);
    target.coreView = Utils.findRequiredViewAsType(source, R.id.user_core, "field 'coreView'", TextView.class);
    target.bookcView = Utils.findRequiredViewAsType(source, R.id.user_book, "field 'bookcView'", TextView.class);
    target.autoBayView = Utils.findRequiredViewAsType(source, R.id.bay_box, "field 'autoBayView'", CheckBox.class);
    target.baybutton = Utils.findRequiredViewAsType(source, R.id.bay_book, "field 'baybutton'", Button.class);
    View view;
    // Fetched as a plain View first, so the same object fills the field and is kept so that unbind
    // can remove its click listener.
    view = Utils.findRequiredView(source, R.id.bay_book_more, "field 'bayMorebutton' and method 'onClickBayAll'");
    target.bayMorebutton = Utils.castView(view, R.id.bay_book_more, "field 'bayMorebutton'", Button.class);
    bayMoreView = view;
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap opens the purchase screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBayAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPayDialog target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of touching
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bayView = null;
    target.feeView = null;
    target.coreView = null;
    target.bookcView = null;
    target.autoBayView = null;
    target.baybutton = null;
    target.bayMorebutton = null;

    bayMoreView.setOnClickListener(null);
    bayMoreView = null;
  }
}
