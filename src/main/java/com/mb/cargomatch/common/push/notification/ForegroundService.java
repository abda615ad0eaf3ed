/*
 * Service that shows a persistent low-importance notification and keeps a static running flag.
 * Below API 26, onStartCommand posts the foreground notification itself. On API 26 and above it is
 * posted only through forceForeground, which starts the service as a foreground service and
 * creates a channel. Binding returns a single ForegroundBinder that points back to this instance.
 */
package com.mb.cargomatch.common.push.notification;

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
 * 前台服务
 **/
public class ForegroundService extends PluginInterceptService {
    private static final String TAG = "FRG.Svs";
    private static final boolean DEBUG = false;

    /**
     * Notification id passed to startForeground.
     */
    public static final int FOREGROUND_ID = 1010;
    private final ForegroundBinder fgBinder = new ForegroundBinder();
    /**
     * Static, so isServiceRunning can be read without binding; it is set in onCreate and
     * onStartCommand and cleared in onDestroy.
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
        if (Build.VERSION.SDK_INT < 26) {
            showNotification();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel id is the default channel id plus "_cargo".
            NotificationChannel channel = new NotificationChannel(NtfConstants.getDefaultChannelId(ForegroundService.this) + "_cargo", "常驻通知栏", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("允许订阅播报的货源信息展示");

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        // Any existing notify is removed before the foreground notification is built and posted.
        NotificationViewHelper.get().removeNotify();
        this.startForeground(FOREGROUND_ID, NotificationViewHelper.get().initNotification(ForegroundService.this, NotificationViewHelper.get().getNormalView(),false));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        fgBinder.onBind(this);
        return fgBinder;
    }

    public void forceForeground() {
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(this, ForegroundService.class);
            // A service started this way must call startForeground soon after, which
            // showNotification does immediately.
            ContextCompat.startForegroundService(this, intent);

            showNotification();
        }
    }

    public static boolean isServiceRunning() {
        return isRunning;
    }

}
