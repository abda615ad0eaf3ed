/*
 * Builds and posts a single ongoing notification with a custom layout, under the fixed id 1010. It
 * shows the latest NotificationData and has four tap targets. newsIncoming stores the data and
 * runs updateView on MBSchedulers.single(). updateView makes sure the RemoteViews exist, rebuilds
 * them and the Notification from the current data through updateContent, and then schedules
 * updateNotifyInner, which posts the cached Notification and starts ForegroundService when it is
 * not running. The layout, view ids, icon and color are looked up by name in the host context's
 * resources, so the views are inflated from the host package. The RemoteViews, Notification and
 * data are shared singleton state; getNormalView and getPendingIntent read data, so setData must
 * come first.
 */
package com.mb.cargomatch.common.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.solnorix.phantom.communication.PhantomUtils;
import com.lorvonix.lib.notification.impl.NtfConstants;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.util.client.AppClientUtil;

/**
 * Process-wide singleton; callers obtain it through get().
 */
public class NotificationViewHelper {
    /**
     * 更新广播状态类型
     */
    public static final String COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL = "COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL";
    /**
     * Values stored under the extra_ntf_action key; NtfDispatchActivity switches on them to choose
     * where a tap leads.
     */
    public static final String COM_YMM_DRIVER_NOTIFY_ACTION_LIST = "COM_YMM_DRIVER_NOTIFY_ACTION_LIST";
    public static final String COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT = "COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT";
    /**
     * Base action for the close broadcast; getPendingIntent appends _YMM or _HCB, and
     * NtfDispatchReceiver rebuilds the same string to filter on.
     */
    public static final String COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE = "COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE";
    public static final String COM_YMM_DRIVER_NTF_ACTION = "extra_ntf_action";

    private static final String TAG = "Notificationrrrr";

    /**
     * Tap-target types passed to getPendingIntent; each one also yields its own request code (type
     * + 10100).
     */
    public final int DETAIL_LAYOUT = 1;
    public final int LIST_LAYOUT = 2;
    public final int NOTIFICATION_CONTENT = 4;
    public final int NOTIFICATION_REMOVE = 5;

    /**
     * Shared between the scheduled rebuild work and public callers such as setData and
     * getNormalView; volatile makes each write visible across threads.
     */
    public volatile RemoteViews mRemoteViews;
    public volatile NotificationData data;

    public static NotificationViewHelper instance;

    /**
     * Lazily creates the singleton; synchronized so two concurrent first calls cannot create two
     * instances.
     */
    public static synchronized NotificationViewHelper get() {
        if (null == instance)
            instance = new NotificationViewHelper();
        return instance;
    }

    private NotificationViewHelper() {

    }

    public void setData(NotificationData data) {
        this.data = data;
    }

