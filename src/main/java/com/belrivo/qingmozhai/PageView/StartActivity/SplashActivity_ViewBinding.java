/*
 * Binds SplashActivity's picture and skip label from the layout and routes clicks on the label to
 * onClick(View). unbind() clears both fields and the listener, and throws if it is called twice.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind() can detach the label's listener.
   */
  private View splashAnmiTvView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
    // Looked up untyped so that one reference serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.splash_anmi_tv, "field 'splashAnmiTv' and method 'onClick'");
    target.splashAnmiTv = Utils.castView(view, R.id.splash_anmi_tv, "field 'splashAnmiTv'", TextView.class);
    splashAnmiTvView = view;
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
    SplashActivity target = this.target;
    // A null target means the bindings were already cleared, and failing here stops a double
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImage = null;
    target.splashAnmiTv = null;

    splashAnmiTvView.setOnClickListener(null);
    splashAnmiTvView = null;
  }
}
