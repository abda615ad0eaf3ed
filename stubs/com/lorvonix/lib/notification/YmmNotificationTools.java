package com.lorvonix.lib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.lorvonix.lib.notification.impl.NtfConstants;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

/** Stand-in for the notification library's tools: system notifications posted and cancelled by tag. */
public class YmmNotificationTools {
    private static int lastTag;

    public static synchronized String showSimpleNotification(Notifiable notifiable) {
        String tag = "ymm_notification_" + (++lastTag);
        show(ContextUtil.get(), tag, notifiable);
        return tag;
    }

    public static void cancelNotification(String tag) {
        manager(ContextUtil.get()).cancel(tag, 0);
    }

    public static void pauseNotifying() {
        NotificationQueue.INSTANCE.pause();
    }

    public static void resumeNotifying() {
        NotificationQueue.INSTANCE.resume();
    }

    static void show(Context context, String tag, Notifiable notifiable) {
        String channelId = NtfConstants.getDefaultChannelId(context);
        NotificationManager manager = manager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notifiable.getTitle())
                .setContentText(notifiable.getText())
                .setAutoCancel(true);
        if (notifiable.getViewIntent() != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, tag.hashCode(), notifiable.getViewIntent(),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(tag, 0, builder.build());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
