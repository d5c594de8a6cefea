/*
 * The constructor finds every view by id and stores each one into the dialog's fields. It fails
 * with an exception naming the field when an id is missing or the view has the wrong type. Six
 * clickable views get debounced listeners, and each of these views is also kept in a field of this
 * object. unbind can therefore remove their listeners after it has cleared the dialog's fields.
 * unbind works once; a second call throws. The one-argument form searches the dialog window's
 * decor view, so the dialog's content view must already be set.
 */
package com.belrivo.qingmozhai.PageView.read.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * Binds the views of ReadSettingDialog's layout (layout_read_aa_set) to its fields and routes the
 * brightness and font size buttons to their handlers. unbind undoes both.
 */
public class ReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ReadSettingDialog target;

  /**
   * Held here because unbind clears the dialog's own field first but still needs this view to
   * remove its listener.
   */
  private View ivBrightnessMinusView;

  private View ivBrightnessPlusView;

  private View tvFontsizeMinusView;

  private View tvFontsizePlusView;

  private View viewTextDownView;

  private View viewTextUpView;

  @UiThread
  public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
    // Searching from the decor view covers all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSettingDialog_ViewBinding(final ReadSettingDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast to the field's type, stored,
    // then given its listener.
    View view;
    target.cbVolume = Utils.findRequiredViewAsType(source, R.id.cbVolume, "field 'cbVolume'", CheckBox.class);
    target.gvTheme = Utils.findRequiredViewAsType(source, R.id.gvTheme, "field 'gvTheme'", RecyclerView.class);
    // The description string becomes part of the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus' and method 'brightnessMinus'");
    target.ivBrightnessMinus = Utils.castView(view, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus'", ImageView.class);
    ivBrightnessMinusView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted and run
    // on the main thread. That gate is shared by all such listeners, so a fast double tap moves
    // brightness only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brightnessMinus();
      }
    });
    // Seek bars get only the field; no listener is attached here.
    target.seekbarLightness = Utils.findRequiredViewAsType(source, R.id.seekbarLightness, "field 'seekbarLightness'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus' and method 'brightnessPlus'");
    target.ivBrightnessPlus = Utils.castView(view, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus'", ImageView.class);
    ivBrightnessPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brightnessPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus' and method 'fontsizeMinus'");
    target.tvFontsizeMinus = Utils.castView(view, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'", TextView.class);
    tvFontsizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsizeMinus();
      }
    });
    target.seekbarFontSize = Utils.findRequiredViewAsType(source, R.id.seekbarFontSize, "field 'seekbarFontSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus' and method 'fontsizePlus'");
    target.tvFontsizePlus = Utils.castView(view, R.id.tvFontsizePlus, "field 'tvFontsizePlus'", TextView.class);
    tvFontsizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsizePlus();
      }
    });
    // These views are bound as fields only, with no click routing.
    target.mCbFontDefault = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_font_default, "field 'mCbFontDefault'", CheckBox.class);
    target.mRbSimulation = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_simulation, "field 'mRbSimulation'", RadioButton.class);
    target.mRbCover = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_cover, "field 'mRbCover'", RadioButton.class);
    target.mRbSlide = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_slide, "field 'mRbSlide'", RadioButton.class);
    target.mRbScroll = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_scroll, "field 'mRbScroll'", RadioButton.class);
    target.cbAutoBrightness = Utils.findRequiredViewAsType(source, R.id.cbAutoBrightness, "field 'cbAutoBrightness'", CheckBox.class);
    target.rlReadAaSet = Utils.findRequiredViewAsType(source, R.id.layout_read_aa_set, "field 'rlReadAaSet'", LinearLayout.class);
    target.textSizeView = Utils.findRequiredViewAsType(source, R.id.view_text_size, "field 'textSizeView'", TextView.class);
    // view_text_down and view_text_up share the handlers of the minus and plus labels.
    view = Utils.findRequiredView(source, R.id.view_text_down, "field 'textSizeDown' and method 'fontsizeMinus'");
    target.textSizeDown = Utils.castView(view, R.id.view_text_down, "field 'textSizeDown'", TextView.class);
    viewTextDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsizeMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_text_up, "field 'textSizeUp' and method 'fontsizePlus'");
    target.textSizeUp = Utils.castView(view, R.id.view_text_up, "field 'textSizeUp'", TextView.class);
    viewTextUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsizePlus();
      }
    });
    target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
    target.mRbNone = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_none, "field 'mRbNone'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips on any later call.
    this.target = null;

    // Nulling the dialog's fields lets the views be collected even while the dialog object stays
    // alive.
    target.cbVolume = null;
    target.gvTheme = null;
    target.ivBrightnessMinus = null;
    target.seekbarLightness = null;
    target.ivBrightnessPlus = null;
    target.tvFontsizeMinus = null;
    target.seekbarFontSize = null;
    target.tvFontsizePlus = null;
    target.mCbFontDefault = null;
    target.mRbSimulation = null;
    target.mRbCover = null;
    target.mRbSlide = null;
    target.mRbScroll = null;
    target.cbAutoBrightness = null;
    target.rlReadAaSet = null;
    target.textSizeView = null;
    target.textSizeDown = null;
    target.textSizeUp = null;
    target.mRgPageMode = null;
    target.mRbNone = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the dialog.
    ivBrightnessMinusView.setOnClickListener(null);
    ivBrightnessMinusView = null;
    ivBrightnessPlusView.setOnClickListener(null);
    ivBrightnessPlusView = null;
    tvFontsizeMinusView.setOnClickListener(null);
    tvFontsizeMinusView = null;
    tvFontsizePlusView.setOnClickListener(null);
    tvFontsizePlusView = null;
    viewTextDownView.setOnClickListener(null);
    viewTextDownView = null;
    viewTextUpView.setOnClickListener(null);
    viewTextUpView = null;
  }
}
