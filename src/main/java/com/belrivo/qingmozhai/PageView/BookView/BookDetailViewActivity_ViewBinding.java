/*
 * Finds every view of the book detail screen under a given root view, stores each in the matching
 * field of the activity, and routes taps on seven of them to the activity's one onClick method
 * through debouncing listeners. The constructor must run on the UI thread after the activity's
 * layout is in place, because each lookup is required and throws if its id is missing or the view
 * has the wrong type. The seven clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. unbind then nulls the activity's fields and may be
 * called only once.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.framework.view.ExpandableTextView;
import com.belrivo.framework.widget.DrawableCenterButton;
import com.belrivo.qingmozhai.R;

public class BookDetailViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BookDetailViewActivity target;

  /**
   * Holds the new-chapter-name view only so that unbind can remove its listener. The next six
   * fields do the same for the order, back, share, read, join-collection and full-chapter views,
   * in that order.
   */
  private View view2131296626;

  private View view2131296649;

  private View view2131296315;

  private View view2131296803;

  private View view2131296362;

  private View view2131296361;

  private View view2131296930;

  @UiThread
  public BookDetailViewActivity_ViewBinding(BookDetailViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailViewActivity_ViewBinding(final BookDetailViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted text only names the field in that error message.
    target.mBookDetailBg = Utils.findRequiredViewAsType(source, R.id.book_detail_bg, "field 'mBookDetailBg'", ImageView.class);
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.ivBookCover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'mTvBookAuthor'", TextView.class);
    target.mTag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'mTag1'", TextView.class);
    target.mTag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'mTag2'", TextView.class);
    target.mTag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'mTag3'", TextView.class);
    target.mTag4 = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'mTag4'", TextView.class);
    target.mTvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'mTvBookIntro'", ExpandableTextView.class);
    // For clickable views the view is found first and cast separately, so the same reference can
    // be assigned to the field, kept for unbind and given a listener. The message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.new_chapter_name, "field 'mNewChapterName' and method 'onClick'");
    target.mNewChapterName = Utils.castView(view, R.id.new_chapter_name, "field 'mNewChapterName'", TextView.class);
    view2131296626 = view;
    // DebouncingOnClickListener ignores a tap that follows another click too closely, so a rapid
    // double tap reaches onClick once. All seven listeners call the same target.onClick, which
    // gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNewChapterTime = Utils.findRequiredViewAsType(source, R.id.new_chapter_time, "field 'mNewChapterTime'", TextView.class);
    target.mTvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'mTvChapterCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = Utils.castView(view, R.id.order, "field 'mTvOrder'", TextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mChapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recyclerView, "field 'mChapterRecyclerView'", RecyclerView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'mRecommendRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIcon' and method 'onClick'");
    target.mBackIcon = Utils.castView(view, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'mShareIcon' and method 'onClick'");
    target.mShareIcon = Utils.castView(view, R.id.share_icon, "field 'mShareIcon'", ImageView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mDownloadBtn'", DrawableCenterButton.class);
    view = Utils.findRequiredView(source, R.id.btnRead, "field 'mBtnRead' and method 'onClick'");
    target.mBtnRead = Utils.castView(view, R.id.btnRead, "field 'mBtnRead'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJoinCollection, "field 'mBtnJoinCollection' and method 'onClick'");
    target.mBtnJoinCollection = Utils.castView(view, R.id.btnJoinCollection, "field 'mBtnJoinCollection'", DrawableCenterButton.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The full-chapter view has no field on the activity. It is looked up only to attach the click
    // listener and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_full_chapter, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailViewActivity target = this.target;
    // A second unbind fails here instead of touching the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference stops this binding object from keeping the activity reachable.
    this.target = null;

    // Nulls every view field the constructor set, so the activity object no longer holds its old
    // view hierarchy.
    target.mBookDetailBg = null;
    target.mIvBookCover = null;
    target.mTvBookName = null;
    target.mTvBookAuthor = null;
    target.mTag1 = null;
    target.mTag2 = null;
    target.mTag3 = null;
    target.mTag4 = null;
    target.mTvBookIntro = null;
    target.mNewChapterName = null;
    target.mNewChapterTime = null;
    target.mTvChapterCount = null;
    target.mTvOrder = null;
    target.mChapterRecyclerView = null;
    target.mRecommendRecyclerView = null;
    target.mBackIcon = null;
    target.mToolbarTitle = null;
    target.mShareIcon = null;
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mDownloadBtn = null;
    target.mBtnRead = null;
    target.mBtnJoinCollection = null;

    // Each anonymous listener captures the final target, so removing it breaks the path from the
    // view back to the activity.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
