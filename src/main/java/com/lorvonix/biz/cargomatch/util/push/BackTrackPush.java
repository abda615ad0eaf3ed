/*
 * Handles pushes of type 30061. Registration happens for every client, while unregistration is
 * done only for driver clients. The consumer first checks the user's subscription preference, then
 * message expiry, the server's route-notify switch and a non-null payload. Each failed check is
 * reported through PushReports with its own error_msg and ends the timer's turn. A message that
 * passes informs the host cargo service and may start an ongoing notification when the
 * config-center switch is on. It then shows a NewStyleBanner if banners can display, or otherwise
 * a vocal system notification. Finally it records the cargo in SubscribeStorageManager with the
 * scene taken from the nested ti JSON.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.push.CargoPushConsumerUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.biz.cargomatch.util.notification.NotificationData;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.biz.cargomatch.util.push.widget.NewStyleBanner;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.push.PushReports;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BackTrackPush implements PushInit {

    //推送类型货源推送
    public static final String BIZ_TYPE_INTELLIGENCE = "30061";// 智能货源新版推送

    @Override
    public void register() {
        registerBacktrackJumpPush();
    }

    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterBacktrackJumpPush();
        }
    }

    private void registerBacktrackJumpPush() {
        PushModularCenter pusher = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        pusher.register(BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {

            // Each notification tag is this prefix plus the message id, e.g. "30061.123", so
            // different cargo messages get different tags.
            private static final String NTF_TAG_PREFIX = BIZ_TYPE_INTELLIGENCE + ".";

            @Override
            public boolean shouldQueueForNotification() {
                // Returning false while subscription is off tells the push framework not to queue
                // the message for notification.
                return isSubscriptionEnabled();
            }

            @Override
            public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
                // The super call keeps the base arrival metric, and a switched-off subscription is
                // reported already at arrival.
                super.consumeOnPushArrive(context, pushMessage);
                if (!isSubscriptionEnabled()) {
                    reportOnSubscriptionOff(pushMessage);
                }
            }

            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer timer) {
                // Checked again here because the preference can change between arrival and the
                // moment the notification is ready.
                if (!isSubscriptionEnabled()) {
                    reportOnSubscriptionOff(pushMessage);
                    timer.endThisTurn();
                    return;
                }
                if (pushMessage.isExpired()) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("error_msg", "timeout");
                    PushReports.reportError(2, pushMessage, extra);
                    timer.endThisTurn();
                    return;
                }
                //服务器下发状态
                boolean notifyStatus = CargoPushConsumerUtil.INSTANCE.getReturnRouteNotifyStatus();
                //路线推送开关关闭时，上报错误并结束本轮
                if (!notifyStatus) {
                    // Reached when the server-delivered route notify status is off; reported as
                    // "line_is_closed".
                    Map<String, String> extra = new HashMap<>();
                    extra.put("error_msg", "line_is_closed");
                    PushReports.reportError(2, pushMessage, extra);
                    timer.endThisTurn();
                    return;
                }

                JSONObject payload = pushMessage.getPayload();
                if (payload == null) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("error_msg", "empty_payload");
                    PushReports.reportError(2, pushMessage, extra);
                    timer.endThisTurn();
                    return;
                }
                // optLong yields 0 when messageId is absent. An id of 0 then flows into the host
                // callback, the tag "30061.0" and the storage record.
                long messageId = payload.optLong("messageId");
                HostCargoService hostCargoService = ApiManager.getImpl(HostCargoService.class);
                if (hostCargoService != null) {
                    hostCargoService.onNewCargoArrived(messageId, pushMessage);
                }
                Uri viewUri = PushUtils.addTiToViewUri(pushMessage);
                String route = payload.optString("route");
                String brief = payload.optString("briefInfo");
                ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
                // The config defaults to 0. Only the value 1, together with a non-empty route,
                // starts the ongoing notification. The brief goes in as the attribute, which
                // NotificationData shortens to 24 characters plus "..." when read.
                int configCenterStatus = configCenterService.getConfig("cargo", "newNotificationAndroid", 0);
                if (configCenterStatus == 1 && !TextUtils.isEmpty(route)) {
                    NotificationData data = new NotificationData();
                    data.setType(30061);
                    data.setCargoId(messageId + "");
                    data.setContent(route);
                    data.setAttribute(brief);
                    // When no view URI could be built, the click URL is left unset.
                    if (viewUri != null) {
                        data.setClickJumpUrl(viewUri.toString());
                    }
                    OngoingNotificationHelper.start(data);
                }
                if (Banners.isDisplayable()) {
                    NewStyleBanner banner = new NewStyleBanner(pushMessage);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public Intent createIntent(Context context) {
                            // Returns null when there is no view URI, so tapping the banner has
                            // nothing to route to.
                            Intent intent = null;
                            if (viewUri != null) {
                                intent = XRouter.resolve(context, viewUri).route();
                            }
                            return intent;
                        }
                    });
                    banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                        @Override
                        public void onBannerFinished(String bizType) {
                            // The banner's end closes this turn of the play timer.
                            timer.endThisTurn();
                        }
                    });
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                } else {

                    VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(pushMessage)
                            .viewUri(viewUri)
                            .build();
                    NotificationModularCenter impl = MBModule.of("app").getCoreBiz(NotificationModularCenter.class);
                    // The id comes from the timer's current queue number, and the tag is per
                    // message id.
                    impl.notify(NTF_TAG_PREFIX + messageId, timer.getCurrentQueueNumber(), notifiable);
                }
                String scene = null;
                try {
                    // ti is a JSON string nested in the payload, and its "sense" key becomes the
                    // scene. When ti is missing, optString returns "", so new JSONObject("")
                    // throws, the catch prints it, and scene stays null.
                    String ti = payload.optString("ti");
                    JSONObject jsonTi = new JSONObject(ti);
                    scene = jsonTi.optString("sense");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stores the message id with AdjustTime's current time, the constant 1 and the
                // scene, which may be null.
                SubscribeStorageManager.getInstance().addNewCargo(messageId, AdjustTime.get(), 1, scene);
            }

            @Override
            public int getTakingMode() {
                return 1;
            }
        });
    }

    private void unRegisterBacktrackJumpPush() {
        PushModularCenter pusher = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        pusher.unregister(BIZ_TYPE_INTELLIGENCE);
    }

    private static boolean isSubscriptionEnabled() {
        // The preference defaults to true, so a user who never changed the setting receives these
        // pushes.
        SharedPreferences preferences = ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("receive_goods_notify", true);
    }

    private static void reportOnSubscriptionOff(PushMessage pushMessage) {
        // Uses the same error code 2 as the other rejection reports in this consumer, tagged
        // "subscription_off".
        Map<String, String> extra = new HashMap<>();
        extra.put("error_msg", "subscription_off");
        PushReports.reportError(2, pushMessage, extra);
    }

}
