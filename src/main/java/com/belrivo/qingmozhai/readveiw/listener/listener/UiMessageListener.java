package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.os.Handler;

public class UiMessageListener extends MessageListener {
    // Shell: written by listen work.

    public UiMessageListener(Handler mainHandler) {
    }
}
