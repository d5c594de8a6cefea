/*
 * Bus event reporting a change to the timer, carrying its TimerTaskRegular setting and a remaining
 * time as a long; getTag returns 0 for all instances.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

/**
 * # 定时时间变更
 */
public class TimeChangedEvent implements IBus.IEvent {

    private MainHandlerConstant.TimerTaskRegular timerTaskRegular;
    /**
     * The value is stored as given, because the constructor applies no unit conversion or range
     * check.
     */
    private long remindTime;

    public TimeChangedEvent(MainHandlerConstant.TimerTaskRegular timerTaskRegular, long remindTime) {
        this.timerTaskRegular = timerTaskRegular;
        this.remindTime = remindTime;
    }

    public MainHandlerConstant.TimerTaskRegular getTimerTaskRegular() {
        return timerTaskRegular;
    }

    public long getRemindTime() {
        return remindTime;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
