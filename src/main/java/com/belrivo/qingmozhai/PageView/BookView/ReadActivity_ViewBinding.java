/*
 * Binds the views of a ReadActivity layout to the activity's fields and sends clicks on two
 * sidebar header views to the activity's onSideBarClick. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument constructor. That
 * constructor looks up each id under that root, and a missing or wrongly typed required view fails
 * the lookup. unbind reverses everything, may be called only once, and clears both the fields and
 * the two click listeners.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * Holds the bound activity until unbind, and is set to null there to mark the binding as released.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * Raw view for chapter_top, kept separately so unbind can detach its listener after the
   * activity's field is cleared.
   */
  private View view7f09009b;

  private View view7f090152;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'", RelativeLayout.class);
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.listPChild = Utils.findRequiredViewAsType(source, R.id.list_p_child, "field 'listPChild'", LinearLayout.class);
    target.chapterP = Utils.findRequiredViewAsType(source, R.id.chapterlistRecyclerView_p, "field 'chapterP'", LinearLayout.class);
    target.mChapterlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapterlistRecyclerView, "field 'mChapterlistRecyclerView'", RecyclerView.class);
    target.mMarklistRecyclerView = Utils.findRequiredViewAsType(source, R.id.marklistRecyclerView, "field 'mMarklistRecyclerView'", RecyclerView.class);
    target.chapterNum = Utils.findRequiredViewAsType(source, R.id.chapter_num, "field 'chapterNum'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast for the field and given a
    // click listener.
    view7f09009b = Utils.findRequiredView(source, R.id.chapter_top, "field 'chapterTop' and method 'onSideBarClick'");
    target.chapterTop = Utils.castView(view7f09009b, R.id.chapter_top, "field 'chapterTop'", TextView.class);
    // Rapid repeat clicks are collapsed. Both chapter_top and mark_top call the same handler,
    // which has to tell them apart by the view it receives.
    view7f09009b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSideBarClick(p0);
      }
    });
    view7f090152 = Utils.findRequiredView(source, R.id.mark_top, "field 'markTop' and method 'onSideBarClick'");
    target.markTop = Utils.castView(view7f090152, R.id.mark_top, "field 'markTop'", TextView.class);
    view7f090152.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSideBarClick(p0);
      }
    });
    target.mCdImageView = Utils.findRequiredViewAsType(source, R.id.cd_image_view, "field 'mCdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second call to unbind gets here with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBookReadRoot = null;
    target.flReadWidget = null;
    target.drawerLayout = null;
    target.listPChild = null;
    target.chapterP = null;
    target.mChapterlistRecyclerView = null;
    target.mMarklistRecyclerView = null;
    target.chapterNum = null;
    target.chapterTop = null;
    target.markTop = null;
    target.mCdImageView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it alive.
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
