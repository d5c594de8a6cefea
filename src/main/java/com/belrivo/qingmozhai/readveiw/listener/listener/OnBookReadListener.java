/*
 * Callback interface for reading and playback updates: content load failures, chapters needing
 * payment, chapter and play-state changes, the timer, book and chapter-list updates, speaker and
 * speed changes, and progress. Several methods take the same values one of the event classes
 * carries. onSoundChanged and onMultipleSpeedChanged each take one of ListenSettingEvent's two
 * fields.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.support.annotation.NonNull;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenerEvent;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

import java.util.List;

/**
 * <p># 书籍阅读相关回调</p>
 */
public interface OnBookReadListener {

    void onBookChapterContentError(Charpter charpter, NetError error);

    void onBookPayChapterContent(Charpter charpter, boolean isVip);

    void onChapterChanged(int playPos, Charpter charpter);

    void onPlayStateChanged(ListenerEvent.Event event);

    void onTimeChanged(MainHandlerConstant.TimerTaskRegular timerTaskRegular, long remindTime);

    void updateBook(@NonNull CollBookBean collBookBean);

    void updatePlayList(List<Charpter> charpters, int playPos, int currChapterOrder);

    void onSoundChanged(MainHandlerConstant.Speaker speaker);

    void onMultipleSpeedChanged(MainHandlerConstant.SpeedParams speedParams);

    void onReadChanged(int playPos, int total);
}
