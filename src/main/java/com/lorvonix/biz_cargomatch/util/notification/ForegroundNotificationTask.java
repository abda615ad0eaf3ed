/*
 * Implements the ongoing notification as an enum singleton that init hands to
 * OngoingNotificationHelper. Starting registers one close receiver on the plugin context, for an
 * action whose suffix depends on which app is running. It then shows or refreshes the notification
 * through NotificationViewHelper. Stopping unregisters the receiver, removes the notification and
 * stops ForegroundService. Start and stop are synchronized on the instance, so they do not
 * interleave over closeReceiver.
 */
package com.lorvonix.biz_cargomatch.util.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.util.notification.NotificationData;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.lib.util.client.AppClientUtil;

/**
 * The ongoing notification of OngoingNotificationHelper: shows the notification through
 * NotificationViewHelper in ForegroundService, and listens for its close action with
 * NtfDispatchReceiver while it is shown.
 */
public enum ForegroundNotificationTask implements OngoingNotificationHelper.IOngoingNotification {
    INSTANCE;

    /**
     * Non-null exactly while the receiver is registered.
     */
    private NtfDispatchReceiver closeReceiver;

    public void init() {
        OngoingNotificationHelper.setImpl(this);
    }

    @Override
    public synchronized void registerListenerAndStartService(NotificationData notificationData) {
        // Only the first start registers; later calls just refresh the notification.
        if (closeReceiver == null) {
            closeReceiver = new NtfDispatchReceiver();
            String suffix = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? "_YMM" : "_HCB";
            ContextCompat.registerReceiver(PluginCargoContextUtil.get(), closeReceiver,
                    new IntentFilter(NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE + suffix),
                    ContextCompat.RECEIVER_EXPORTED);
        }
        NotificationViewHelper.get().newsIncoming(notificationData);
    }

    @Override
    public synchronized void unregisterListenerAndStopService() {
        Context context = PluginCargoContextUtil.get();
        if (closeReceiver != null) {
            context.unregisterReceiver(closeReceiver);
            // Clearing it lets the next start register again.
            closeReceiver = null;
        }
        NotificationViewHelper.get().removeNotify();
        context.stopService(new Intent(context, ForegroundService.class));
    }

    @Override
    public void updataNotification(NotificationData notificationData) {
        // Refreshes the notification only; it does not register the receiver.
        NotificationViewHelper.get().newsIncoming(notificationData);
    }

    @Override
    public boolean isServiceStarted() {
        return ForegroundService.isServiceRunning();
    }

    /**
     * From Android O the service is bound and brought to the foreground by itself.
     */
    public static void startNotificationService(Intent service) {
        final Context context = PluginCargoContextUtil.get();
        // BIND_AUTO_CREATE creates the service if it is not running. Once connected, the service
        // is moved to the foreground and the binding is dropped at once, so the binding itself
        // does not keep the service alive.
        context.bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ForegroundService foregroundService = ((ForegroundBinder) binder).getService();
                if (foregroundService != null) {
                    foregroundService.forceForeground();
                }
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
