/*
 * Process-wide singleton keeping the book being listened to, its chapter list and the index of the
 * chapter in play. initCollBookInfo fills all three from the book record. The getters read
 * chapters by index and return null for a missing list or an index outside it. hasNext, hasPrev
 * and the canPlay checks bound navigation, and clearData resets all three.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.support.annotation.NonNull;

import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 章节列表缓存处理
 */
public class ListenerPageChapter {

    private static final String TAG = "ListenerPageChapter";

    private CollBookBean mCollBookBean;
    private List<Charpter> mPlayList;//当前书籍章节列表
    private int mPlayPosition;

    /**
     * The position is stored without checking it against the chapter list; getCurrPlayChapter and
     * getCanPlayChapter each deal with a bad value.
     */
    public void initCollBookInfo(@NonNull CollBookBean bookBean, int playPos) {
        mCollBookBean = bookBean;
        mPlayList = mCollBookBean.getBookChapterList();
        mPlayPosition = playPos;
    }

    public CollBookBean getCollBookBean() {
        return mCollBookBean;
    }

    public Charpter getCurrPlayChapter() {
        if (mPlayList == null || mPlayList.isEmpty() || mPlayPosition < 0 || mPlayPosition >= mPlayList.size()) {
            return null;
        }
        return mPlayList.get(mPlayPosition);
    }

    /**
     * Unlike getCurrPlayChapter, this method repairs a bad position. With 5 chapters and position
     * 7, it resets the position to 0 and returns the first chapter.
     */
    public Charpter getCanPlayChapter() {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return null;
        }
        if (mPlayPosition < 0 || mPlayPosition >= mPlayList.size()) {
            mPlayPosition = 0;
        }
        return mPlayList.get(mPlayPosition);
    }

    public Charpter getPlayChapter(int pos) {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return null;
        }
        if (pos >= 0 && pos < mPlayList.size()) {
            return mPlayList.get(pos);
        } else {
            return null;
        }
    }

    public String getCurrPlayChapterName() {
        Charpter charpter = getCurrPlayChapter();
        return charpter == null ? null : charpter.getChaptername();
    }

    /**
     * Returns 0 when no valid chapter is current, so that result cannot be told apart from a
     * chapter whose order is 0.
     */
    public int getCurrPlayChapterOrder() {
        Charpter charpter = getCurrPlayChapter();
        return charpter == null ? 0 : charpter.getChapterorder();
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Needs initCollBookInfo to have run, with no clearData since, because it reads mCollBookBean
     * without a null check; it copies six fields into a new bean.
     */
    public CollBookBean getSimpleBookBean() {
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.setBookid(mCollBookBean.getBookid());
        collBookBean.setTitle(mCollBookBean.getTitle());
        collBookBean.setBookPic(mCollBookBean.getBookPic());
        collBookBean.setAuthor(mCollBookBean.getAuthor());
        collBookBean.setIntro(mCollBookBean.getIntro());
        collBookBean.setIsCollection(mCollBookBean.getIsCollection());
        return collBookBean;
    }

    /**
     * hasNext and hasPrev ask whether a neighbour exists, while canPlayNext and canPlayPrev only
     * ask that the index is not past that end. With 5 chapters, hasNext(4) is false but
     * canPlayNext(4) is true, and hasPrev(0) is false but canPlayPrev(0) is true.
     */
    public boolean hasNext(int currPos) {
        return mPlayList != null && !mPlayList.isEmpty() && currPos < mPlayList.size() - 1;
    }

    public boolean canPlayNext(int currPos) {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return false;
        }
        return currPos <= mPlayList.size() - 1;
    }

    public boolean hasPrev(int currPos) {
        return mPlayList != null && !mPlayList.isEmpty() && currPos > 0;
    }

    public boolean canPlayPrev(int currPos) {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return false;
        }
        return currPos >= 0;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /**
     * A null list yields a fresh empty list, so anything added to the result is not kept here.
     */
    public List<Charpter> getPlayList() {
        if (mPlayList == null) {
            return new ArrayList<>();
        }
        return mPlayList;
    }

    public int getPlayListSize() {
        if (mPlayList == null) {
            return 0;
        }
        return mPlayList.size();
    }

    public void clearData() {
        mCollBookBean = null;
        mPlayList = null;
        mPlayPosition = 0;
    }

    private ListenerPageChapter() {
    }

    //单例模式
    private static class InstanceHolder {
        private static final ListenerPageChapter sInstance = new ListenerPageChapter();
    }

    public static ListenerPageChapter getInstance() {
        return InstanceHolder.sInstance;
    }

}
