/*
 * Binds the listener-book dialog's views from an inflated layout to fields on the target, and
 * sends clicks on nine of those views to one method, target.onViewClicked. The constructor runs on
 * the UI thread and needs a source view that holds every listed id. Butter Knife's
 * findRequiredView throws if an id is missing, and castView throws if the view has a different
 * type. Each clickable view is also kept in a field of this class, so that unbind can detach its
 * listener. unbind clears both the target's fields and the listeners, and it may succeed only
 * once.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * 听书界面
 */
public class ListenerBookDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ListenerBookDialog target;

  /**
   * Each clickable view is kept here because unbind nulls the target's fields before it removes
   * the listeners, so it can't reach the views through the target.
   */
  private View hideViewRef;
  private View stopViewRef;
  private View volumeBtnViewRef;
  private View timerBtnViewRef;
  private View textBtnViewRef;
  private View prevBtnViewRef;
  private View playBtnViewRef;
  private View nextBtnViewRef;
  private View listBtnViewRef;

  @UiThread
  public ListenerBookDialog_ViewBinding(ListenerBookDialog target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the target field, stored
    // in its ref field, and then given a listener.
    View view;
    // 收起
    view = Utils.findRequiredView(source, R.id.listener_book_hide, "field 'mListenerBookHide' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; the description string only names the
    // field and method in the exception message if the check fails.
    target.mListenerBookHide = Utils.castView(view, R.id.listener_book_hide, "field 'mListenerBookHide'", ImageView.class);
    hideViewRef = view;
    // DebouncingOnClickListener drops further clicks until the one already accepted has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards the clicked view itself, so the one target method can
        // serve all nine buttons.
        target.onViewClicked(clicked);
      }
    });
    // 关闭
    view = Utils.findRequiredView(source, R.id.listener_book_stop, "field 'mListenerBookStop' and method 'onViewClicked'");
    target.mListenerBookStop = Utils.castView(view, R.id.listener_book_stop, "field 'mListenerBookStop'", ImageView.class);
    stopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // 书名
    target.mListenerBookTitle = Utils.findRequiredViewAsType(source, R.id.listener_book_title, "field 'mListenerBookTitle'", TextView.class);
    // 封面大图
    target.mListenerBookPicBig = Utils.findRequiredViewAsType(source, R.id.listener_book_pic_big, "field 'mListenerBookPicBig'", ImageView.class);
    // 作者
    target.mListenerBookAuthor = Utils.findRequiredViewAsType(source, R.id.listener_book_author, "field 'mListenerBookAuthor'", TextView.class);
    // 封面小图
    target.mListenerBookPic = Utils.findRequiredViewAsType(source, R.id.listener_book_pic, "field 'mListenerBookPic'", ImageView.class);
    // 当前章节名
    target.mListenerBookChapterName = Utils.findRequiredViewAsType(source, R.id.listener_book_chapter_name, "field 'mListenerBookChapterName'", TextView.class);
    // 音量
    view = Utils.findRequiredView(source, R.id.book_read_volume_btn, "field 'mBookReadVolumeBtn' and method 'onViewClicked'");
    // Stored as a TextView, so the layout element with this id must be a TextView or a subclass of
    // one.
    target.mBookReadVolumeBtn = Utils.castView(view, R.id.book_read_volume_btn, "field 'mBookReadVolumeBtn'", TextView.class);
    volumeBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // 定时
    view = Utils.findRequiredView(source, R.id.book_read_timer_btn, "field 'mBookReadTimerBtn' and method 'onViewClicked'");
    target.mBookReadTimerBtn = Utils.castView(view, R.id.book_read_timer_btn, "field 'mBookReadTimerBtn'", TextView.class);
    timerBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // 阅读
    view = Utils.findRequiredView(source, R.id.book_read_text_btn, "field 'mBookReadTextBtn' and method 'onViewClicked'");
    target.mBookReadTextBtn = Utils.castView(view, R.id.book_read_text_btn, "field 'mBookReadTextBtn'", TextView.class);
    textBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // 播放进度
    target.mBookReadPlaySeekbar = Utils.findRequiredViewAsType(source, R.id.book_read_play_seekbar, "field 'mBookReadPlaySeekbar'", SeekBar.class);
    // 当前时间
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    // 总时间
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    // 倍速
    target.mMultipleBtn = Utils.findRequiredViewAsType(source, R.id.multiple_btn, "field 'mMultipleBtn'", TextView.class);
    // 上一章
    view = Utils.findRequiredView(source, R.id.book_read_perv_btn, "field 'mBookReadPervBtn' and method 'onViewClicked'");
    target.mBookReadPervBtn = Utils.castView(view, R.id.book_read_perv_btn, "field 'mBookReadPervBtn'", ImageView.class);
    prevBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // 播放控制
    view = Utils.findRequiredView(source, R.id.book_read_play_btn, "field 'mBookReadPlayBtn' and method 'onViewClicked'");
    target.mBookReadPlayBtn = Utils.castView(view, R.id.book_read_play_btn, "field 'mBookReadPlayBtn'", ImageView.class);
    playBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // 下一章
    view = Utils.findRequiredView(source, R.id.book_read_next_btn, "field 'mBookReadNextBtn' and method 'onViewClicked'");
    target.mBookReadNextBtn = Utils.castView(view, R.id.book_read_next_btn, "field 'mBookReadNextBtn'", ImageView.class);
    nextBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // 列表
    view = Utils.findRequiredView(source, R.id.book_read_list_btn, "field 'mBookReadListBtn' and method 'onViewClicked'");
    // The clickable list control is a LinearLayout, so a tap anywhere in that container calls
    // onViewClicked.
    target.mBookReadListBtn = Utils.castView(view, R.id.book_read_list_btn, "field 'mBookReadListBtn'", LinearLayout.class);
    listBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The outer container is bound for field access only and gets no listener.
    target.mLlBookReadListener = Utils.findRequiredViewAsType(source, R.id.llBookReadListener, "field 'mLlBookReadListener'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ListenerBookDialog target = this.target;
    // The target is nulled on the first call, so a second call fails here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the target holds no references to the bound views.
    target.mListenerBookHide = null;
    target.mListenerBookStop = null;
    target.mListenerBookTitle = null;
    target.mListenerBookPicBig = null;
    target.mListenerBookAuthor = null;
    target.mListenerBookPic = null;
    target.mListenerBookChapterName = null;
    target.mBookReadVolumeBtn = null;
    target.mBookReadTimerBtn = null;
    target.mBookReadTextBtn = null;
    target.mBookReadPlaySeekbar = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mMultipleBtn = null;
    target.mBookReadPervBtn = null;
    target.mBookReadPlayBtn = null;
    target.mBookReadNextBtn = null;
    target.mBookReadListBtn = null;

    target.mLlBookReadListener = null;

    // Removing the listeners matters because each anonymous listener captures the target, so the
    // views would otherwise keep a link back to the dialog.
    hideViewRef.setOnClickListener(null);
    hideViewRef = null;
    stopViewRef.setOnClickListener(null);
    stopViewRef = null;
    volumeBtnViewRef.setOnClickListener(null);
    volumeBtnViewRef = null;
    timerBtnViewRef.setOnClickListener(null);
    timerBtnViewRef = null;
    textBtnViewRef.setOnClickListener(null);
    textBtnViewRef = null;
    prevBtnViewRef.setOnClickListener(null);
    prevBtnViewRef = null;
    playBtnViewRef.setOnClickListener(null);
    playBtnViewRef = null;
    nextBtnViewRef.setOnClickListener(null);
    nextBtnViewRef = null;
    listBtnViewRef.setOnClickListener(null);
    listBtnViewRef = null;
  }
}
