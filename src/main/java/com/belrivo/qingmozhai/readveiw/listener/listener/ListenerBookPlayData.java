/*
 * Process-wide singleton holding the current chapter's text, split into speech bags by FileUtil,
 * with a cursor into that list. splitBagList replaces the list and resets the cursor to 0,
 * getNextPlayBag advances the cursor, and clearData empties both.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.belrivo.qingmozhai.readveiw.listener.util.FileUtil;

import java.util.List;

/**
 * <p># 章节内容缓存处理,用于语音播放</p>
 */
public class ListenerBookPlayData {

    private List<SpeechSynthesizeBag> mBagList;//当前章节内容
    private int mPlayPosition = 0;

    public void splitBagList(String content) {
        mPlayPosition = 0;
        mBagList = FileUtil.splitBagChapterContent(content);
    }

    public SpeechSynthesizeBag getNextPlayBag() {
        if (mBagList == null || mBagList.isEmpty()) {
            return null;
        }
        // Advances only when another bag exists. With 3 bags and the cursor at 2, the cursor stays
        // at 2 and null is returned, which matches isEndPlay being true.
        if (mPlayPosition + 1 < mBagList.size()) {
            mPlayPosition++;
            return mBagList.get(mPlayPosition);
        } else {
            return null;
        }
    }

    public SpeechSynthesizeBag getCurrPlayBag() {
        return getPlayBag(mPlayPosition);
    }

    public SpeechSynthesizeBag getPlayBag(int pos) {
        if (mBagList == null || mBagList.isEmpty()) {
            return null;
        }
        // An index at or past the end gives null rather than an element.
        if (pos < mBagList.size()) {
            return mBagList.get(pos);
        } else {
            return null;
        }
    }

    public boolean isEndPlay() {
        return mBagList == null || mBagList.isEmpty() || mPlayPosition == mBagList.size() - 1;
    }

    public int getLength() {
        return mBagList == null ? 0 : mBagList.size();
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * The value is not checked against the list, so a position at or past its size makes
     * getCurrPlayBag return null.
     */
    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void clearData() {
        mBagList = null;
        mPlayPosition = 0;
    }

    private ListenerBookPlayData() {
    }

    //单例模式
    private static class InstanceHolder {
        private static final ListenerBookPlayData sInstance = new ListenerBookPlayData();
    }

    public static ListenerBookPlayData getInstance() {
        return InstanceHolder.sInstance;
    }

}
