/*
 * Keeps one ongoing custom notification, id 1010, showing the current cargo item's content and
 * attribute texts with four click targets. newsIncoming stores incoming data and, on the single
 * scheduler, rebuilds the RemoteViews and Notification, then queues a task that posts it and
 * starts ForegroundService when that is not running. The lazily created singleton holds the shared
 * state: data, the cached views and the cached Notification. Data must be set before views are
 * built, since texts and click intents read it. Layout, id, icon and color values are looked up by
 * name in the host context's package.
 */
package com.lorvonix.biz_cargomatch.util.notification;


import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.solnorix.phantom.communication.PhantomUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.util.notification.NotificationData;
import com.lorvonix.lib.notification.impl.NtfConstants;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.util.client.AppClientUtil;

public class NotificationViewHelper {
	/**
	 * Extra key under which the activity click intents carry one of the list, detail or content
	 * action strings; NtfDispatchActivity reads it to pick a target.
	 */
	public static final String COM_YMM_DRIVER_NTF_ACTION = "extra_ntf_action";

	public static final String COM_YMM_DRIVER_NOTIFY_ACTION_LIST = "COM_YMM_DRIVER_NOTIFY_ACTION_LIST";
	public static final String COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL = "COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL";
	public static final String COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT = "COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT";

	/**
	 * Base of the remove broadcast action; getPendingIntent appends "_YMM" or "_HCB", giving for
	 * example COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE_YMM.
	 */
	public static final String COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE = "COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE";
	/**
	 * Action codes for getPendingIntent, each added to 10100 to form a request code, so detail
	 * uses 10101 and remove 10105. As constant-initialized finals they can serve as switch case
	 * labels.
	 */
	public final int DETAIL_LAYOUT = 1;
	public final int LIST_LAYOUT = 2;
	public final int NOTIFICATION_CONTENT = 4;
	public final int NOTIFICATION_REMOVE = 5;

	private static final String TAG = "Notificationrrrr";

	/**
	 * Current item and cached views; volatile because they are written on the scheduler thread and
	 * may be read from other threads.
	 */
	public volatile NotificationData data;
	public volatile RemoteViews mRemoteViews;

	/**
	 * Cached notification, replaced whenever initNotification runs with isForce true.
	 */
	private Notification notification;

	public static NotificationViewHelper instance;

	private NotificationViewHelper() {
	}

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls share one object.
	 */
	public static synchronized NotificationViewHelper get() {
		if (instance == null) {
			instance = new NotificationViewHelper();
		}

		return instance;
	}

	public void setData(NotificationData data) {
		this.data = data;
	}

