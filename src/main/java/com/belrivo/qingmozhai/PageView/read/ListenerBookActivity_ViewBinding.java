/*
 * Binds the views of the listen-to-book screen to fields of ListenerBookActivity and routes their
 * clicks to two handler methods on that activity, using ButterKnife helpers. The constructor finds
 * every view by resource id in a root view and stores each in its matching activity field. It also
 * keeps a private reference to each clickable view so that unbind can later detach the listeners.
 * unbind must run at most once; it clears the activity's fields, drops the listeners and marks the
 * binding as cleared.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.belrivo.framework.widget.TopToBottomFinishLayout;
import com.belrivo.qingmozhai.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds the bound activity and the clickable views between construction and unbind; it implements
 * Unbinder so the owner can release every binding through one call.
 */
public class ListenerBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it as the "still bound" flag and throws
   * when it is already null.
   */
  private ListenerBookActivity target;

  /**
   * Each of the View fields below keeps the exact view that received a click listener, so unbind
   * can remove that listener without looking the view up again.
   */
  private View listenerBookHideView;

  private View listenerBookStopView;

  private View bookReadVolumeBtnView;

  private View bookReadTimerBtnView;

  private View bookReadTextBtnView;

  private View multipleBtnLlView;

  private View bookReadPervBtnView;

  private View bookReadPlayBtnView;

  private View bookReadNextBtnView;

  private View bookReadListBtnView;

  private View closePlayListBtnView;

  private View closeSoundListBtnView;

  private View closeTimerBtnView;

  /**
   * The three shadwn views and the three close buttons above get a listener and no activity field,
   * so these private references are the only way unbind can reach them.
   */
  private View shadwnPlayListView;

  private View shadwnSoundView;

  private View shadwnTimerView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window.
   * The activity's content must already be set, or the required lookups below fail.
   */
  @UiThread
  public ListenerBookActivity_ViewBinding(ListenerBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from source, or a view is not the stated
   * class, the ButterKnife helper throws. The quoted description string then names the field or
   * method in the error message.
   */
  @UiThread
  public ListenerBookActivity_ViewBinding(final ListenerBookActivity target, View source) {
    this.target = target;

    // Bound as a field only, with no click handling.
    target.mFinishLayout = Utils.findRequiredViewAsType(source, R.id.topToBottomFinishLayout, "field 'mFinishLayout'", TopToBottomFinishLayout.class);
    View view;
    // Clickable views use two steps: findRequiredView gets the plain View, then castView checks
    // and assigns the typed field. The untyped view is kept for attaching the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.listener_book_hide, "field 'mListenerBookHide' and method 'onViewClicked'");
    target.mListenerBookHide = Utils.castView(view, R.id.listener_book_hide, "field 'mListenerBookHide'", ImageView.class);
    listenerBookHideView = view;
    // The debouncing listener is meant to drop rapid repeat taps. It passes the clicked view on,
    // and the same onViewClicked receives clicks from ten different views, so the activity has to
    // tell them apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.listener_book_stop, "field 'mListenerBookStop' and method 'onViewClicked'");
    target.mListenerBookStop = Utils.castView(view, R.id.listener_book_stop, "field 'mListenerBookStop'", ImageView.class);
    listenerBookStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views (title, covers, author, chapter name) are assigned without listeners.
    target.mListenerBookTitle = Utils.findRequiredViewAsType(source, R.id.listener_book_title, "field 'mListenerBookTitle'", TextView.class);
    target.mListenerBookPicBig = Utils.findRequiredViewAsType(source, R.id.listener_book_pic_big, "field 'mListenerBookPicBig'", ImageView.class);
    target.mListenerBookAuthor = Utils.findRequiredViewAsType(source, R.id.listener_book_author, "field 'mListenerBookAuthor'", TextView.class);
    target.mListenerBookPic = Utils.findRequiredViewAsType(source, R.id.listener_book_pic, "field 'mListenerBookPic'", ImageView.class);
    target.mListenerBookChapterName = Utils.findRequiredViewAsType(source, R.id.listener_book_chapter_name, "field 'mListenerBookChapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_read_volume_btn, "field 'mBookReadVolumeBtn' and method 'onViewClicked'");
    target.mBookReadVolumeBtn = Utils.castView(view, R.id.book_read_volume_btn, "field 'mBookReadVolumeBtn'", TextView.class);
    bookReadVolumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_timer_btn, "field 'mBookReadTimerBtn' and method 'onViewClicked'");
    // The timer button is a LinearLayout, not a TextView or ImageView, so the whole row takes the
    // tap.
    target.mBookReadTimerBtn = Utils.castView(view, R.id.book_read_timer_btn, "field 'mBookReadTimerBtn'", LinearLayout.class);
    bookReadTimerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSetTimeTips = Utils.findRequiredViewAsType(source, R.id.set_time_tips, "field 'mSetTimeTips'", TextView.class);
    // Both this view and mRemindTime further down are CountdownView instances bound to different
    // ids; changing one layout does not affect the other field.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.book_read_text_btn, "field 'mBookReadTextBtn' and method 'onViewClicked'");
    target.mBookReadTextBtn = Utils.castView(view, R.id.book_read_text_btn, "field 'mBookReadTextBtn'", TextView.class);
    bookReadTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The seek bar is only assigned here; any progress listener has to be attached by the activity
    // itself.
    target.mBookReadPlaySeekbar = Utils.findRequiredViewAsType(source, R.id.book_read_play_seekbar, "field 'mBookReadPlaySeekbar'", IndicatorSeekBar.class);
    target.mReadPlayProgress = Utils.findRequiredViewAsType(source, R.id.read_play_progress, "field 'mReadPlayProgress'", TextView.class);
    // The click is bound to the enclosing layout, while the TextView inside it (mMultipleBtn,
    // next) is only a field. A tap on the text therefore reaches onViewClicked through the layout,
    // provided the text view does not consume it.
    view = Utils.findRequiredView(source, R.id.multiple_btn_ll, "field 'mMultipleBtnLl' and method 'onViewClicked'");
    target.mMultipleBtnLl = Utils.castView(view, R.id.multiple_btn_ll, "field 'mMultipleBtnLl'", LinearLayout.class);
    multipleBtnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMultipleBtn = Utils.findRequiredViewAsType(source, R.id.multiple_btn, "field 'mMultipleBtn'", TextView.class);
    // The ids and field names spell "perv" as they stand; a rename has to match the layout id and
    // the activity field.
    view = Utils.findRequiredView(source, R.id.book_read_perv_btn, "field 'mBookReadPervBtn' and method 'onViewClicked'");
    target.mBookReadPervBtn = Utils.castView(view, R.id.book_read_perv_btn, "field 'mBookReadPervBtn'", ImageView.class);
    bookReadPervBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_play_btn, "field 'mBookReadPlayBtn' and method 'onViewClicked'");
    target.mBookReadPlayBtn = Utils.castView(view, R.id.book_read_play_btn, "field 'mBookReadPlayBtn'", ImageView.class);
    bookReadPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_next_btn, "field 'mBookReadNextBtn' and method 'onViewClicked'");
    target.mBookReadNextBtn = Utils.castView(view, R.id.book_read_next_btn, "field 'mBookReadNextBtn'", ImageView.class);
    bookReadNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the timer button, the list button is a LinearLayout, so clicks anywhere in the row go
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.book_read_list_btn, "field 'mBookReadListBtn' and method 'onViewClicked'");
    target.mBookReadListBtn = Utils.castView(view, R.id.book_read_list_btn, "field 'mBookReadListBtn'", LinearLayout.class);
    bookReadListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three panels (play list, sound list, timer) each get a FrameLayout, an inner
    // LinearLayout and their contents. None of these get a listener; showing and hiding them is
    // left to the activity.
    target.mPlayListFrame = Utils.findRequiredViewAsType(source, R.id.play_list_frame, "field 'mPlayListFrame'", FrameLayout.class);
    target.mPlayListLl = Utils.findRequiredViewAsType(source, R.id.play_list_ll, "field 'mPlayListLl'", LinearLayout.class);
    target.mPlayListCount = Utils.findRequiredViewAsType(source, R.id.play_list_count, "field 'mPlayListCount'", TextView.class);
    target.mPlayListRecyclerView = Utils.findRequiredViewAsType(source, R.id.play_list_recyclerView, "field 'mPlayListRecyclerView'", RecyclerView.class);
    target.mSoundListFrame = Utils.findRequiredViewAsType(source, R.id.sound_list_frame, "field 'mSoundListFrame'", FrameLayout.class);
    target.mSoundListLl = Utils.findRequiredViewAsType(source, R.id.sound_list_ll, "field 'mSoundListLl'", LinearLayout.class);
    target.mSoundListRecyclerView = Utils.findRequiredViewAsType(source, R.id.sound_list_recyclerView, "field 'mSoundListRecyclerView'", RecyclerView.class);
    target.mTimerFrame = Utils.findRequiredViewAsType(source, R.id.timer_frame, "field 'mTimerFrame'", FrameLayout.class);
    target.mTimerLl = Utils.findRequiredViewAsType(source, R.id.timer_ll, "field 'mTimerLl'", LinearLayout.class);
    target.mRemindTime = Utils.findRequiredViewAsType(source, R.id.remind_time, "field 'mRemindTime'", CountdownView.class);
    target.mTimerSeekBar = Utils.findRequiredViewAsType(source, R.id.timer_seekbar, "field 'mTimerSeekBar'", IndicatorSeekBar.class);
    // Method-only binding: no activity field is assigned, and the error description names only
    // onCloseViewClicked.
    view = Utils.findRequiredView(source, R.id.close_play_list_btn, "method 'onCloseViewClicked'");
    closePlayListBtnView = view;
    // All six views from here down call onCloseViewClicked, so that method has to branch on
    // clickedView to know which button or overlay was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_sound_list_btn, "method 'onCloseViewClicked'");
    closeSoundListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_timer_btn, "method 'onCloseViewClicked'");
    closeTimerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
    // The shadwn views use the same handler as the close buttons, so a tap on any of them reaches
    // onCloseViewClicked in the same way.
    view = Utils.findRequiredView(source, R.id.shadwn_play_list, "method 'onCloseViewClicked'");
    shadwnPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadwn_sound, "method 'onCloseViewClicked'");
    shadwnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadwn_timer, "method 'onCloseViewClicked'");
    shadwnTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // call fails fast with IllegalStateException instead of calling setOnClickListener on views
    // that are already null.
    ListenerBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is reset to null here, 32 in all, so the
    // activity stops holding views after unbind. A field added to the constructor needs a matching
    // line here.
    target.mFinishLayout = null;
    target.mListenerBookHide = null;
    target.mListenerBookStop = null;
    target.mListenerBookTitle = null;
    target.mListenerBookPicBig = null;
    target.mListenerBookAuthor = null;
    target.mListenerBookPic = null;
    target.mListenerBookChapterName = null;
    target.mBookReadVolumeBtn = null;
    target.mBookReadTimerBtn = null;
    target.mSetTimeTips = null;
    target.mCountdownView = null;
    target.mBookReadTextBtn = null;
    target.mBookReadPlaySeekbar = null;
    target.mReadPlayProgress = null;
    target.mMultipleBtnLl = null;
    target.mMultipleBtn = null;
    target.mBookReadPervBtn = null;
    target.mBookReadPlayBtn = null;
    target.mBookReadNextBtn = null;
    target.mBookReadListBtn = null;
    target.mPlayListFrame = null;
    target.mPlayListLl = null;
    target.mPlayListCount = null;
    target.mPlayListRecyclerView = null;
    target.mSoundListFrame = null;
    target.mSoundListLl = null;
    target.mSoundListRecyclerView = null;
    target.mTimerFrame = null;
    target.mTimerLl = null;
    target.mRemindTime = null;
    target.mTimerSeekBar = null;

    // The anonymous listeners capture the final target parameter, so each view would keep the
    // activity reachable. Setting each listener to null breaks that link before the local
    // reference is dropped. The order must stay listener-then-null, because the field is needed to
    // reach the view.
    listenerBookHideView.setOnClickListener(null);
    listenerBookHideView = null;
    listenerBookStopView.setOnClickListener(null);
    listenerBookStopView = null;
    bookReadVolumeBtnView.setOnClickListener(null);
    bookReadVolumeBtnView = null;
    bookReadTimerBtnView.setOnClickListener(null);
    bookReadTimerBtnView = null;
    bookReadTextBtnView.setOnClickListener(null);
    bookReadTextBtnView = null;
    multipleBtnLlView.setOnClickListener(null);
    multipleBtnLlView = null;
    bookReadPervBtnView.setOnClickListener(null);
    bookReadPervBtnView = null;
    bookReadPlayBtnView.setOnClickListener(null);
    bookReadPlayBtnView = null;
    bookReadNextBtnView.setOnClickListener(null);
    bookReadNextBtnView = null;
    bookReadListBtnView.setOnClickListener(null);
    bookReadListBtnView = null;
    closePlayListBtnView.setOnClickListener(null);
    closePlayListBtnView = null;
    closeSoundListBtnView.setOnClickListener(null);
    closeSoundListBtnView = null;
    closeTimerBtnView.setOnClickListener(null);
    closeTimerBtnView = null;
    // The last three removals cover the shadwn overlays, so all sixteen stored views end with no
    // listener and no reference held here.
    shadwnPlayListView.setOnClickListener(null);
    shadwnPlayListView = null;
    shadwnSoundView.setOnClickListener(null);
    shadwnSoundView = null;
    shadwnTimerView.setOnClickListener(null);
    shadwnTimerView = null;
  }
}
