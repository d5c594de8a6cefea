/*
 * Synthesizer listener that only logs: speech start, speech finish and errors go to the log with
 * the utterance id, and the synthesis and progress callbacks do nothing. The protected printLogger
 * methods pick the error or debug log by a flag, so subclasses can reuse them.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {

    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        printLogger("播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        printLogger("播放结束回调, 序列号:" + utteranceId);
    }

    /**
     * Logs at error level, combining the error's description and code with the utterance id.
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {

        printErrorLogger("错误发生：" + error.description + "，错误编码："
                + error.code + "，序列号:" + utteranceId);
    }

    protected void printErrorLogger(String info) {
        printLogger(info, true);
    }

    protected void printLogger(String info) {
        printLogger(info, false);
    }

    protected void printLogger(String info, boolean isError) {

        if (isError) {
            LogUtils.e(TAG, info);
        } else {
            LogUtils.d(TAG, info);
        }
    }
}
