package com.belrivo.qingmozhai.readveiw.listener.control;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizeBag;

public class NonBlockSyntherizer {
    // Shell: written by listen work.

    public NonBlockSyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
    }

    public void loadModel(String modelFilename, String textFilename) {
    }

    public void setParam(String key, String value) {
    }

    public void speak(SpeechSynthesizeBag bag) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
    }
}
