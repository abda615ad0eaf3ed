/*
 * Handles the close action of the app's ongoing notification. The expected action string is chosen
 * by which app is running, and any other broadcast action is ignored. On a match it stops the
 * notification and records a close tap with the cargo id, push id and type taken from the extras.
 * On EMUI 10 and above it then opens the subscribed or login page; on other ROMs it posts a
 * PushSwitchEvent on the default EventBus instead.
 */
package com.lorvonix.biz_cargomatch.util.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.constant.OSConstant;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;

/**
 * Handles the close action of the ongoing status bar notification.
 */
public class NtfDispatchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the method for Matrix tracing, so any new
        // early return needs its own matching o call.
        AppMethodBeat.i(219501);
        String cargoId = intent.getStringExtra("cargoId");
        // The type extra defaults to 0 when absent and is tracked as a string, so a missing extra
        // reports "0".
        int type = intent.getIntExtra("type", 0);
        String pushId = intent.getStringExtra("pushId");

        // A broadcast that carries the other app's action fails the check below and does nothing.
        String removeHCNotify = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ?
                "COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE_YMM" :
                "COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE_HCB";
        // TextUtils.equals returns false for a null action, so an intent without an action is
        // ignored safely.
        if (TextUtils.equals(intent.getAction(), removeHCNotify)) {
            OngoingNotificationHelper.stop();
            CMModuleHelper.getTracker()
                    .tap("fixed_notification_bar", "close_click")
                    .param("cargo_id", cargoId)
                    .param("pushid", pushId)
                    .param("notification_type", type + "")
                    .track();
            // On EMUI 10 and above, open the subscribed or login page directly
            if (OSUtil.getRom() == OSConstant.ROM.EMUI && OSUtil.getRom().getBaseVersion() >= 10) {
                AccountService accountService = ApiManager.getImpl(AccountService.class);
                String action = "ymm://view/";
                if (accountService.isLogin(context)) {
                    action += "subscribed";
                } else {
                    action += "login";
                }
                Intent openIntent = Router.route(context, Uri.parse(action));
                // Router may return null when nothing resolves; in that case no page starts and
                // KEY_CLOSE is left unchanged.
                if (openIntent != null) {
                    OngoingNotificationHelper.KEY_CLOSE = true;
                    // A receiver's context is not an Activity, so starting one needs
                    // FLAG_ACTIVITY_NEW_TASK; setFlags also replaces any flags the router had set.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                }
            } else {
                // The event is built with both constructor flags false and names this receiver as
                // its source; what follows is up to its subscribers.
                SubscribeNewCargoHolder.PushSwitchEvent event = new SubscribeNewCargoHolder.PushSwitchEvent(false, false);
                event.source = "NtfDispatchReceiver";
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        }
        AppMethodBeat.o(219501);
    }

}
