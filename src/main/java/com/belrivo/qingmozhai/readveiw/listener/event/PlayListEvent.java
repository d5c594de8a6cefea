/*
 * Bus event carrying a book's chapter list with two separate numbers: a play position within the
 * list and a chapter order value. getTag is always 0.
 */
package com.belrivo.qingmozhai.readveiw.listener.event;

import com.belrivo.framework.event.IBus;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.List;

/**
 * 书籍目录拉取结束
 */
public class PlayListEvent implements IBus.IEvent {

    private List<Charpter> charpters;
    /**
     * The constructor stores the list reference and both ints as given, with no check that playPos
     * lies inside the list.
     */
    private int playPos;
    private int currChapterOrder;


    public PlayListEvent(List<Charpter> charpters, int playPos, int currChapterOrder) {
        this.charpters = charpters;
        this.playPos = playPos;
        this.currChapterOrder = currChapterOrder;
    }

    public List<Charpter> getCharpters() {
        return charpters;
    }

    public int getPlayPos() {
        return playPos;
    }

    public int getCurrChapterOrder() {
        return currChapterOrder;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
