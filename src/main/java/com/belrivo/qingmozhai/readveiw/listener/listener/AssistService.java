/*
 * Started service that makes itself a foreground service as soon as it is created and drops that
 * state, with its notification, when destroyed. The static startForeground accepts any Service and
 * builds the notification. On Android O and later it first creates the notification channel,
 * because posting to a missing channel fails there. onBind returns null, so clients can only start
 * this service, not bind to it.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class AssistService extends Service {

    /**
     * Every caller of startForeground uses this id, so two services calling it post under the same
     * notification id.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    public static void startForeground(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.uubook.cn", "com.uubook.cn.ChannelOne", NotificationManager.IMPORTANCE_NONE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(false);
            channel.enableLights(false);
            channel.enableVibration(false);
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.uubook.cn");
        builder.setContentTitle("悠悠追书听书运行中")
                .setContentText("")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // The priority is high on Android N and later and minimum before that. On O and later the
        // channel's importance governs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        } else {
            builder.setPriority(Notification.PRIORITY_MIN);
        }
        service.startForeground(NOTIFICATION_ID, builder.build());
    }
}
