/*
 * Bus event carrying an updated book record under the single kind UPDATE_BOOK; the book is marked
 * non-null, and the tag is that kind's ordinal, which is 0.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import android.support.annotation.NonNull;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;

/**
 * # 书籍更新事件
 */
public class UpdateBookEvent implements IBus.IEvent {

    private Event mEvent;
    /**
     * The annotation only informs lint and callers; the constructor does not check for null at run
     * time.
     */
    @NonNull
    private CollBookBean mCollBookBean;

    public UpdateBookEvent(Event event, @NonNull CollBookBean collBookBean) {
        this.mEvent = event;
        this.mCollBookBean = collBookBean;
    }

    @NonNull
    public CollBookBean getCollBookBean() {
        return mCollBookBean;
    }

    public Event getEvent() {
        return mEvent;
    }

    @Override
    public int getTag() {
        return mEvent.ordinal();
    }

    public enum Event {
        UPDATE_BOOK
    }
}
