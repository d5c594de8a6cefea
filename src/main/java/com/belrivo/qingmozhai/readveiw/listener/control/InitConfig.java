package com.belrivo.qingmozhai.readveiw.listener.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class InitConfig {
    // Shell: written by listen work.

    public InitConfig(TtsMode ttsMode, Map<String, String> params, SpeechSynthesizerListener listener) {
    }
}
