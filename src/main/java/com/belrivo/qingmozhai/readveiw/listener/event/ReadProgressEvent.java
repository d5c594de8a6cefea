/*
 * Bus event carrying reading progress as a position out of a total; both are plain ints with no
 * range check, and the tag is always 0.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;

/**
 * # 阅读进度刷新
 */
public class ReadProgressEvent implements IBus.IEvent {

    private int pos;
    private int total;

    public ReadProgressEvent(int pos, int total) {
        this.pos = pos;
        this.total = total;
    }

    public int getPos() {
        return pos;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
