/*
 * Connects ReadActivity2 to the views of its layout and forwards their clicks. The constructor
 * looks up every view by resource id within a source view, casts it to the type of the matching
 * activity field, and stores it there. Seventeen of those views also get a debounced click
 * listener that calls either onTopBarClick or onBottomBarClick on the activity. The binding keeps
 * its own references to those seventeen views so that unbind can detach their listeners. unbind
 * then clears every field it filled. It may be called only once per binding.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.DraggableFloatView;
import com.belrivo.qingmozhai.readveiw.page.PageView;

/**
 * Holds two kinds of state: the activity whose fields it fills, and one private View per
 * click-bound widget. Keeping the views here lets unbind remove listeners even after it has nulled
 * the activity's own fields.
 */
public class ReadActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and that
   * null value is what makes a second unbind fail.
   */
  private ReadActivity2 target;

  /**
   * This field and the sixteen below it hold the views that carry a click listener. Views bound
   * only as fields, such as the page view or the seek bar, get no entry here because there is no
   * listener to remove.
   */
  private View ivBackView;

  private View tvBookReadIntroduceView;

  private View tvBookReadReadingView;

  private View tvBookReadMoreView;

  private View readTvPreChapterView;

  private View readTvNextChapterView;

  private View tvBookReadTocVView;

  private View tvBookaddVView;

  private View tvBookReadModeVView;

  private View tvBookReadSettingsVView;

  private View tvBookReadTocView;

  private View tvBookaddView;

  private View tvBookReadModeView;

  private View tvBookReadSettingsView;

  private View chapterTopView;

  private View markTopView;

  private View chapterOrderView;

  /**
   * Binds against the activity's whole window. Any view the activity adds outside its content
   * layout can also be found.
   */
  @UiThread
  public ReadActivity2_ViewBinding(ReadActivity2 target) {
    // getDecorView makes every view already inflated into the window searchable. Calling this
    // before the activity has set its layout would make the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target's fields using views found under source. All lookups are required, so a layout
   * lacking any of these ids fails here rather than leaving a null field.
   */
  @UiThread
  public ReadActivity2_ViewBinding(final ReadActivity2 target, View source) {
    this.target = target;

    // A single scratch variable is reused for each click-bound view. It carries the found view to
    // the cast, to the private field, and to setOnClickListener.
    View view;
    // findRequiredViewAsType combines lookup and cast. A missing id makes ButterKnife throw
    // IllegalStateException, and the quoted description names the field in that message. A view of
    // another class fails in the cast.
    target.mReadDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mReadDlSlide'", DrawerLayout.class);
    target.mReadBgLl = Utils.findRequiredViewAsType(source, R.id.read_theme_bg_ll, "field 'mReadBgLl'", RelativeLayout.class);
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", LinearLayout.class);
    // Views that need a click handler use a two-step form. findRequiredView returns the plain View
    // so it can be kept for unbind, then castView checks and stores the typed reference. The
    // description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onTopBarClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // Storing the untyped view here is what unbind later uses to detach the listener.
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by a previous click. Rapid double taps therefore reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every top-bar widget sends its click to the same handler and passes the clicked view.
        // The activity must tell widgets apart, for example by id.
        target.onTopBarClick(p0);
      }
    });
    // The title view is bound as a field only, so taps on it reach no handler here.
    target.mTvBookReadTocTitle = Utils.findRequiredViewAsType(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookReadIntroduce, "field 'mTvBookReadIntroduce' and method 'onTopBarClick'");
    target.mTvBookReadIntroduce = Utils.castView(view, R.id.tvBookReadIntroduce, "field 'mTvBookReadIntroduce'", ImageView.class);
    tvBookReadIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadReading, "field 'mTvBookReadReading' and method 'onTopBarClick'");
    target.mTvBookReadReading = Utils.castView(view, R.id.tvBookReadReading, "field 'mTvBookReadReading'", ImageView.class);
    tvBookReadReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMore, "field 'mTvBookReadMore' and method 'onTopBarClick'");
    target.mTvBookReadMore = Utils.castView(view, R.id.tvBookReadMore, "field 'mTvBookReadMore'", ImageView.class);
    tvBookReadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    // The reading surface is bound as the app's own PageView type, so a layout that declares a
    // different class there fails the cast.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
    target.mReadTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mReadTvPageTip'", TextView.class);
    // From here on, clickable widgets route to onBottomBarClick. Chapter-list and bookmark widgets
    // further down route there too, not only the bottom menu.
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'mReadTvPreChapter' and method 'onBottomBarClick'");
    target.mReadTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'mReadTvPreChapter'", TextView.class);
    readTvPreChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // The chapter progress seek bar is bound without any listener. Any change listener must be
    // attached by the activity itself.
    target.mReadSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mReadSbChapterProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'mReadTvNextChapter' and method 'onBottomBarClick'");
    target.mReadTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'mReadTvNextChapter'", TextView.class);
    readTvNextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // The divider is bound as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // Two parallel sets of bottom-menu widgets are bound. The ids ending in _v are cast to
    // ImageView and the ids without it to TextView, and all eight call the same onBottomBarClick.
    view = Utils.findRequiredView(source, R.id.tvBookReadToc_v, "field 'mTvBookReadTocV' and method 'onBottomBarClick'");
    target.mTvBookReadTocV = Utils.castView(view, R.id.tvBookReadToc_v, "field 'mTvBookReadTocV'", ImageView.class);
    tvBookReadTocVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookadd_v, "field 'mTvBookaddV' and method 'onBottomBarClick'");
    target.mTvBookaddV = Utils.castView(view, R.id.tvBookadd_v, "field 'mTvBookaddV'", ImageView.class);
    tvBookaddVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMode_v, "field 'mTvBookReadModeV' and method 'onBottomBarClick'");
    target.mTvBookReadModeV = Utils.castView(view, R.id.tvBookReadMode_v, "field 'mTvBookReadModeV'", ImageView.class);
    tvBookReadModeVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings_v, "field 'mTvBookReadSettingsV' and method 'onBottomBarClick'");
    target.mTvBookReadSettingsV = Utils.castView(view, R.id.tvBookReadSettings_v, "field 'mTvBookReadSettingsV'", ImageView.class);
    tvBookReadSettingsVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // The TextView set of menu widgets. Each is bound and stored in the same way as its ImageView
    // counterpart above.
    view = Utils.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onBottomBarClick'");
    target.mTvBookReadToc = Utils.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'", TextView.class);
    tvBookReadTocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookadd, "field 'mTvBookadd' and method 'onBottomBarClick'");
    target.mTvBookadd = Utils.castView(view, R.id.tvBookadd, "field 'mTvBookadd'", TextView.class);
    tvBookaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onBottomBarClick'");
    target.mTvBookReadMode = Utils.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'", TextView.class);
    tvBookReadModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'onBottomBarClick'");
    target.mTvBookReadSettings = Utils.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'", TextView.class);
    tvBookReadSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // mListPChild and the next field are both bound as LinearLayout, despite the RecyclerView in
    // the second field's name. Changing either view's class in the layout means changing the field
    // type in the activity as well.
    target.mListPChild = Utils.findRequiredViewAsType(source, R.id.list_p_child, "field 'mListPChild'", LinearLayout.class);
    target.mChapterlistRecyclerViewP = Utils.findRequiredViewAsType(source, R.id.chapterlistRecyclerView_p, "field 'mChapterlistRecyclerViewP'", LinearLayout.class);
    // The chapter and bookmark tab headers share the bottom-bar handler. The handler must
    // distinguish them from menu buttons by the clicked view.
    view = Utils.findRequiredView(source, R.id.chapter_top, "field 'mChapterTop' and method 'onBottomBarClick'");
    target.mChapterTop = Utils.castView(view, R.id.chapter_top, "field 'mChapterTop'", TextView.class);
    chapterTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mark_top, "field 'mMarkTop' and method 'onBottomBarClick'");
    target.mMarkTop = Utils.castView(view, R.id.mark_top, "field 'mMarkTop'", TextView.class);
    markTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // The chapter count text is bound without a listener.
    target.mChapterNum = Utils.findRequiredViewAsType(source, R.id.chapter_num, "field 'mChapterNum'", TextView.class);
    // The sort-order control is an ImageView wired to the same bottom-bar handler as the text tabs
    // beside it.
    view = Utils.findRequiredView(source, R.id.chapter_order, "field 'mChapterOrder' and method 'onBottomBarClick'");
    target.mChapterOrder = Utils.castView(view, R.id.chapter_order, "field 'mChapterOrder'", ImageView.class);
    chapterOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClick(p0);
      }
    });
    // The two real RecyclerView lists are bound last. The activity is expected to supply their
    // adapters and layout managers.
    target.mChapterlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapterlistRecyclerView, "field 'mChapterlistRecyclerView'", RecyclerView.class);
    target.mMarklistRecyclerView = Utils.findRequiredViewAsType(source, R.id.marklistRecyclerView, "field 'mMarklistRecyclerView'", RecyclerView.class);
    // The floating view is cast to the app's DraggableFloatView, and it is the last lookup, so
    // every required view must exist for construction to finish.
    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", DraggableFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    ReadActivity2 target = this.target;
    // A second unbind throws because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first marks it as spent even if a later step throws.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added to the constructor must be
    // added to this list too, or the activity keeps holding that view.
    target.mReadDlSlide = null;
    target.mReadBgLl = null;
    target.mReadAblTopMenu = null;
    target.mIvBack = null;
    target.mTvBookReadTocTitle = null;
    target.mTvBookReadIntroduce = null;
    target.mTvBookReadReading = null;
    target.mTvBookReadMore = null;
    target.mPvPage = null;
    target.mReadLlBottomMenu = null;
    target.mReadTvPageTip = null;
    target.mReadTvPreChapter = null;
    target.mReadSbChapterProgress = null;
    target.mReadTvNextChapter = null;
    target.mBottomLine = null;
    target.mTvBookReadTocV = null;
    target.mTvBookaddV = null;
    target.mTvBookReadModeV = null;
    target.mTvBookReadSettingsV = null;
    target.mTvBookReadToc = null;
    target.mTvBookadd = null;
    target.mTvBookReadMode = null;
    target.mTvBookReadSettings = null;
    target.mListPChild = null;
    target.mChapterlistRecyclerViewP = null;
    target.mChapterTop = null;
    target.mMarkTop = null;
    target.mChapterNum = null;
    target.mChapterOrder = null;
    target.mChapterlistRecyclerView = null;
    target.mMarklistRecyclerView = null;
    target.mFloatView = null;

    // Removing each listener breaks the view-to-listener-to-activity chain. The debounced
    // listeners capture target, so views that outlive the activity would otherwise keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBookReadIntroduceView.setOnClickListener(null);
    tvBookReadIntroduceView = null;
    tvBookReadReadingView.setOnClickListener(null);
    tvBookReadReadingView = null;
    tvBookReadMoreView.setOnClickListener(null);
    tvBookReadMoreView = null;
    readTvPreChapterView.setOnClickListener(null);
    readTvPreChapterView = null;
    readTvNextChapterView.setOnClickListener(null);
    readTvNextChapterView = null;
    tvBookReadTocVView.setOnClickListener(null);
    tvBookReadTocVView = null;
    tvBookaddVView.setOnClickListener(null);
    tvBookaddVView = null;
    tvBookReadModeVView.setOnClickListener(null);
    tvBookReadModeVView = null;
    tvBookReadSettingsVView.setOnClickListener(null);
    tvBookReadSettingsVView = null;
    tvBookReadTocView.setOnClickListener(null);
    tvBookReadTocView = null;
    tvBookaddView.setOnClickListener(null);
    tvBookaddView = null;
    tvBookReadModeView.setOnClickListener(null);
    tvBookReadModeView = null;
    tvBookReadSettingsView.setOnClickListener(null);
    tvBookReadSettingsView = null;
    chapterTopView.setOnClickListener(null);
    chapterTopView = null;
    markTopView.setOnClickListener(null);
    markTopView = null;
    // The last of the seventeen click-bound views. The order matches the constructor, which makes
    // a missed pair easy to spot when adding a widget.
    chapterOrderView.setOnClickListener(null);
    chapterOrderView = null;
  }
}
