package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteService extends Service {
    // Shell: written by listen work.

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
