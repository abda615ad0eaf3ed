/*
 * Handles the close button's broadcast. It checks that the action matches the variant-specific
 * remove action built in NotificationViewHelper, stops the ongoing notification service through
 * OngoingNotificationHelper, and logs a close tap. On EMUI with base version 10 or higher, it then
 * opens the subscribed page (or login when signed out) and sets KEY_CLOSE. On other ROMs it posts
 * a PushSwitchEvent with both flags false to the default EventBus.
 */
package com.mb.cargomatch.common.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.SubscribeNewCargoHolder;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.constant.OSConstant;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

public class NtfDispatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read before the action check; a missing type defaults to 0.
        String cargoId = intent.getStringExtra("cargoId");
        int type = intent.getIntExtra("type", 0);
        String pushId = intent.getStringExtra("pushId");
        String action = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE + "_YMM" : NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE + "_HCB";
        // Any other action, including the other variant's suffix, is ignored.
        if (!TextUtils.equals(intent.getAction(), action))
            return;
        OngoingNotificationHelper.stop();
        CMModuleHelper.getTracker().tap("fixed_notification_bar", "close_click").param("cargo_id", cargoId).param("pushid", pushId).param("notification_type", type + "").track();
        if (OSUtil.getRom() == OSConstant.ROM.EMUI && OSUtil.getRom().getBaseVersion() >= 10) {
            Intent intent1;
            if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
                intent1 = Router.route(context, Uri.parse("ymm://view/subscribed"));
            } else {
                intent1 = Router.route(context, Uri.parse("ymm://view/login"));
            }
            if (intent1 != null) {
                OngoingNotificationHelper.KEY_CLOSE = true;
                // NEW_TASK is required to start an activity from a receiver's context.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else {
            SubscribeNewCargoHolder.PushSwitchEvent switchEvent = new SubscribeNewCargoHolder.PushSwitchEvent(false, false);
            // source records on the event that it came from this receiver.
            switchEvent.source = "NtfDispatchReceiver";
            EventBus.getDefault().post(switchEvent);
        }
    }
}
