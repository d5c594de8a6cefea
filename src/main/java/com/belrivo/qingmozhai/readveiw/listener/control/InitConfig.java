package com.belrivo.qingmozhai.readveiw.listener.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数：合成模式、合成参数、回调，以及在线合成需要的应用信息
 */
public class InitConfig {
    /**
     * 百度语音开放平台的应用信息；离线替身不校验，源码中没有这组值
     */
    private String appId = "";
    private String appKey = "";
    private String secretKey = "";

    private TtsMode ttsMode;
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    public InitConfig(TtsMode ttsMode, Map<String, String> params, SpeechSynthesizerListener listener) {
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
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
