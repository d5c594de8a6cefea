/*
 * Wires the feedback screen to its layout with Butter Knife. The constructor finds the two edit
 * fields and the submit view in the given source view and stores them on the activity, and unbind
 * releases them. Unbind must run once, after binding; a second call throws.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * Binds the feedback screen's two text fields and the submit button's click handler.
 */
public class UserFeelBackActivity_ViewBinding implements Unbinder {
  private UserFeelBackActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity holds no field for this
   * view.
   */
  private View enterView;

  @UiThread
  public UserFeelBackActivity_ViewBinding(final UserFeelBackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feelback_edit, "field 'feedbackEdit'", EditText.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.conact_you_edit, "field 'contactEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter, "method 'onClick'");
    enterView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap reaches onClick once.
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
    UserFeelBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdit = null;
    target.contactEdit = null;

    enterView.setOnClickListener(null);
    enterView = null;
  }
}
