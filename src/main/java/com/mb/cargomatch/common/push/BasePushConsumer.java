/*
 * Base class for cargo push consumers, giving shared arrival bookkeeping, switch checks, error
 * reporting and a refresh event. When a subclass overrides getCargoId, consumeOnPushArrive appends
 * the id to a static list keyed by business type. filter later removes that id and answers whether
 * cacheStatusMap marks it with status 0. isShowBanner, isPlaySound and isPushSwitchOn read
 * SwitchHelper, subscription cookies and user storage to decide whether a push is shown, voiced or
 * let through. reportOnPushSwitchOff reports the pushes that were blocked. The two maps are
 * static, so every subclass instance shares them.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.utils.ConfigV2Helper;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushReports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePushConsumer extends PushConsumer {

    /**
     * Maps business type to cargo ids in arrival order. A cargo arriving twice appears twice, and
     * filter removes one copy per call.
     */
    public static Map<String, List<Long>> listMap = new HashMap<>();
    /**
     * Maps business type to a per-cargo status. filter treats status 0 as a hit.
     */
    public static Map<String, Map<Long, Integer>> cacheStatusMap = new HashMap<>();
    /**
     * Set only when an arriving push has a non-zero cargo id. filter uses it as the key, so filter
     * looks in the list of the last type recorded by this instance.
     */
    String pushBizType;

    @Override
    public void consumeOnPushArrive(Context context, PushMessage message) {
        super.consumeOnPushArrive(context, message);
        // 0 means "no id". With the default getCargoId, arrivals are never recorded.
        Long cargoId = getCargoId(message);
        if (cargoId != 0L) {
            pushBizType = message.getPushBizType();
            List<Long> list = listMap.get(pushBizType);
            if (list == null) {
                list = new ArrayList<>();
                listMap.put(pushBizType, list);
            }
            list.add(cargoId);
        }
    }

    //不重写这个方法，filter 返回 false.
    public Long getCargoId(PushMessage message) {
        return 0L;
    }

    public boolean filter(PushMessage message) {
        Long cargoId = getCargoId(message);
        if (cargoId != 0L) {
            // cargoId is a Long, so List.remove(Object) runs and removes the first equal id, not
            // the element at that index.
            if (listMap != null && listMap.containsKey(pushBizType))
                listMap.get(pushBizType).remove(cargoId);
            if (cacheStatusMap != null && cacheStatusMap.containsKey(pushBizType)) {
                Map<Long, Integer> cacheMap = cacheStatusMap.get(pushBizType);
                // Example: for type "A" with listMap [5, 7] and cacheStatusMap {5: 0}, filter on
                // id 5 leaves [7] and returns true. Filter on id 7 leaves [] and returns false.
                if (cacheMap.containsKey(cargoId) && cacheMap.get(cargoId) == 0)
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldQueueForNotification(PushMessage message) {
        return true;
    }

    public void onlyPlaySound(String tag, PushMessage message, PlayTimer timer) {

        if (isPlaySound(message)) {
            VocalPushNotifiable.Builder builder = new VocalPushNotifiable.Builder(message);
            NotificationModularCenter notificationModularCenter = MBModule.of("app").getCoreBiz(NotificationModularCenter.class);
            // The notification is built with where(256) and the queue number as the id. When sound
            // is off, the turn ends at once and nothing is posted.
            notificationModularCenter.notify(tag, timer.getCurrentQueueNumber(), builder
                    .where(256).build());
        } else {
            timer.endThisTurn();
        }
    }


    public boolean isShowBanner(PushMessage msg) {
        // Pushes of type "notification" always show a banner, whatever the switches say.
        if ("notification".equals(PushUtils.getPushType(msg))) {
            return true;
        }
        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
            // With the gray switch at 1, a missing status or broadcast property means "show".
            // Otherwise the banner switch must equal 1. For example, a banner switch of 0 hides
            // the banner. A gray switch other than 1 always shows.
            return SwitchHelper.INSTANCE.getAllSwitchStatus() == null || SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty() == null ? true : SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty().getPushBannerSwitch().intValue() == 1;
        } else {
            return true;
        }
    }


    public boolean isPlaySound(PushMessage msg) {
        if ("notification".equals(PushUtils.getPushType(msg))) {
            return true;
        }
        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
            // Same rule as isShowBanner, but reading the voice switch.
            return SwitchHelper.INSTANCE.getAllSwitchStatus() == null || SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty() == null ? true : SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty().getVoiceSwitch().intValue() == 1;
        } else {
            return true;
        }
    }

    private boolean isMBYXPush(PushMessage message) {
        String cargo = PushUtils.getPushScene(message);
        String pushBizType = PushUtils.getPushBizType(message);
        // True when the scene equals one of these names or the business type is "entrust".
        return TextUtils.equals(cargo, "driver_route_direct_entrust_cargo_recommend") ||
                TextUtils.equals(cargo, "pushScene_shipperAddPrice_driverRecommend_push") ||
                TextUtils.equals(cargo, "pushScene_consignmentNPush_recommend_push") ||
                TextUtils.equals(cargo, "consignmentShipperInvite") ||
                TextUtils.equals(cargo, "orderReverseConsignmentReach") ||
                TextUtils.equals(cargo, "consignmentReduceCommission") ||
                TextUtils.equals(cargo, "consignmentCashback") ||
                TextUtils.equals(pushBizType, "entrust");
    }

    public final boolean isPushSwitchOn(PushMessage message) {
        // For these pushes, a non-null choice switch decides alone and overrides every rule below.
        if (isMBYXPush(message) && SwitchHelper.INSTANCE.getMBChoiceSwitchStatus() != null) {
            return SwitchHelper.INSTANCE.getMBChoiceSwitchStatus();
        }

        String pushType = PushUtils.getPushType(message);
        // Subscription pushes follow the goods notify flag in SubscribeCookies.
        if ("subscribe".equals(pushType)) {
            return SubscribeCookies.getGoodsNotifyFlag();
        }

        if ("recommend".equals(pushType)) {
            // Recommendation pushes use the recommend type switch only when the gray switch is 1
            // and the switch data is loaded. Otherwise they fall back to user storage.
            if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1
                    && SwitchHelper.INSTANCE.getAllSwitchStatus() != null
                    && SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastTypeSwitches() != null) {
                return SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastTypeSwitches().getRecommend().intValue() == 1;
            } else {
                //当前为新版本，走新版的逻辑
                if (ConfigV2Helper.getListenV2Switch()) {
                    // Under the V2 switch, both the listening status and the broadcast switch must
                    // be true. Both default to true. For example, listening false returns false
                    // whatever the broadcast switch is.
                    boolean listenStatus = (boolean) CMStorageHelper.INSTANCE.userStorage().get("recommend_listening_v2_listening_status", true);
                    if (listenStatus) {
                        return (boolean) CMStorageHelper.INSTANCE.userStorage().get("intelligence_broadcast_switch", true);
                    } else {
                        return false;
                    }
                } else {
                    return (boolean) CMStorageHelper.INSTANCE.userStorage().get("intelligence_broadcast_switch", true);
                }
            }
        }

        // Any other push type is allowed.
        return true;
    }

    public boolean isPushSwitchOff(PushMessage message) {
        return !isPushSwitchOn(message);
    }

    public void reportOnPushSwitchOff(PushMessage message) {
        String pushType = PushUtils.getPushType(message);

        Map<String, String> extra = new HashMap<>();
        // Any push type other than "subscribe" is reported as "recommend_off", including pushes
        // blocked by the choice switch.
        extra.put("error_msg", "subscribe".equals(pushType) ? "subscription_off" : "recommend_off");
        extra.put("pushType", pushType);
        extra.put("pushScene", PushUtils.getPushScene(message));
        extra.put("cargoId", PushUtils.getCargoId(message));
        extra.put("userId", ApiManager.getImpl(AccountService.class).getUserId());

        PushReports.reportError(2, message, extra);
    }

    /**
     * 刷新线路订阅
     */
    public void notifyRefreshSubscribeLine() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("containerType", "thresh");
            jsonObject.put("eventName", "ReceivePushInfoNotoficationName");
            // Posts a JSONObject with containerType "thresh" on the default EventBus. Subscribers
            // must accept JSONObject events to receive it, and a failure while building the object
            // skips the post.
            EventBus.getDefault().post(jsonObject);
        } catch (Exception e) {
        }
    }

    public String getPushScene(JSONObject payload) {
        // If "ti" is missing or not valid JSON, the result is null. If "ti" parses but has no
        // "sense" key, optString gives an empty string.
        String tiStr = payload.optString("ti");
        String sense = null;
        try {
            JSONObject tiJson = new JSONObject(tiStr);
            sense = tiJson.optString("sense");

        } catch (JSONException e) {
        }
        return sense;
    }
}
