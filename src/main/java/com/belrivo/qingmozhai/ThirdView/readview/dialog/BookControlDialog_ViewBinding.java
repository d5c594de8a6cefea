/*
 * Connects the views of an inflated layout to the fields of a BookControlDialog and routes their
 * clicks to the dialog's handler methods, implementing ButterKnife's Unbinder. The constructor
 * looks up each view by resource id in the source view, casts it to the type the field expects and
 * stores it on the target. Clickable views get a DebouncingOnClickListener that forwards to
 * onTopBarClick, onBottomBarClick or the brightness and font-size methods, and each such view is
 * also kept in a field here. unbind later uses those kept views to remove the listeners and clears
 * every target field; it may run only once per binding.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * Holds the bound dialog and one reference per view that received a click listener, so unbind can
 * detach listeners even from views the dialog has no field for.
 */
public class BookControlDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a second unbind call sees
   * that and throws.
   */
  private BookControlDialog target;

  /**
   * Each of the View fields below is the clicked view for one listener set in the constructor and
   * exists only so unbind can call setOnClickListener(null) on it.
   */
  private View ivBackView;

  private View tvBookReadIntroduceView;

  private View tvBookReadReadingView;

  private View tvBookReadMoreView;

  private View tvBookReadTocVView;

  private View tvBookReadTocView;

  private View tvBookaddVView;

  private View tvBookaddView;

  private View tvBookReadModeVView;

  private View tvBookReadModeView;

  private View tvBookReadSettingsVView;

  private View tvBookReadSettingsView;

  private View ivBrightnessMinusView;

  private View ivBrightnessPlusView;

  private View tvFontsizeMinusView;

  private View tvFontsizePlusView;

  private View viewTextUpView;

  private View viewTextDownView;

  /**
   * The center view has no matching field on the dialog, so this is the only reference kept to it.
   */
  private View centerView;

  /**
   * Must run on the UI thread. Any missing id or wrong view type makes ButterKnife's Utils throw
   * an IllegalStateException whose message uses the quoted field and method description, leaving
   * the binding half done.
   */
  @UiThread
  public BookControlDialog_ViewBinding(BookControlDialog target, View source) {
    this.target = target;

    // Views without a click handler are fetched and cast in one step with findRequiredViewAsType.
    target.mLlBookReadTop = Utils.findRequiredViewAsType(source, R.id.llBookReadTop, "field 'mLlBookReadTop'", LinearLayout.class);
    // Reused for every clickable view: it is looked up once, cast into the dialog's field, kept in
    // a holder field and then given its listener.
    View view;
    // The description names both the field and the handler so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onTopBarClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener holds the constructor's target parameter, not this.target, so the view keeps
    // the dialog reachable until unbind removes the listener. The debounce drops clicks that
    // arrive before the previous one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBarClick(v);
      }
    });
    target.mTvBookReadTocTitle = Utils.findRequiredViewAsType(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'", TextView.class);
    // This id is cast to ImageView even though the field name starts with tv; the cast follows the
    // field's declared type on the dialog.
    view = Utils.findRequiredView(source, R.id.tvBookReadIntroduce, "field 'mTvBookReadIntroduce' and method 'onTopBarClick'");
    target.mTvBookReadIntroduce = Utils.castView(view, R.id.tvBookReadIntroduce, "field 'mTvBookReadIntroduce'", ImageView.class);
    tvBookReadIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadReading, "field 'mTvBookReadReading' and method 'onTopBarClick'");
    target.mTvBookReadReading = Utils.castView(view, R.id.tvBookReadReading, "field 'mTvBookReadReading'", ImageView.class);
    tvBookReadReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMore, "field 'mTvBookReadMore' and method 'onTopBarClick'");
    target.mTvBookReadMore = Utils.castView(view, R.id.tvBookReadMore, "field 'mTvBookReadMore'", ImageView.class);
    tvBookReadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBarClick(v);
      }
    });
    // The top bar views above pass the clicked view to onTopBarClick and the bottom bar views
    // below pass it to onBottomBarClick, so each handler must tell the views apart by the view or
    // its id.
    target.mLlBookReadBottom = Utils.findRequiredViewAsType(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'", LinearLayout.class);
    // Each bottom action comes as a pair, an ImageView with the _v id and a TextView without it,
    // and both members of a pair call the same handler.
    view = Utils.findRequiredView(source, R.id.tvBookReadToc_v, "field 'mTvBookReadToc_V' and method 'onBottomBarClick'");
    target.mTvBookReadToc_V = Utils.castView(view, R.id.tvBookReadToc_v, "field 'mTvBookReadToc_V'", ImageView.class);
    tvBookReadTocVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onBottomBarClick'");
    target.mTvBookReadToc = Utils.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'", TextView.class);
    tvBookReadTocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookadd_v, "field 'bookAdd_V' and method 'onBottomBarClick'");
    target.bookAdd_V = Utils.castView(view, R.id.tvBookadd_v, "field 'bookAdd_V'", ImageView.class);
    tvBookaddVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookadd, "field 'bookAdd' and method 'onBottomBarClick'");
    target.bookAdd = Utils.castView(view, R.id.tvBookadd, "field 'bookAdd'", TextView.class);
    tvBookaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMode_v, "field 'mTvBookReadMode_V' and method 'onBottomBarClick'");
    target.mTvBookReadMode_V = Utils.castView(view, R.id.tvBookReadMode_v, "field 'mTvBookReadMode_V'", ImageView.class);
    tvBookReadModeVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onBottomBarClick'");
    target.mTvBookReadMode = Utils.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'", TextView.class);
    tvBookReadModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings_v, "field 'mTvBookReadSettings_V' and method 'onBottomBarClick'");
    target.mTvBookReadSettings_V = Utils.castView(view, R.id.tvBookReadSettings_v, "field 'mTvBookReadSettings_V'", ImageView.class);
    tvBookReadSettingsVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'onBottomBarClick'");
    target.mTvBookReadSettings = Utils.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'", TextView.class);
    tvBookReadSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
    // Bound as a plain View, so no cast is done and any view type with this id is accepted.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.rlReadAaSet = Utils.findRequiredViewAsType(source, R.id.rlReadAaSet, "field 'rlReadAaSet'", LinearLayout.class);
    // The brightness and font-size handlers take no argument, so the clicked view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus' and method 'brightnessMinus'");
    target.ivBrightnessMinus = Utils.castView(view, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus'", ImageView.class);
    ivBrightnessMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.brightnessMinus();
      }
    });
    // Seek bars and check boxes are bound here without listeners; any listeners on them are set
    // outside this class.
    target.seekbarLightness = Utils.findRequiredViewAsType(source, R.id.seekbarLightness, "field 'seekbarLightness'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus' and method 'brightnessPlus'");
    target.ivBrightnessPlus = Utils.castView(view, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus'", ImageView.class);
    ivBrightnessPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.brightnessPlus();
      }
    });
    // The font-size minus and plus controls share handlers with the view_text_down and
    // view_text_up views bound further down, so two views raise the font size and two lower it.
    view = Utils.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus' and method 'fontsizeMinus'");
    target.tvFontsizeMinus = Utils.castView(view, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'", TextView.class);
    tvFontsizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizeMinus();
      }
    });
    target.seekbarFontSize = Utils.findRequiredViewAsType(source, R.id.seekbarFontSize, "field 'seekbarFontSize'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus' and method 'fontsizePlus'");
    target.tvFontsizePlus = Utils.castView(view, R.id.tvFontsizePlus, "field 'tvFontsizePlus'", TextView.class);
    tvFontsizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizePlus();
      }
    });
    // cbVolume, cbAutoBrightness, gvTheme and textSizeView get fields only, so unbind nulls them
    // but has no listener to remove.
    target.cbVolume = Utils.findRequiredViewAsType(source, R.id.cbVolume, "field 'cbVolume'", CheckBox.class);
    target.cbAutoBrightness = Utils.findRequiredViewAsType(source, R.id.cbAutoBrightness, "field 'cbAutoBrightness'", CheckBox.class);
    target.gvTheme = Utils.findRequiredViewAsType(source, R.id.gvTheme, "field 'gvTheme'", RecyclerView.class);
    target.textSizeView = Utils.findRequiredViewAsType(source, R.id.view_text_size, "field 'textSizeView'", TextView.class);
    // A second control calling fontsizePlus, next to tvFontsizePlus.
    view = Utils.findRequiredView(source, R.id.view_text_up, "field 'textSizeUp' and method 'fontsizePlus'");
    target.textSizeUp = Utils.castView(view, R.id.view_text_up, "field 'textSizeUp'", TextView.class);
    viewTextUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizePlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_text_down, "field 'textSizeDown' and method 'fontsizeMinus'");
    target.textSizeDown = Utils.castView(view, R.id.view_text_down, "field 'textSizeDown'", TextView.class);
    viewTextDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizeMinus();
      }
    });
    // Only a click target: the description names just the method, and the view is stored in
    // centerView rather than on the dialog.
    view = Utils.findRequiredView(source, R.id.center_view, "method 'onBottomBarClick'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomBarClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookControlDialog target = this.target;
    // Guards against a second call, for example from two teardown paths, by throwing rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the dialog's fields are released so the guard above holds even if a later
    // step throws.
    this.target = null;

    // Every view field set in the constructor is nulled, including the ones that have no listener,
    // so the dialog no longer refers to them.
    target.mLlBookReadTop = null;
    target.mIvBack = null;
    target.mTvBookReadTocTitle = null;
    target.mTvBookReadIntroduce = null;
    target.mTvBookReadReading = null;
    target.mTvBookReadMore = null;
    target.mLlBookReadBottom = null;
    target.mTvBookReadToc_V = null;
    target.mTvBookReadToc = null;
    target.bookAdd_V = null;
    target.bookAdd = null;
    target.mTvBookReadMode_V = null;
    target.mTvBookReadMode = null;
    target.mTvBookReadSettings_V = null;
    target.mTvBookReadSettings = null;
    target.mBottomLine = null;
    target.rlReadAaSet = null;
    target.ivBrightnessMinus = null;
    target.seekbarLightness = null;
    target.ivBrightnessPlus = null;
    target.tvFontsizeMinus = null;
    target.seekbarFontSize = null;
    target.tvFontsizePlus = null;
    target.cbVolume = null;
    target.cbAutoBrightness = null;
    target.gvTheme = null;
    target.textSizeView = null;
    target.textSizeUp = null;
    target.textSizeDown = null;

    // Each listener holds the dialog, so removing it from each kept view breaks that reference;
    // the holder is then nulled so this binding stops holding the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBookReadIntroduceView.setOnClickListener(null);
    tvBookReadIntroduceView = null;
    tvBookReadReadingView.setOnClickListener(null);
    tvBookReadReadingView = null;
    tvBookReadMoreView.setOnClickListener(null);
    tvBookReadMoreView = null;
    tvBookReadTocVView.setOnClickListener(null);
    tvBookReadTocVView = null;
    tvBookReadTocView.setOnClickListener(null);
    tvBookReadTocView = null;
    tvBookaddVView.setOnClickListener(null);
    tvBookaddVView = null;
    tvBookaddView.setOnClickListener(null);
    tvBookaddView = null;
    tvBookReadModeVView.setOnClickListener(null);
    tvBookReadModeVView = null;
    tvBookReadModeView.setOnClickListener(null);
    tvBookReadModeView = null;
    tvBookReadSettingsVView.setOnClickListener(null);
    tvBookReadSettingsVView = null;
    tvBookReadSettingsView.setOnClickListener(null);
    tvBookReadSettingsView = null;
    ivBrightnessMinusView.setOnClickListener(null);
    ivBrightnessMinusView = null;
    ivBrightnessPlusView.setOnClickListener(null);
    ivBrightnessPlusView = null;
    tvFontsizeMinusView.setOnClickListener(null);
    tvFontsizeMinusView = null;
    tvFontsizePlusView.setOnClickListener(null);
    tvFontsizePlusView = null;
    viewTextUpView.setOnClickListener(null);
    viewTextUpView = null;
    viewTextDownView.setOnClickListener(null);
    viewTextDownView = null;
    // The center view is released last, after its listener is removed, even though the dialog
    // itself never had a field for it.
    centerView.setOnClickListener(null);
    centerView = null;
  }
}
