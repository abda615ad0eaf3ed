/*
 * Handles queued cargo recommendation pushes and turns each accepted message into a banner, a
 * system notification or a sound only. consumeOnNotificationReady runs a chain of early exits:
 * filtered cargo, switch off, expired, closed subscribed line and missing payload. Each exit
 * reports its own error_msg and ends the play turn. Messages that pass may also get an ongoing
 * notification, are then displayed, and are saved for subscription refresh and union-message
 * storage. The "sense" read from the payload's ti JSON decides whether the cargo is saved and
 * whether the history red dot is shown. The banner path ends the turn from its finished callback;
 * the sound and notification paths hand the PlayTimer on.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendhistory.helper.RecommendHistoryAddFreightCargoBizHandlerKt;
import com.mb.cargomatch.biz.search.subscribe.manager.storage.SubscribeStorageManager;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.mb.cargomatch.common.push.notification.NotificationData;
import com.mb.cargomatch.common.push.notification.OngoingNotificationHelper;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.mb.cargomatch.common.push.widget.NewStyleBanner;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushReports;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能推送Push
 */
public class CargoPushNewConsumer extends BasePushConsumer {

    /**
     * Reset to the application context on every consume, so no activity is kept.
     */
    protected Context mContext;

    /**
     * Prefix for notification tags; cargo 42 gives the tag "4.42".
     */
    private static final String NTF_TAG_PREFIX = "4.";

    @Override
    public boolean shouldQueueForNotification(PushMessage pushMessage) {
        // A refused message is reported as switched off and is not queued.
        boolean shouldQueue = isPushSwitchOn(pushMessage);
        if (!shouldQueue) {
            reportOnPushSwitchOff(pushMessage);
        }
        return shouldQueue;
    }

    @Override
    public Long getCargoId(PushMessage pushMessage) {
        JSONObject payload = pushMessage.getPayload();
        if (payload != null && filterExpireCargo(payload)) {
            return payload.optLong("messageId");
        }
        return Long.valueOf(0);
    }

    /**
     * True only for the two add-price scenes, read through getPushScene; getCargoId depends on it.
     */
    private boolean filterExpireCargo(JSONObject payload) {
        String scene = getPushScene(payload);
        return "addFreightSatisfyDriverFeedback".equals(scene)
                || "pushScene_shipperAddPrice_driverBidMeet_push".equals(scene);
    }

