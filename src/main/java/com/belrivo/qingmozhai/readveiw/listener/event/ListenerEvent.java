/*
 * Bus event carrying one playback state from the Event enum, covering preparing, playing, pausing,
 * stopping, release, and the start and end of speaking.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;

/**
 * 播放状态变更事件
 */
public class ListenerEvent implements IBus.IEvent {

    private Event mEvent;

    public ListenerEvent(Event event) {
        this.mEvent = event;
    }

    public Event getEvent() {
        return mEvent;
    }

    /**
     * The tag equals the state's ordinal, from PLAY_PREPARE 0 to SPEAKER_FINISH 6, so the order of
     * the constants matters.
     */
    @Override
    public int getTag() {
        return mEvent.ordinal();
    }


    public enum Event {
        PLAY_PREPARE,//播放准备
        PLAYING,//正常播放
        PLAY_PAUSE,//播放暂停
        PLAY_STOP,//停止播放事件
        PLAY_RELEASE,//释放音频
        SPEAKER_START,//朗读开始
        SPEAKER_FINISH//朗读结束
    }

}
