package com.belrivo.qingmozhai.PageView.read;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.belrivo.framework.widget.TopToBottomFinishLayout;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.warkiz.widget.IndicatorSeekBar;

public class ListenerBookActivity extends BaseActivity {
    // Shell: written by listen work.

    TopToBottomFinishLayout mFinishLayout;
    ImageView mListenerBookHide;
    ImageView mListenerBookStop;
    ImageView mListenerBookPicBig;
    ImageView mListenerBookPic;
    ImageView mBookReadPervBtn;
    ImageView mBookReadPlayBtn;
    ImageView mBookReadNextBtn;
    TextView mListenerBookTitle;
    TextView mListenerBookAuthor;
    TextView mListenerBookChapterName;
    TextView mBookReadVolumeBtn;
    TextView mSetTimeTips;
    TextView mBookReadTextBtn;
    TextView mReadPlayProgress;
    TextView mMultipleBtn;
    TextView mPlayListCount;
    LinearLayout mBookReadTimerBtn;
    LinearLayout mMultipleBtnLl;
    LinearLayout mBookReadListBtn;
    LinearLayout mPlayListLl;
    LinearLayout mSoundListLl;
    LinearLayout mTimerLl;
    CountdownView mCountdownView;
    CountdownView mRemindTime;
    IndicatorSeekBar mBookReadPlaySeekbar;
    IndicatorSeekBar mTimerSeekBar;
    FrameLayout mPlayListFrame;
    FrameLayout mSoundListFrame;
    FrameLayout mTimerFrame;
    RecyclerView mPlayListRecyclerView;
    RecyclerView mSoundListRecyclerView;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }

    public void onViewClicked(View view) {
    }

    public void onCloseViewClicked(View view) {
    }
}
