/*
 * Bus event carrying a chapter and the play position it was reached at; its fields are set only in
 * the constructor and have no setters.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

/**
 * <p># 章节变化显示</p>
 */
public class ChapterChangedEvent implements IBus.IEvent {

    private int playPos;
    private Charpter charpter;

    public ChapterChangedEvent(int playPos, Charpter charpter) {
        this.playPos = playPos;
        this.charpter = charpter;
    }

    public int getPlayPos() {
        return playPos;
    }

    public Charpter getCharpter() {
        return charpter;
    }

    /**
     * Always 0, because this event has no sub-kinds for listeners to tell apart by tag.
     */
    @Override
    public int getTag() {
        return 0;
    }

}
