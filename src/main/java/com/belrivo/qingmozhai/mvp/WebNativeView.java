package com.belrivo.qingmozhai.mvp;

import android.app.Activity;

public class WebNativeView {
    // Shell: written by start work.

    public WebNativeView(Activity activity) {
    }

    public boolean isNativeUrl(String url) {
        return false;
    }

    public void openNative(String url) {
    }
}
