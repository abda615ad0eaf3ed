/*
 * Registers a push consumer for business type "30062" and, for each message that reaches its
 * notification turn, filters it, shows it and records it. Arrival and notification turns both
 * check the receive_goods_notify flag in the "subscribe_info" preferences; when it is off, only a
 * subscription_off error is reported. At notification time, a missing payload or a subscribe-line
 * message whose line is no longer open is also reported, and the PlayTimer turn is ended. A
 * message that passes tells the host cargo service, may start an ongoing notification, shows
 * either an in-app banner or a system notification, and adds the cargo to SubscribeStorageManager.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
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

/**
 * Implements PushInit, so registration happens through register and removal through unRegister,
 * both keyed by BIZ_TYPE_INTELLIGENCE.
 */
public class CargoBDPush implements PushInit {
    /**
     * Used as the registration key, as the NotificationData type (parsed to an int) and as the
     * start of every notification tag.
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30062";

    @Override
    public void register() {
        AppMethodBeat.i(238583);
        registerCargoBDPushPush();
        AppMethodBeat.o(238583);
    }

    @Override
    public void unRegister() {
        AppMethodBeat.i(238584);
        // Unregistration runs only on the driver client, while register has no client check.
        if (ClientUtil.isDriverClient()) {
            unRegisterCargoBDPushPush();
        }
        AppMethodBeat.o(238584);
    }

    /**
     * 注册 30062 推送
     */
    private void registerCargoBDPushPush() {
        AppMethodBeat.i(238585);
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {

            // Joined with the message id to give each message its own tag, e.g. messageId 123
            // gives "30062.123".
            private static final String NTF_TAG_PREFIX = BIZ_TYPE_INTELLIGENCE + ".";

            @Override
            public int getTakingMode() {
                return 1;
            }

            @Override
            public boolean shouldQueueForNotification() {
                AppMethodBeat.i(238580);
                // Follows the stored receive_goods_notify flag, which counts as true when it was
                // never written.
                boolean subscriptionEnabled = isSubscriptionEnabled();
                AppMethodBeat.o(238580);
                return subscriptionEnabled;
            }

            @Override
            public void consumeOnPushArrive(Context context, PushMessage message) {
                AppMethodBeat.i(238581);
                super.consumeOnPushArrive(context, message);

                // The base consumer still handles the arrival; with the flag off, only the
                // subscription_off report is added here.
                if (!isSubscriptionEnabled()) {
                    reportOnSubscriptionOff(message);
                }
                AppMethodBeat.o(238581);
            }

            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message, PlayTimer timer) {
                AppMethodBeat.i(238582);
                // The flag is read again here since it can change while the message waits for its
                // turn; each early return ends the current turn first.
                if (!isSubscriptionEnabled()) {
                    reportOnSubscriptionOff(message);
                    timer.endThisTurn();
                    AppMethodBeat.o(238582);
                    return;
                }

                JSONObject payload = message.getPayload();
                // A message without a payload is reported as empty_payload and shown nowhere.
                if (payload == null) {
                    Map map = new HashMap<>();
                    map.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, map);
                    timer.endThisTurn();
                    AppMethodBeat.o(238582);
                    return;
                }

                // 订阅货源推送触达过滤
                if (CargoPushConsumerUtil.INSTANCE.isSubscribeLinePushMessage(message)) {
                    // 订阅线路已关闭
                    if (!CargoPushConsumerUtil.INSTANCE.isInOpenLines(message)) {
                        Map map = new HashMap<>();
                        map.put("error_msg", "line_is_closed");
                        PushReports.reportError(2, message, map);
                        timer.endThisTurn();
                        AppMethodBeat.o(238582);
                        return;
                    }
                }

                // optLong gives 0 when messageId is absent, so such a message gets cargo id "0"
                // and tag "30062.0".
                long messageId = payload.optLong("messageId");
                HostCargoService hostCargoService = ApiManager.getImpl(HostCargoService.class);
                // If no host cargo service is available, that call is skipped and the notification
                // still goes ahead.
                if (hostCargoService != null) {
                    hostCargoService.onNewCargoArrived(messageId, message);
                }
                // Can be null; the ongoing notification click URL, the banner intent and the
                // system notification all handle null themselves.
                Uri baseUri = PushUtils.addTiToViewUri(message);
                String route = payload.optString("route");
                String briefInfo = payload.optString("briefInfo");
                ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
                // Defaults to 0, so the ongoing notification starts only when the config value is
                // exactly 1 and route is non-empty (optString gives "" when route is missing).
                int newNotificationAndroid = configCenterService.getConfig("cargo", "newNotificationAndroid", 0);
                if (newNotificationAndroid == 1 && !TextUtils.isEmpty(route)) {
                    NotificationData notificationData = new NotificationData();
                    notificationData.setType(Integer.valueOf(BIZ_TYPE_INTELLIGENCE));
                    // The long id becomes a string, e.g. 123 becomes "123".
                    notificationData.setCargoId(messageId + "");
                    notificationData.setContent(route);
                    notificationData.setAttribute(briefInfo);
                    notificationData.setClickJumpUrl(baseUri != null ? baseUri.toString() : null);
                    OngoingNotificationHelper.start(notificationData);
                }

                // Shows an in-app banner when one can be displayed; otherwise posts a system
                // notification in the "app" module with the per-message tag and the timer's queue
                // number.
                if (Banners.isDisplayable()) {
                    NewStyleBanner banner = new NewStyleBanner(message);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public Intent createIntent(Context context) {
                            AppMethodBeat.i(238578);
                            // With no view URI, the banner has no intent to open.
                            Intent intent = baseUri != null ? XRouter.resolve(context, baseUri).route() : null;
                            AppMethodBeat.o(238578);
                            return intent;
                        }
                    });
                    banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {

                        @Override
                        public void onBannerFinished(String param) {
                            AppMethodBeat.i(238579);
                            // In the banner path, the turn ends when the banner finishes, not when
                            // it is shown.
                            timer.endThisTurn();
                            AppMethodBeat.o(238579);
                        }
                    });
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                } else {
                    VocalPushNotifiable build = new VocalPushNotifiable.Builder(message).viewUri(baseUri).build();
                    MBModule.of("app").getCoreBiz(NotificationModularCenter.class).notify(NTF_TAG_PREFIX + messageId, timer.getCurrentQueueNumber(), build);
                }

                String sense = null;
                try {
                    // If "ti" is absent, optString gives "" and new JSONObject("") throws, so
                    // sense stays null.
                    String ti = payload.optString("ti");
                    JSONObject jsonObject = new JSONObject(ti);
                    sense = jsonObject.optString("sense");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cargo is stored with the adjusted current time and sense, which may be null.
                SubscribeStorageManager.getInstance().addNewCargo(messageId, AdjustTime.get(), 1, sense);
                AppMethodBeat.o(238582);
            }
        });
        AppMethodBeat.o(238585);
    }

    /**
     * 注销 30062 推送
     */
    private void unRegisterCargoBDPushPush() {
        AppMethodBeat.i(238586);
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_INTELLIGENCE);
        AppMethodBeat.o(238586);
    }

    /**
     * Reads the preferences on every call, so a change is seen by the next check.
     */
    private static boolean isSubscriptionEnabled() {
        AppMethodBeat.i(238587);
        SharedPreferences sharedPreferences = ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE);
        boolean receiveGoodsNotify = sharedPreferences.getBoolean("receive_goods_notify", true);
        AppMethodBeat.o(238587);
        return receiveGoodsNotify;
    }

    /**
     * Sends the same kind of error report as the other filters, with error_msg subscription_off.
     */
    private static void reportOnSubscriptionOff(PushMessage message) {
        AppMethodBeat.i(238588);
        Map map = new HashMap<>();
        map.put("error_msg", "subscription_off");
        PushReports.reportError(2, message, map);
        AppMethodBeat.o(238588);
    }
}
