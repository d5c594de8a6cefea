/*
 * Wraps the speech engine so that start-up runs on a named background thread and reports
 * INIT_SUCCESS or INIT_ERROR through mainHandler. The other calls go straight to the engine once
 * it is ready. Until initTts has returned 0, every call returns -1, so a caller has to wait for
 * INIT_SUCCESS before speaking. release posts RELEASE through the same handler.
 */
package com.belrivo.qingmozhai.readveiw.listener.control;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

import java.util.Map;

/**
 * 合成引擎的封装：初始化（可能要加载离线模型，较慢）放在子线程，完成后向 mainHandler 发送
 * INIT_SUCCESS / INIT_ERROR；其余调用直接交给引擎，回调由 InitConfig 中的 listener 接收
 */
public class NonBlockSyntherizer implements MainHandlerConstant {
    private static final String TAG = "NonBlockSyntherizer";

    /**
     * Volatile because init writes it on the background thread while speak, pause and the other
     * calls read it on the caller's thread. It stays null until initTts succeeds.
     */
    private volatile SpeechSynthesizer mSpeechSynthesizer;
    private Handler mainHandler;

    public NonBlockSyntherizer(final Context context, final InitConfig config, Handler mainHandler) {
        this.mainHandler = mainHandler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendToUiThread(init(context, config) ? INIT_SUCCESS : INIT_ERROR);
            }
        }, TAG).start();
    }

    /**
     * The listener and every parameter are set before initTts, so they already apply during
     * start-up. A non-zero result leaves the field null, and every later call keeps returning -1.
     */
    private boolean init(Context context, InitConfig config) {
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        for (Map.Entry<String, String> e : config.getParams().entrySet()) {
            synthesizer.setParam(e.getKey(), e.getValue());
        }
        int result = synthesizer.initTts(config.getTtsMode());
        LogUtils.d(TAG, "initTts: " + result);
        if (result != 0) {
            return false;
        }
        mSpeechSynthesizer = synthesizer;
        return true;
    }

    public int speak(SpeechSynthesizeBag bag) {
        if (mSpeechSynthesizer == null || bag == null) {
            return -1;
        }
        return mSpeechSynthesizer.speak(bag.getText(), bag.getUtteranceId());
    }

    public int pause() {
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.resume();
    }

    public int stop() {
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.stop();
    }

    public int setParam(String key, String value) {
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.setParam(key, value);
    }

    public int loadModel(String modelFile, String textFile) {
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.loadModel(modelFile, textFile);
    }

    public void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        // RELEASE is posted even when the engine never started, so the handler hears about every
        // release call.
        sendToUiThread(RELEASE);
    }

    private void sendToUiThread(int what) {
        mainHandler.sendMessage(mainHandler.obtainMessage(what));
    }
}
