/*
 * Bus event reporting the outcome of loading a chapter's content: an Event kind, the chapter, and
 * whether the chapter needs payment.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

/**
 * # 章节内容刷新
 * <p>
 */
public class ChapterContentEvent implements IBus.IEvent {

    private Event mEvent;
    private Charpter charpter;
    private boolean needPay;

    public ChapterContentEvent(Event event, Charpter charpter, boolean needPay) {
        this.mEvent = event;
        this.charpter = charpter;
        this.needPay = needPay;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Charpter getCharpter() {
        return charpter;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    /**
     * The tag is the kind's ordinal (SUCCESS 0, ERROR 1), so a null kind throws here, and
     * reordering the constants changes every tag.
     */
    @Override
    public int getTag() {
        return mEvent.ordinal();
    }

    public enum Event {
        SUCCESS,
        ERROR
    }
}
