/*
 * Screen for listening to a book. The playback itself happens in ListenerBookService; this
 * activity starts the service, binds to it, and once connected tells it which book and chapter to
 * play. Buttons, list taps and seek-bar releases become calls on the bound service and do nothing
 * until the connection exists. The service's state comes back as EventBus events on the main
 * thread, and each event is routed to an OnBookReadListener method that updates the views. The
 * play-list, voice and timer panels are opened by buttons and hidden by their close buttons or
 * shadows. Hiding the screen leaves playback running, while stop closes the service.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.iwgang.countdownview.CountdownView;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.widget.TopToBottomFinishLayout;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ChapterListAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.SoundListAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.readveiw.listener.event.ChapterChangedEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ChapterContentEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenSettingEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenerEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.PlayListEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ReadProgressEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.TimeChangedEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.UpdateBookEvent;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookService;
import com.belrivo.qingmozhai.readveiw.listener.listener.OnBookReadListener;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 听书页：由 ListenerBookService 播放，页面只发指令并显示服务发来的事件；
 * 收起页面后继续播放，由悬浮按钮回到本页
 */
public class ListenerBookActivity extends BaseActivity implements OnBookReadListener {
    @BindView(R.id.topToBottomFinishLayout)
    TopToBottomFinishLayout mFinishLayout;
    @BindView(R.id.listener_book_hide)
    ImageView mListenerBookHide;
    @BindView(R.id.listener_book_stop)
    ImageView mListenerBookStop;
    @BindView(R.id.listener_book_title)
    TextView mListenerBookTitle;
    @BindView(R.id.listener_book_pic_big)
    ImageView mListenerBookPicBig;
    @BindView(R.id.listener_book_author)
    TextView mListenerBookAuthor;
    @BindView(R.id.listener_book_pic)
    ImageView mListenerBookPic;
    @BindView(R.id.listener_book_chapter_name)
    TextView mListenerBookChapterName;
    @BindView(R.id.book_read_volume_btn)
    TextView mBookReadVolumeBtn;
    @BindView(R.id.book_read_timer_btn)
    LinearLayout mBookReadTimerBtn;
    @BindView(R.id.set_time_tips)
    TextView mSetTimeTips;
    @BindView(R.id.count_time)
    CountdownView mCountdownView;
    @BindView(R.id.book_read_text_btn)
    TextView mBookReadTextBtn;
    @BindView(R.id.book_read_play_seekbar)
    IndicatorSeekBar mBookReadPlaySeekbar;
    @BindView(R.id.read_play_progress)
    TextView mReadPlayProgress;
    @BindView(R.id.multiple_btn_ll)
    LinearLayout mMultipleBtnLl;
    @BindView(R.id.multiple_btn)
    TextView mMultipleBtn;
    @BindView(R.id.book_read_perv_btn)
    ImageView mBookReadPervBtn;
    @BindView(R.id.book_read_play_btn)
    ImageView mBookReadPlayBtn;
    @BindView(R.id.book_read_next_btn)
    ImageView mBookReadNextBtn;
    @BindView(R.id.book_read_list_btn)
    LinearLayout mBookReadListBtn;
    @BindView(R.id.play_list_frame)
    FrameLayout mPlayListFrame;
    @BindView(R.id.play_list_ll)
    LinearLayout mPlayListLl;
    @BindView(R.id.play_list_count)
    TextView mPlayListCount;
    @BindView(R.id.play_list_recyclerView)
    RecyclerView mPlayListRecyclerView;
    @BindView(R.id.sound_list_frame)
    FrameLayout mSoundListFrame;
    @BindView(R.id.sound_list_ll)
    LinearLayout mSoundListLl;
    @BindView(R.id.sound_list_recyclerView)
    RecyclerView mSoundListRecyclerView;
    @BindView(R.id.timer_frame)
    FrameLayout mTimerFrame;
    @BindView(R.id.timer_ll)
    LinearLayout mTimerLl;
    @BindView(R.id.remind_time)
    CountdownView mRemindTime;
    @BindView(R.id.timer_seekbar)
    IndicatorSeekBar mTimerSeekBar;