    @Override
    public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer playTimer) {
        mContext = context.getApplicationContext();
        // Each rejection below sends a distinct error_msg with code 2 and ends the turn so the
        // queue can move on.
        if (filter(pushMessage)) {
            Map<String, String> extras = new HashMap<>();
            extras.put("error_msg", "货源已下架（过滤）");
            PushReports.reportError(2, pushMessage, extras);
            playTimer.endThisTurn();
            return;
        }

        if (isPushSwitchOff(pushMessage)) {
            reportOnPushSwitchOff(pushMessage);
            playTimer.endThisTurn();
            return;
        }

        if (pushMessage.isExpired()) {
            Map<String, String> extras = new HashMap<>();
            extras.put("error_msg", "timeout");
            PushReports.reportError(2, pushMessage, extras);
            playTimer.endThisTurn();
            return;
        }

        if (CargoPushConsumerUtil.INSTANCE.isSubscribeLinePushMessage(pushMessage) && !CargoPushConsumerUtil.INSTANCE.isInOpenLines(pushMessage)) {
            Map<String, String> extras = new HashMap<>();
            extras.put("error_msg", "line_is_closed");
            PushReports.reportError(2, pushMessage, extras);
            playTimer.endThisTurn();
            return;
        }

        JSONObject payload = pushMessage.getPayload();
        if (payload == null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("error_msg", "empty_payload");
            PushReports.reportError(2, pushMessage, extras);
            playTimer.endThisTurn();
            return;
        }
        // A missing messageId gives 0.
        long cargoId = payload.optLong("messageId");
        String ti = payload.optString("ti");
        // sense stays null when ti is missing or not valid JSON; null is not in the exclusion set,
        // so such messages are still saved.
        String sense = null;
        try {
            JSONObject json = new JSONObject(ti);
            sense = json.optString("sense");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Scenes in notNeedSaveForBroadcastPushScenes skip both the new-cargo callback and the
        // subscription storage below.
        boolean needSaveForSubscribe = !notNeedSaveForBroadcastPushScenes.contains(sense);
        if (needSaveForSubscribe) {
            //收到新货时回调
            HostCargoService cargoService = ApiManager.getImpl(HostCargoService.class);
            if (cargoService != null) {
                cargoService.onNewCargoArrived(cargoId, pushMessage);
            }
        }

        Uri viewUri = PushUtils.addTiToViewUri(pushMessage);
        String route = payload.optString("route");
        String briefInfo = payload.optString("briefInfo");
        int newNtfSwitch = 0;

        // 配置中心控制
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        // Defaults to 0 when unset, which turns off the ongoing notification.
        newNtfSwitch = configCenterService.getConfig("cargo", "newNotificationAndroid", 0);

        String dialogUrl = "";

        // The ongoing notification needs the switch at 1, a non-empty route and a banner-type
        // message; it comes in addition to the display below.
        if (newNtfSwitch == 1 && !TextUtils.isEmpty(route) && isShowBanner(pushMessage)) {
            NotificationData notificationData = new NotificationData();
            notificationData.setType(4);
            notificationData.setCargoId(cargoId + "");
            notificationData.setContent(route);
            notificationData.setAttribute(briefInfo);
            notificationData.setClickJumpUrl(viewUri != null ? viewUri.toString() : null);
            OngoingNotificationHelper.start(notificationData);
        }

        // Three display modes: sound only when no banner is wanted, an in-app banner when banners
        // can be shown, or a system notification keyed by tag.
        if (!isShowBanner(pushMessage)) {
            onlyPlaySound(NTF_TAG_PREFIX + cargoId, pushMessage, playTimer);
        } else if (Banners.isDisplayable()) {

            BaseBanner banner = null;

            // PushUtils chooses between the two banner styles for this message.
            if (PushUtils.useCommonCargoBanner(pushMessage)) {
                banner = new CommonCargoBanner(pushMessage);
            } else {
                banner = new NewStyleBanner(pushMessage);
            }

            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public Intent createIntent(Context context) {
                    if (viewUri != null) {
                        // Clicks route through XRouter; without a view URI no intent is created.
                        return XRouter.resolve(context, viewUri).route();
                    }
                    return null;
                }
            });

            banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                @Override
                public void onBannerFinished(String bannerId) {
                    // Ending the turn here lets the next queued push start only after this banner
                    // is gone.
                    playTimer.endThisTurn();
                }
            });
            banner.setOnlineSoundUrl(isPlaySound(pushMessage) ? pushMessage.getSoundUrl() : dialogUrl);

            BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
        } else {
            VocalPushNotifiable pushNotifiable = new VocalPushNotifiable.Builder(pushMessage)
                    .viewUri(viewUri)
                    .onlineSound(isPlaySound(pushMessage) ? pushMessage.getSoundUrl() : dialogUrl)
                    .build();
            NotificationModularCenter modularCenter = ((NotificationModularCenter) MBModule.of("app").getCoreBiz(NotificationModularCenter.class));
            // The tag plus the timer's current queue number identify this notification.
            modularCenter.notify(NTF_TAG_PREFIX + cargoId, playTimer.getCurrentQueueNumber(), pushNotifiable);
        }

        if (needSaveForSubscribe) {
            // The push id is stored under the cargo id string, then the cargo is added with the
            // adjusted time and its sense for broadcast refresh.
            SubscribeStorageManager.getInstance().savePushId(String.valueOf(cargoId), pushMessage.getPushId());
            //保存货源，用于广播刷新
            SubscribeStorageManager.getInstance().addNewCargo(cargoId, AdjustTime.get(), 1, sense);
        }

        //收到来自联合消息的推送
        UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, pushMessage.getPushId(), payload);

        // Runs for every message that reaches display, whatever its sense.
        notifyRefreshSubscribeLine();

        // Same two scenes as filterExpireCargo, but compared against the sense from ti rather than
        // the push scene.
        if ("addFreightSatisfyDriverFeedback".equals(sense) || "pushScene_shipperAddPrice_driverBidMeet_push".equals(sense)) {
            RecommendHistoryAddFreightCargoBizHandlerKt.notifyHistoryRedDotShow();
        }
    }

    @Override
    public int getTakingMode() {
        return 1;
    }

    // 这些场景的推送不保存货源、不触发新货回调
    private final Set<String> notNeedSaveForBroadcastPushScenes = new HashSet<String>() {{
        // Exact, case-sensitive values compared against the sense taken from ti.
        add("attentionRecommendCargo");
        add("cargoCardStage2");
        add("coldTruckAddFreight");
        add("consignorSchedule");
        add("DIRECT_ENTRUST_CARGO_PUSH");
        add("pushScene_rn-common-busy-cargo_recommend_push");
        add("pushScene_rn-common-familiar-cargo_recommend_push");
        add("pushScene_steelIndustry_recommend_push");
    }};
}