    /**
     * Returns the cached RemoteViews and builds them on first use. Layout and view ids are looked
     * up by name in the host package, where getIdentifier gives 0 for a missing name. Each of the
     * four tap regions gets its pending intent, the two text views take data's content and
     * attribute, and a fresh Notification is built around the views. Needs data to be set, because
     * both the text and the pending intents read it.
     */
    public RemoteViews getNormalView() {
        if (mRemoteViews == null) {
            Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
            int layoutId = resources.getIdentifier("cargomatch_notification_layout", "layout", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int llNotification = resources.getIdentifier("cargomatch_ll_notification", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int contentId = resources.getIdentifier("cargomatch_notification_content", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int cargoId = resources.getIdentifier("cargomatch_notification_attribute", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int detailId = resources.getIdentifier("cargomatch_notification_layout_detail", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int listId = resources.getIdentifier("cargomatch_notification_layout_list", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int removeId = resources.getIdentifier("cargomatch_notification_layout_close", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            // The package name must be the host's, because the system inflates layoutId from that
            // package's resources.
            mRemoteViews = new RemoteViews(PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName(), layoutId);
            mRemoteViews.setOnClickPendingIntent(llNotification, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_CONTENT));
            mRemoteViews.setOnClickPendingIntent(detailId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), DETAIL_LAYOUT));
            mRemoteViews.setOnClickPendingIntent(listId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), LIST_LAYOUT));
            mRemoteViews.setOnClickPendingIntent(removeId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_REMOVE));
            mRemoteViews.setTextViewText(contentId, data.getContent());
            mRemoteViews.setTextViewText(cargoId, data.getAttribute());
            initNotification(PluginCargoContextUtil.get(), mRemoteViews, true);
        }
        return mRemoteViews;
    }

    private Notification notification;

    /**
     * Builds a new Notification around the given views when isRecreate is true or none exists yet;
     * otherwise returns the cached one unchanged. updateNotifyInner passes false, so it posts
     * whatever updateContent last built.
     */
    public Notification initNotification(Context context, RemoteViews mRemoteViews, boolean isRecreate) {
        if (isRecreate || notification == null) {
            Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
            int smallIcon = resources.getIdentifier("push_base_notification_small_icon", "drawable", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
            int accentColor = resources.getColor(resources.getIdentifier("push_base_notification_accent", "color", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName()));
            // Uses the default channel id with a _cargo suffix. Ongoing with auto-cancel off keeps
            // the notification from being swiped away or dismissed by a tap; the close region
            // sends a broadcast instead. Only-alert-once keeps reposts under the same id silent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NtfConstants.getDefaultChannelId(context) + "_cargo")
                    .setSmallIcon(smallIcon)
                    .setColor(accentColor)
                    .setCustomContentView(mRemoteViews)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis());
            // Content intent for the notification as a whole; taps on the custom regions use the
            // pending intents attached to the RemoteViews.
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        return notification;
    }

    /**
     * 推荐货源到来
     *
     * @param data
     */
    public void newsIncoming(final NotificationData data) {
        // Hands the work to MBSchedulers.single(); a null data is ignored and the current
        // notification is left as it is.
        MBSchedulers.single().schedule(new Action() {
            @Override
            public void action() {
                if (data != null) {
                    NotificationViewHelper.this.setData(data);
                    updateView();
                }
            }
        });
    }

    /**
     * Posting is deferred to the scheduler again, so it runs after updateContent has already
     * rebuilt the notification in the current task.
     */
    private void updateNotify() {
        MBSchedulers.single().schedule(new Action() {
            @Override
            public void action() {
                updateNotifyInner();
            }
        });
    }

    /**
     * Posts under the fixed id 1010, so each update replaces the previous notification rather than
     * adding another. If ForegroundService is not running, it is started through
     * ForegroundNotificationTask from API 26 on and with a plain startService below that. Any
     * exception is logged under TAG and dropped.
     */
    private void updateNotifyInner() {
        try {
            NotificationManager notificationManager = (NotificationManager) PluginCargoContextUtil.get().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1010, initNotification(PluginCargoContextUtil.get(), getNormalView(), false));
            if (!ForegroundService.isServiceRunning()) {
                Intent serviceIntent = new Intent(PluginCargoContextUtil.get(), ForegroundService.class);
                if (Build.VERSION.SDK_INT >= 26) {
                    ForegroundNotificationTask.startNotificationService(serviceIntent);
                } else {
                    PluginCargoContextUtil.get().startService(serviceIntent);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updateNotifyInner failed", e);
        }
    }

    /**
     * Cancels notification 1010; any exception is swallowed.
     */
    public void removeNotify() {
        try {
            NotificationManager notificationManager = (NotificationManager) PluginCargoContextUtil.get().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1010);
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new RemoteViews and Notification from the current data even when they already
     * exist, so the shown text and the extras in every pending intent follow the latest setData.
     * Returns early when data or the views are missing.
     */
    private void updateContent() {
        if (data == null)
            return;
        if (mRemoteViews == null)
            return;
        Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
        int llNotification = resources.getIdentifier("cargomatch_ll_notification", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int contentId = resources.getIdentifier("cargomatch_notification_content", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int attributeId = resources.getIdentifier("cargomatch_notification_attribute", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int detailId = resources.getIdentifier("cargomatch_notification_layout_detail", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int listId = resources.getIdentifier("cargomatch_notification_layout_list", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int removeId = resources.getIdentifier("cargomatch_notification_layout_close", "id", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        int layoutId = resources.getIdentifier("cargomatch_notification_layout", "layout", PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName());
        mRemoteViews = new RemoteViews(PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName(), layoutId);
        mRemoteViews.setOnClickPendingIntent(llNotification, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_CONTENT));
        mRemoteViews.setOnClickPendingIntent(detailId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), DETAIL_LAYOUT));
        mRemoteViews.setOnClickPendingIntent(listId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), LIST_LAYOUT));
        mRemoteViews.setOnClickPendingIntent(removeId, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_REMOVE));
        mRemoteViews.setTextViewText(contentId, data.getContent());
        mRemoteViews.setTextViewText(attributeId, data.getAttribute());
        initNotification(PluginCargoContextUtil.get(), mRemoteViews, true);
    }

    /**
     * 更新Layout
     */
    private void updateView() {
        // Makes sure the views exist before updateContent, whose null check would otherwise skip
        // the very first build; the rebuilt notification is then scheduled for posting.
        getNormalView();
        if (mRemoteViews == null)
            return;
        updateContent();
        updateNotify();
    }

    /**
     * Builds the pending intent for one tap target. The request code type + 10100 gives 10101 for
     * detail, 10102 for list, 10104 for content and 10105 for close. PendingIntent matching
     * ignores extras, so without distinct codes the three activity intents, which differ only in
     * extras, would share one PendingIntent, and FLAG_CANCEL_CURRENT would cancel the others.
     */
    private PendingIntent getPendingIntent(Context context, int type) {
        PendingIntent pendingIntent = null;
        if (type == NOTIFICATION_REMOVE) {
            // The suffix is chosen by app variant; NtfDispatchReceiver computes the same action
            // and ignores broadcasts that do not match it.
            String action = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? "_YMM" : "_HCB";
            Intent intent = new Intent(COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE + action);
            intent.putExtra("cargoId", data.getCargoId());
            intent.putExtra("type", data.getType());
            intent.putExtra("pushId", data.getPushId());
            pendingIntent = PendingIntent.getBroadcast(context, type + 10100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent mainIntent = new Intent();
            // The explicit component is chosen by app variant. NEW_TASK is needed because the
            // intent is launched from the notification, outside any activity task.
            mainIntent.setComponent(AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? new ComponentName("com.fentadex.logistics", "com.dravelix.biz.common.driver.cargomatch.CargomatchRelayActivity") : new ComponentName("com.solnorix", "com.dravelix.biz.common.driver.cargomatch.CargomatchRelayActivity"));
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the three activity types reach here; each maps to the action string that
            // NtfDispatchActivity switches on.
            switch (type) {
                case NOTIFICATION_CONTENT:
                    mainIntent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT);
                    break;
                case LIST_LAYOUT:
                    mainIntent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_LIST);
                    break;
                case DETAIL_LAYOUT:
                    mainIntent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL);
                    break;
            }
            // These are the same extra keys, including the histroyjumpUrl spelling, that
            // NtfDispatchActivity reads back.
            mainIntent.putExtra("type", data.getType());
            mainIntent.putExtra("pushId", data.getPushId());
            mainIntent.putExtra("cargoId", data.getCargoId());
            mainIntent.putExtra("jumpUrl", data.getClickJumpUrl());
            mainIntent.putExtra("homejumpUrl", data.getHomeClickJumpUrl());
            mainIntent.putExtra("histroyjumpUrl", data.getHistroyClickJumpUrl());
            pendingIntent = PendingIntent.getActivity(context, type + 10100, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return pendingIntent;
    }
}
