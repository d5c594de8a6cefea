/*
 * Bus event carrying the playback settings that changed, a speaker and speed parameters, both of
 * MainHandlerConstant's nested types; getTag returns 0 for every instance.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

/**
 * 音频相关属性变更
 */
public class ListenSettingEvent implements IBus.IEvent {

    /**
     * Either field holds whatever the sender passed, because the constructor does not check for
     * null.
     */
    private MainHandlerConstant.Speaker speaker;
    private MainHandlerConstant.SpeedParams speedParams;

    public ListenSettingEvent(MainHandlerConstant.Speaker speaker, MainHandlerConstant.SpeedParams speedParams) {
        this.speaker = speaker;
        this.speedParams = speedParams;
    }

    public MainHandlerConstant.Speaker getSpeaker() {
        return speaker;
    }

    public MainHandlerConstant.SpeedParams getSpeedParams() {
        return speedParams;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
