/*
 * Turns engine callbacks into messages on mainHandler so the UI handles them on its own thread.
 * Speech start and finish carry the utterance id as obj, and errors carry the error description.
 * Each override calls the MessageListener version first, then posts.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.os.Handler;

import com.baidu.tts.client.SpeechError;

/**
 * 把合成引擎的回调转成主线程消息：播放开始 UI_CHANGE_INPUT_TEXT_SELECTION，播放结束 SPEECH_FINISH，出错 PRINT
 */
public class UiMessageListener extends MessageListener {

    private Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        super.onSpeechStart(utteranceId);
        sendMessage(UI_CHANGE_INPUT_TEXT_SELECTION, utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        sendMessage(SPEECH_FINISH, utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        super.onError(utteranceId, error);
        sendMessage(PRINT, error.description);
    }

    private void sendMessage(int what, Object obj) {
        mainHandler.sendMessage(mainHandler.obtainMessage(what, obj));
    }
}