    /**
     * Book and starting position from the intent. They are only used when the service connects.
     */
    private CollBookBean mCollBookBean;
    private int mPlayPos;
    /**
     * Null until onServiceConnected and again after a disconnect. Every command checks it before
     * use.
     */
    private ListenerBookService mService;
    private ChapterListAdapter mChapterListAdapter;
    private SoundListAdapter mSoundListAdapter;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to MyBinder only works for a binder from the same process. Each connection
            // starts playback of mCollBookBean at mPlayPos.
            mService = ((ListenerBookService.MyBinder) service).getService();
            mService.playAppointChapter(mCollBookBean, mPlayPos);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_listener_book;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isNeedFloatView() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the "recommendBooksBean" extra is missing, null is passed to the service. A missing
        // "position" extra means the first chapter, 0.
        mCollBookBean = getIntent().getParcelableExtra("recommendBooksBean");
        mPlayPos = getIntent().getIntExtra("position", 0);

        // Starts empty; updatePlayList fills it from PlayListEvent.
        mChapterListAdapter = new ChapterListAdapter(new ArrayList<Charpter>(), R.layout.item_book_listen_chapter_list, 0);
        mPlayListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPlayListRecyclerView.setAdapter(mChapterListAdapter);
        mChapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The panel closes even without a service. The tapped adapter position is what
                // skipChapter receives.
                mPlayListFrame.setVisibility(View.GONE);
                if (mService != null) {
                    mService.skipChapter(position);
                }
            }
        });

        // The voice list holds every Speaker enum value in declaration order, so the item at a
        // position is the matching constant.
        mSoundListAdapter = new SoundListAdapter(Arrays.asList(MainHandlerConstant.Speaker.values()));
        mSoundListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSoundListRecyclerView.setAdapter(mSoundListAdapter);
        mSoundListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSoundListFrame.setVisibility(View.GONE);
                if (mService != null) {
                    mService.setSpeedSpeaker(mSoundListAdapter.getItem(position));
                }
            }
        });

        // 拖动结束时按进度（0 - 100）跳到对应段落
        mBookReadPlaySeekbar.setOnSeekChangeListener(new SeekStopListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (mService != null) {
                    // The 0–100 progress is sent as is; the service maps it to a paragraph, the
                    // inverse of onReadChanged.
                    mService.seekBarPlay(seekBar.getProgress());
                }
            }
        });
        // 定时档位 0 - 4 对应 TimerTaskRegular 的顺序
        mTimerSeekBar.setOnSeekChangeListener(new SeekStopListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (mService != null) {
                    // The progress is used as an index into TimerTaskRegular.values(), so the seek
                    // bar's range must stay within the enum's size or this throws. Example:
                    // progress 2 selects the third value.
                    mService.setTimerTaskRegular(MainHandlerConstant.TimerTaskRegular.values()[seekBar.getProgress()]);
                }
            }
        });

        Intent intent = new Intent(this, ListenerBookService.class);
        // The service is started before it is bound, so it keeps running after onDestroy unbinds;
        // with a bind alone it would end with this screen.
        startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @OnClick({R.id.listener_book_hide, R.id.listener_book_stop, R.id.book_read_volume_btn, R.id.book_read_timer_btn, R.id.book_read_text_btn,
            R.id.multiple_btn_ll, R.id.book_read_perv_btn, R.id.book_read_play_btn, R.id.book_read_next_btn, R.id.book_read_list_btn})
    public void onViewClicked(View view) {
        // Hide is handled before the service check, so it works even before the connection exists.
        if (view.getId() == R.id.listener_book_hide) {
            // 收起：继续播放，由悬浮按钮回来
            finish();
            return;
        }
        // Until the service connects, every other button is ignored, including the ones that only
        // open a panel.
        if (mService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.listener_book_stop:
                mService.closeListenerBook();
                // stopService is needed as well as closeListenerBook, because a started service
                // stays alive until it is stopped.
                stopService(new Intent(this, ListenerBookService.class));
                finish();
                break;
            case R.id.book_read_volume_btn:
                mSoundListFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.book_read_timer_btn:
                mTimerFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.book_read_text_btn:
                // Opens the reading screen at the current chapter's order and closes this one; if
                // there is no current chapter, the tap does nothing.
                Charpter charpter = mService.getCurrChapter();
                if (charpter != null) {
                    UiKitUtil.startReadActivity(context, mService.getSimpleBook(), charpter.getChapterorder());
                    finish();
                }
                break;
            case R.id.multiple_btn_ll:
                mService.changeSpeedMultiple();
                break;
            case R.id.book_read_perv_btn:
                mService.playPrevChapter();
                break;
            case R.id.book_read_play_btn:
                mService.togglePlayPause();
                break;
            case R.id.book_read_next_btn:
                mService.playNextChapter();
                break;
            case R.id.book_read_list_btn:
                mPlayListFrame.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each panel can be closed with either its close button or its shadow.
     */
    @OnClick({R.id.close_play_list_btn, R.id.close_sound_list_btn, R.id.close_timer_btn, R.id.shadwn_play_list, R.id.shadwn_sound, R.id.shadwn_timer})
    public void onCloseViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_play_list_btn:
            case R.id.shadwn_play_list:
                mPlayListFrame.setVisibility(View.GONE);
                break;
            case R.id.close_sound_list_btn:
            case R.id.shadwn_sound:
                mSoundListFrame.setVisibility(View.GONE);
                break;
            case R.id.close_timer_btn:
            case R.id.shadwn_timer:
                mTimerFrame.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The events run on the main thread, so each one can update views directly through its
     * listener method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBookEvent(UpdateBookEvent event) {
        updateBook(event.getCollBookBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListEvent(PlayListEvent event) {
        updatePlayList(event.getCharpters(), event.getPlayPos(), event.getCurrChapterOrder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterChangedEvent(ChapterChangedEvent event) {
        onChapterChanged(event.getPlayPos(), event.getCharpter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadProgressEvent(ReadProgressEvent event) {
        onReadChanged(event.getPos(), event.getTotal());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChangedEvent(TimeChangedEvent event) {
        onTimeChanged(event.getTimerTaskRegular(), event.getRemindTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenSettingEvent(ListenSettingEvent event) {
        onSoundChanged(event.getSpeaker());
        // One setting event carries both the voice and the speed, so both labels refresh together.
        onMultipleSpeedChanged(event.getSpeedParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenerEvent(ListenerEvent event) {
        onPlayStateChanged(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterContentEvent(ChapterContentEvent event) {
        // Only ERROR counts as a failure. Any other content event leads to a toast only when the
        // chapter needs payment.
        if (event.getEvent() == ChapterContentEvent.Event.ERROR) {
            onBookChapterContentError(event.getCharpter(), null);
        } else {
            onBookPayChapterContent(event.getCharpter(), event.isNeedPay());
        }
    }

    @Override
    public void onBookChapterContentError(Charpter charpter, NetError error) {
        // The error details are not used; the event path passes null for them.
        showToast(R.string.listen_chapter_error);
    }

    @Override
    public void onBookPayChapterContent(Charpter charpter, boolean isVip) {
        if (isVip) {
            showToast(R.string.listen_chapter_need_pay);
        }
    }

    @Override
    public void onChapterChanged(int playPos, Charpter charpter) {
        // 已到第一章或最后一章时服务发来的章节为空
        if (charpter == null) {
            return;
        }
        mListenerBookChapterName.setText(charpter.getChaptername());
        // The highlight is found by chapter order, not by list position.
        mChapterListAdapter.setCurrentChapter(charpter.getChapterorder());
    }

    @Override
    public void onPlayStateChanged(ListenerEvent.Event event) {
        switch (event) {
            case PLAYING:
                mBookReadPlayBtn.setImageResource(R.drawable.listen_playing);
                break;
            case PLAY_PAUSE:
            // Every state other than PLAYING shows the paused icon.
            case PLAY_STOP:
            case PLAY_RELEASE:
                mBookReadPlayBtn.setImageResource(R.drawable.listen_paused);
                break;
        }
    }

    @Override
    public void onTimeChanged(MainHandlerConstant.TimerTaskRegular timerTaskRegular, long remindTime) {
        // NOT means no timer: the tip is shown and the countdown hidden. Both countdown views
        // still receive remindTime.
        boolean noTimer = timerTaskRegular == MainHandlerConstant.TimerTaskRegular.NOT;
        mSetTimeTips.setVisibility(noTimer ? View.VISIBLE : View.GONE);
        mCountdownView.setVisibility(noTimer ? View.GONE : View.VISIBLE);
        mCountdownView.updateShow(remindTime);
        mRemindTime.updateShow(remindTime);
        // The enum ordinal becomes the seek position, mirroring the index lookup in the timer seek
        // listener.
        mTimerSeekBar.setProgress(timerTaskRegular.ordinal());
    }

    @Override
    public void updateBook(@NonNull CollBookBean collBookBean) {
        mListenerBookTitle.setText(collBookBean.getTitle());
        mListenerBookAuthor.setText(collBookBean.getAuthor());
        // The same cover is loaded twice: once as the small book image and once with blur options
        // for the large background.
        Glide.with(this).load(collBookBean.getBookPic()).apply(GlideRequestOptionsUtil.optionsBook).into(mListenerBookPic);
        Glide.with(this).load(collBookBean.getBookPic()).apply(GlideRequestOptionsUtil.optionsBgBlur).into(mListenerBookPicBig);
    }

    @Override
    public void updatePlayList(List<Charpter> charpters, int playPos, int currChapterOrder) {
        // The count shown is the size of the list that was passed in.
        mPlayListCount.setText(getString(R.string.listen_play_list_count, charpters.size()));
        // Passes both the chapter order and the new list, so the adapter can replace its data and
        // mark the current chapter together.
        mChapterListAdapter.setCurrentChapter(currChapterOrder, charpters);
    }

    @Override
    public void onSoundChanged(MainHandlerConstant.Speaker speaker) {
        mBookReadVolumeBtn.setText(speaker.getSpeaker());
        mSoundListAdapter.selectSpeaker(speaker.getValue());
    }

    @Override
    public void onMultipleSpeedChanged(MainHandlerConstant.SpeedParams speedParams) {
        mMultipleBtn.setText(speedParams.getSpeedText());
    }

    /**
     * 进度条与 ListenerBookService.seekBarPlay 的换算一致：段落下标 0 .. total-1 对应 0 - 100
     */
    @Override
    public void onReadChanged(int playPos, int total) {
        // Maps paragraph indexes 0 to total-1 onto 0–100 using integer division. Example: playPos
        // 5 of 11 gives 5*100/10 = 50. Index 1 of 4 gives 33. A total of 0 or 1 gives 0 and avoids
        // dividing by zero.
        int progress = total > 1 ? playPos * 100 / (total - 1) : 0;
        mBookReadPlaySeekbar.setProgress(progress);
        mReadPlayProgress.setText(progress + "%");
    }

    @Override
    protected void onDestroy() {
        // Only unbinds. The started service keeps playing unless stop has called stopService.
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * 只关心拖动结束
     */
    private abstract static class SeekStopListener implements OnSeekChangeListener {
        @Override
        public void onSeeking(SeekParams seekParams) {
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }
    }
}
