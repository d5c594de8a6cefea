package com.belrivo.qingmozhai.appupdate;

import android.app.Activity;

public class CheckAppUpdate {
    // Shell: written by start work.

    public CheckAppUpdate(Activity activity) {
    }

    public void checkAPPStatus(boolean showTips) {
    }
}