	/**
	 * Builds only while no views are cached, so later calls return the old views with old texts
	 * until updateContent replaces them. Data must already be set, as both the click intents and
	 * the texts read it. getIdentifier yields 0 for a name missing from the host package.
	 */
	public RemoteViews getNormalView() {
		if (mRemoteViews == null) {
			Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
			String packageName = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName();
			int cargomatch_notification_layout_id = resources.getIdentifier(
					"cargomatch_notification_layout",
					"layout", packageName);
			int cargomatch_ll_notification = resources.getIdentifier(
					"cargomatch_ll_notification",
					"id", packageName);
			int cargomatch_notification_content_id = resources.getIdentifier(
					"cargomatch_notification_content",
					"id", packageName);
			int cargomatch_notification_attribute_id = resources.getIdentifier(
					"cargomatch_notification_attribute",
					"id", packageName);
			int cargomatch_notification_layout_detail_id = resources.getIdentifier(
					"cargomatch_notification_layout_detail",
					"id", packageName);
			int cargomatch_notification_layout_list_id = resources.getIdentifier(
					"cargomatch_notification_layout_list",
					"id", packageName);
			int cargomatch_notification_layout_close_id = resources.getIdentifier(
					"cargomatch_notification_layout_close",
					"id", packageName);

			// The layout id must belong to packageName because the views are inflated from that
			// package.
			mRemoteViews = new RemoteViews(packageName, cargomatch_notification_layout_id);
			// cargomatch_ll_notification maps to the content action, the detail and list ids to
			// their activity actions, and the close id to the remove broadcast.
			mRemoteViews.setOnClickPendingIntent(cargomatch_ll_notification, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_CONTENT));
			mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_detail_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), DETAIL_LAYOUT));
			mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_list_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), LIST_LAYOUT));
			mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_close_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_REMOVE));

			mRemoteViews.setTextViewText(cargomatch_notification_content_id, data.getContent());
			mRemoteViews.setTextViewText(cargomatch_notification_attribute_id, data.getAttribute());

			// Forces a new Notification so it wraps these views rather than any earlier cached
			// one.
			initNotification(PluginCargoContextUtil.get(), mRemoteViews, true);
		}
		return mRemoteViews;
	}

	/**
	 * Returns the cached notification unless isForce is true or none exists yet, so a call with
	 * false reuses the last forced one. The channel id is the default channel id with "_cargo"
	 * appended. OnlyAlertOnce keeps repeated posts under id 1010 from alerting again; ongoing with
	 * auto-cancel off keeps it shown after taps.
	 */
	public Notification initNotification(Context context, RemoteViews remoteViews, boolean isForce) {
		if (isForce || notification == null) {

			Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
			String packageName = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName();

			int push_base_notification_small_icon = resources.getIdentifier(
					"push_base_notification_small_icon",
					"drawable", packageName);
			int push_base_notification_accent = resources.getColor(resources.getIdentifier(
					"push_base_notification_accent",
					"color", packageName));

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NtfConstants.getDefaultChannelId(context) + "_cargo")
					.setSmallIcon(push_base_notification_small_icon)
					.setColor(push_base_notification_accent)
					.setCustomContentView(remoteViews)
					.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
					.setOnlyAlertOnce(true)
					.setOngoing(true)
					.setAutoCancel(false)
					.setWhen(System.currentTimeMillis());
			// The notification-level intent wraps an empty Intent with request code 0; the
			// data-carrying click intents sit on the individual views.
			builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			notification = builder.build();
		}
		return notification;
	}

	/**
	 * Runs on the single scheduler, the same thread that posts. Null data is ignored, leaving the current notification
	 * unchanged.
	 */
	public void newsIncoming(final NotificationData data) {
		// The lambda captures its own argument, so each scheduled task applies the item passed to
		// its call even if newer calls follow before it runs.
		MBSchedulers.single().schedule(() -> {
			if (data != null) {
				setData(data);
				updateView();
			}
		});
	}

	/**
	 * Queues the post as a separate task on the single scheduler instead of posting inline.
	 */
	private void updateNotify() {
        MBSchedulers.single().schedule(() -> updateNotifyInner());
    }

	/**
	 * Posts under id 1010, the id removeNotify cancels, reusing the notification updateContent
	 * just forced. Starts ForegroundService when isServiceRunning is false, through
	 * ForegroundNotificationTask on API 26 and above and startService below. Any exception is
	 * dropped silently.
	 */
	private void updateNotifyInner() {
		try {
			NotificationManager notificationManager = (NotificationManager) PluginCargoContextUtil.get().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(1010, initNotification(PluginCargoContextUtil.get(), getNormalView(), false));
            if (!ForegroundService.isServiceRunning()) {
                Intent service = new Intent(PluginCargoContextUtil.get(), ForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundNotificationTask.startNotificationService(service);
                } else {
                    PluginCargoContextUtil.get().startService(service);
                }
            }
		} catch (Exception e) {
		}
	}

	/**
	 * Cancels id 1010 only; data, views and notification stay cached, so the next newsIncoming
	 * posts it again.
	 */
	public void removeNotify() {
		try {
			NotificationManager notificationManager = (NotificationManager) PluginCargoContextUtil.get().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(1010);
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the views with fresh ones carrying current texts and click intents, and does nothing
	 * until both data and views exist. The intents are rebuilt because each carries the current item's extras.
	 */
	private void updateContent() {
		if (data == null) {
			return;
		}

		if (mRemoteViews == null) {
			return;
		}

		Resources resources = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getResources();
		String packageName = PhantomUtils.getHostContext(PluginCargoContextUtil.get()).getPackageName();

		int cargomatch_ll_notification = resources.getIdentifier(
				"cargomatch_ll_notification",
				"id", packageName);
		int cargomatch_notification_content_id = resources.getIdentifier(
				"cargomatch_notification_content",
				"id", packageName);
		int cargomatch_notification_attribute_id = resources.getIdentifier(
				"cargomatch_notification_attribute",
				"id", packageName);

		int cargomatch_notification_layout_detail_id = resources.getIdentifier(
				"cargomatch_notification_layout_detail",
				"id", packageName);
		int cargomatch_notification_layout_list_id = resources.getIdentifier(
				"cargomatch_notification_layout_list",
				"id", packageName);
		int cargomatch_notification_layout_close_id = resources.getIdentifier(
				"cargomatch_notification_layout_close",
				"id", packageName);
		int cargomatch_notification_layout_id = resources.getIdentifier(
				"cargomatch_notification_layout",
				"layout", packageName);
		// The new views start blank, so every click intent and text is set again below and the old
		// cached views are dropped.
		mRemoteViews = new RemoteViews(packageName, cargomatch_notification_layout_id);
		mRemoteViews.setOnClickPendingIntent(cargomatch_ll_notification, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_CONTENT));
		mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_detail_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), DETAIL_LAYOUT));
		mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_list_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), LIST_LAYOUT));
		mRemoteViews.setOnClickPendingIntent(cargomatch_notification_layout_close_id, getPendingIntent(PhantomUtils.getHostContext(PluginCargoContextUtil.get()), NOTIFICATION_REMOVE));

		mRemoteViews.setTextViewText(cargomatch_notification_content_id, data.getContent());
		mRemoteViews.setTextViewText(cargomatch_notification_attribute_id, data.getAttribute());
		// Forces a fresh Notification around the new views; updateNotifyInner later reuses this
		// cached one.
		initNotification(PluginCargoContextUtil.get(), mRemoteViews, true);
	}

	/**
	 * On the first call getNormalView fills the views. On later calls it returns the cached ones,
	 * and updateContent replaces them with up-to-date ones.
	 */
	private void updateView() {
		// Order matters: getNormalView ensures views exist so updateContent does not return early,
		// and updateNotify queues the post after both have run.
		getNormalView();
		if (mRemoteViews == null) {
			return;
		}
		updateContent();
		updateNotify();
	}

	/**
	 * Remove yields a broadcast; other actions yield an explicit intent to CargomatchRelayActivity
	 * in one of two packages chosen by isYMMApp, started in a new task. Both branches read data,
	 * so it must be non-null. Request code 10100 + action keeps the four PendingIntents apart: the
	 * activity intents differ only in extras, which PendingIntent matching ignores, so with one
	 * shared code FLAG_CANCEL_CURRENT would cancel one another's.
	 */
	private PendingIntent getPendingIntent(Context context, int action) {
		if (action == NOTIFICATION_REMOVE) {
			String relSuffix = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? "_YMM" : "_HCB";
			Intent intent = new Intent(COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE + relSuffix);
			intent.putExtra("cargoId", data.getCargoId());
			intent.putExtra("type", data.getType());
			intent.putExtra("pushId", data.getPushId());
			return PendingIntent.getBroadcast(context, 10100 + action, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			Intent intent = new Intent();
			intent.setComponent(AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ?
					new ComponentName("com.fentadex.logistics", "com.dravelix.biz.common.driver.cargomatch.CargomatchRelayActivity") :
					new ComponentName("com.solnorix", "com.dravelix.biz.common.driver.cargomatch.CargomatchRelayActivity"));

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Remove is handled above, so three cases remain; any other code leaves the action
			// extra unset.
			switch (action) {
				case NOTIFICATION_CONTENT:
					intent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT);
					break;
				case DETAIL_LAYOUT:
					intent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL);
					break;
				case LIST_LAYOUT:
					intent.putExtra(COM_YMM_DRIVER_NTF_ACTION, COM_YMM_DRIVER_NOTIFY_ACTION_LIST);
					break;
			}

			// Extras shared by all three activity targets; NtfDispatchActivity reads them by these
			// exact key strings.
			intent.putExtra("type", data.getType());
			intent.putExtra("pushId", data.getPushId());
			intent.putExtra("cargoId", data.getCargoId());
			intent.putExtra("jumpUrl", data.getClickJumpUrl());
			intent.putExtra("homejumpUrl", data.getHomeClickJumpUrl());
			intent.putExtra("histroyjumpUrl", data.getHistroyClickJumpUrl());
			return PendingIntent.getActivity(context, 10100 + action, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
	}
}
