/*
 * Turns pushes of business type 30061 into banners or voiced notifications, records each cargo in
 * subscription storage and posts a refresh event. consumeOnNotificationReady checks four
 * conditions in order: subscription enabled, message not expired, return-route notifications on,
 * and payload present. Each failed check reports error 2 with its own error_msg and ends the
 * timer's turn. When all pass, the host cargo service is told about the cargo, an ongoing
 * notification may be started, and a banner or a system notification is shown. The cargo is then
 * stored and notifyRefreshSubscribeLine is called. Registration happens on any client, but
 * unRegister acts only on driver clients.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.notification.NotificationData;
import com.mb.cargomatch.common.push.notification.OngoingNotificationHelper;
import com.mb.cargomatch.common.push.widget.NewStyleBanner;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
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
import com.lorvonix.biz.cargomatch.util.push.PushInit;

public class BackTrackPush implements PushInit {
    /**
     * Business type registered with the push center and also used as the ongoing-notification
     * type.
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30061";

    @Override
    public void register() {
        registerBacktrackJumpPush();
    }

    @Override
    public void onLoginStatusChanged(boolean bIsLogin) {
    }

    @Override
    public void onAppShownStatusChanged(boolean shown) {
    }

    @Override
    public void unRegister() {
        // On non-driver clients the consumer registered in register() is left in place.
        if (ClientUtil.isDriverClient()) {
            unRegisterBacktrackJumpPush();
        }
    }

    private void registerBacktrackJumpPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)).register
                (BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {
                    // Tags become "30061." plus the cargo id. For example, cargo 123 gives
                    // "30061.123", so each cargo gets its own notification tag.
                    private static final String NTF_TAG_PREFIX = BIZ_TYPE_INTELLIGENCE + ".";

                    // Returns the stored subscription flag from isSubscriptionEnabled.
                    public boolean shouldQueueForNotification() {
                        // 订阅关闭时丢弃该类型推送
                        return isSubscriptionEnabled();
                    }

                    @Override
                    public void consumeOnPushArrive(Context context, PushMessage message) {
                        // The base class records cargo ids only when getCargoId is non-zero. This
                        // consumer keeps the default 0, so nothing is recorded for this type.
                        super.consumeOnPushArrive(context, message);

                        // On arrival the push is only reported, not dropped. The ready step checks
                        // the subscription flag again before showing anything.
                        if (!isSubscriptionEnabled()) {
                            reportOnSubscriptionOff(message);
                        }
                    }

                    @Override
                    public void consumeOnNotificationReady(Context context, PushMessage message, PlayTimer timer) {
                        // The subscription check runs first, so an expired push arriving with
                        // subscription off reports only "subscription_off".
                        if (!isSubscriptionEnabled()) {
                            reportOnSubscriptionOff(message);
                            timer.endThisTurn();
                            return;
                        }

                        if (message.isExpired()) {
                            Map<String, String> extra = new HashMap<>();
                            extra.put("error_msg", "timeout");
                            PushReports.reportError(2, message, extra);
                            timer.endThisTurn();
                            return;
                        }

                        // Return-route notifications switched off count as "line_is_closed".
                        if (!CargoPushConsumerUtil.INSTANCE.getReturnRouteNotifyStatus()) {
                            Map<String, String> extra = new HashMap<>();
                            extra.put("error_msg", "line_is_closed");
                            PushReports.reportError(2, message, extra);
                            timer.endThisTurn();
                            return;
                        }

                        JSONObject payload = message.getPayload();
                        // Every later step reads the payload, so a null payload ends the turn
                        // here.
                        if (payload == null) {
                            Map<String, String> extra = new HashMap<>();
                            extra.put("error_msg", "empty_payload");
                            PushReports.reportError(2, message, extra);
                            timer.endThisTurn();
                            return;
                        }

                        // optLong yields 0 when "messageId" is missing or not numeric. That 0
                        // still flows into the tag, the ongoing notification and storage.
                        long cargoId = payload.optLong("messageId");

                        HostCargoService hostCargoService = ApiManager.getImpl(HostCargoService.class);
                        // The host service is optional. Without it, the push is still shown and
                        // stored.
                        if (hostCargoService != null) {
                            hostCargoService.onNewCargoArrived(cargoId, message);
                        }

                        Uri viewUri = PushUtils.addTiToViewUri(message);
                        String notificationText = payload.optString("route");
                        String bankInfo = payload.optString("briefInfo");

                        // The config value is read from the "cargo" group, defaults to 0 and is
                        // cast to int. Only the value 1 enables the ongoing notification.
                        int notificationAndroid = (int) ApiManager.getImpl(ConfigCenterService.class).getConfig
                                ("cargo", "newNotificationAndroid", 0);
                        String sense = null;
                        // An empty "route" text skips the ongoing notification even when the
                        // config is on. "briefInfo" becomes its attribute, and the click URL is
                        // null when no view URI exists.
                        if (notificationAndroid == 1 && !TextUtils.isEmpty(notificationText)) {
                            NotificationData data = new NotificationData();
                            data.setType(30061);
                            data.setCargoId("" + cargoId);
                            data.setContent(notificationText);
                            data.setAttribute(bankInfo);
                            data.setClickJumpUrl(viewUri != null ? viewUri.toString() : null);
                            OngoingNotificationHelper.start(data);
                        }

                        // When a banner cannot be displayed, the push falls back to a voiced
                        // notification in the "app" module.
                        if (Banners.isDisplayable()) {
                            final NewStyleBanner banner = new NewStyleBanner(message);
                            banner.setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public Intent createIntent(Context context) {
                                    // A null intent is returned when there is no view URI.
                                    return viewUri == null ? null : XRouter.resolve(context, viewUri).route();
                                }
                            });
                            banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                                @Override
                                public void onBannerFinished(String bizType) {
                                    // For the banner, the turn ends only when the banner finishes.
                                    timer.endThisTurn();
                                }
                            });
                            BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                        } else {
                            NotificationModularCenter notificationModularCenter = MBModule.of
                                    ("app").getCoreBiz(NotificationModularCenter.class);
                            VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message)
                                    .viewUri(viewUri)
                                    .build();
                            // The notifier gets the timer's current queue number as the id and a
                            // per-cargo tag.
                            notificationModularCenter.notify(NTF_TAG_PREFIX + cargoId, timer
                                    .getCurrentQueueNumber(), notifiable);
                        }

                        try {
                            // "ti" holds a JSON string inside the payload. If it is absent or not
                            // valid JSON, parsing throws and sense stays null.
                            String tiStr = ((JSONObject) payload).optString("ti");
                            sense = new JSONObject(tiStr).optString("sense");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Storage and the refresh event happen on both the banner and the
                        // notification path, after the push is shown. The cargo is stored with the
                        // time from AdjustTime.get().
                        SubscribeStorageManager.getInstance().addNewCargo(cargoId, AdjustTime.get(), 1, sense);
                        notifyRefreshSubscribeLine();
                    }

                    @Override
                    public int getTakingMode() {
                        return 1;
                    }
                });
    }

    private void unRegisterBacktrackJumpPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)).unregister
                (BIZ_TYPE_INTELLIGENCE);
    }

    /**
     * Reads "receive_goods_notify" from the private "subscribe_info" preferences. It defaults to
     * true, so pushes are accepted until the flag is stored as false.
     */
    private static boolean isSubscriptionEnabled() {
        return ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE).getBoolean
                ("receive_goods_notify", true);
    }

    /**
     * Reports error 2 with error_msg "subscription_off" for the given message.
     */
    private static void reportOnSubscriptionOff(PushMessage message) {
        Map<String, String> extra = new HashMap<>();
        extra.put("error_msg", "subscription_off");
        PushReports.reportError(2, message, extra);
    }
}
