/*
 * Keeps a cargo notification in the foreground through an Android service, and records in a static
 * flag whether the service is alive. Below API 26, each start command posts the notification. From
 * API 26, a caller holding the service calls forceForeground instead, which starts the service as
 * a foreground service and posts the notification at once. Binding hands out one binder per
 * service instance, and that binder gets the service passed in before it is returned.
 */
package com.lorvonix.biz_cargomatch.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.solnorix.phantom.library.proxy.PluginInterceptService;
import com.lorvonix.lib.notification.impl.NtfConstants;

/**
 * 前台服务: keeps the ongoing cargo notification (id 1010) of NotificationViewHelper in the
 * foreground.
 **/
public class ForegroundService extends PluginInterceptService {
    public static final int FOREGROUND_ID = 1010;
    private final ForegroundBinder fgBinder = new ForegroundBinder();
    /**
     * Static, so isServiceRunning answers for the whole process without a reference to the
     * service; it is set on create and on each start, and cleared on destroy.
     */
    private static boolean isRunning = false;

    @Override
    public void onCreate() {
        isRunning = true;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        // From API 26 the notification is posted by forceForeground instead of here.
        if (Build.VERSION.SDK_INT < 26) {
            showNotification();
        }
        return START_STICKY;
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(NtfConstants.getDefaultChannelId(this) + "_cargo", "常驻通知栏", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("允许订阅播报的货源信息展示");
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationViewHelper.get().removeNotify();
        // Calls the helper's removeNotify first, then startForeground posts the helper's
        // notification, built from its normal view, under FOREGROUND_ID.
        startForeground(FOREGROUND_ID, NotificationViewHelper.get().initNotification(this, NotificationViewHelper.get().getNormalView(), false));
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        fgBinder.onBind(this);
        return fgBinder;
    }

    public void forceForeground() {
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(this, new Intent(this, ForegroundService.class));
            showNotification();
        }
    }

    public static boolean isServiceRunning() {
        return isRunning;
    }
}
