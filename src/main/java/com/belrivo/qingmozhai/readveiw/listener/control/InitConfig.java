/*
 * Bundles what the speech engine needs at start-up: the mode passed to initTts, the parameters
 * applied one by one before it, and the listener for engine callbacks. The fields are set only in
 * the constructor.
 */
package com.belrivo.qingmozhai.readveiw.listener.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数：合成模式、合成参数、回调
 */
public class InitConfig {
    private TtsMode ttsMode;
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    public InitConfig(TtsMode ttsMode, Map<String, String> params, SpeechSynthesizerListener listener) {
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
