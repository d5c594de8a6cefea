/*
 * Gives every caller the same process-wide default EventBus, so posters and subscribers meet on
 * one bus.
 */
package com.belrivo.framework.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线入口：应用内只用 EventBus 的默认实例。
 */
public class BusProvider {

    public static EventBus getEventBus3() {
        return EventBus.getDefault();
    }
}
