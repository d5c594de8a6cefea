/*
 * Bound-only service whose binder answers getName with the fixed text "RemoteService"; it does no
 * other work.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 听书守护服务：ListenerBookService 以 BIND_IMPORTANT 绑定它，连接断开时再把它拉起
 */
public class RemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new IListenerSerivce.Stub() {
            @Override
            public String getName() {
                return "RemoteService";
            }
        };
    }
}
