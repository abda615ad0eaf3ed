/*
 * Turns intelligence cargo pushes into on-screen alerts and related updates. On receipt,
 * shouldQueueForNotification may show a resident notification bar, may post a receive event and
 * store the cargo when the scroll-bar config allows, and then returns whether the push switch is
 * on. When the push is ready to present, consumeOnNotificationReady drops it on an order-confirm
 * or navigation screen. Otherwise it plays sound only or shows a banner or system notification,
 * then refreshes the float ball and the local cargo storage. Each branch of that method either
 * ends the PlayTimer turn itself or passes the timer on, so the next queued push can proceed.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceNewPushReceiveEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceExposureHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v1.FloatV1View;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View;
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo;
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil;
import com.mb.cargomatch.common.push.banner.ResidentNotificationUtil;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.mb.cargomatch.common.push.widget.IntelligencePushBanner;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushReports;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.RNPageInfo;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush;

public class IntelligencePushConsumer extends BasePushConsumer {
    /**
     * Also used as the notification tag prefix, with the cargo id appended and no separator, so
     * cargo 123 gives the tag "30085123".
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30085";
    /**
     * Log tag shared by the page checks below.
     */
    private static final String PAGE_NAME = "PUSH_RECEIVE";

    /**
     * True only when the top React Native page's bundle name and module name both match the
     * deposit-payment page. Any exception, including a null top page info, is logged and treated
     * as false, so a failed lookup never blocks a push.
     */
    private static boolean isOrderConfirmPage() {
        boolean isOrder;
        try {
            if (ApiManager.getImpl(IRNService.class) != null) {
                RNPageInfo orderInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
                String rootViewId = orderInfo.rootViewId;
                String bundleName = orderInfo.bundleName;
                String moduleName = orderInfo.moduleName;
                if (TextUtils.equals(bundleName, "transaction-pay") && TextUtils.equals(moduleName, "paydepositcomponent")) {
                    isOrder = true;
                } else {
                    isOrder = false;
                }
                Ymmlog.i(PAGE_NAME, "isOrderConfirmPage isOrder:" + isOrder);
                return isOrder;
            }
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage return");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage exception");
            return false;
        }
    }

    /**
     * Asks the navigation plugin service through its string-based call interface. A missing
     * service, an exception, or a result that does not unbox to a Boolean (that failure is thrown
     * inside the try) all yield false.
     */
    private static boolean isNaviPage() {
        IService service = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.amap/truckNaviPushService");
        if (service != null) {
            try {
                boolean isNavi = (Boolean) service.call("isInNavigation", new Object[0]);
                Ymmlog.i(PAGE_NAME, "isNaviPage isNavi:" + isNavi);
                return isNavi;
            } catch (Exception e) {
                Ymmlog.i(PAGE_NAME, "isNaviPage exception");
                return false;
            }
        }
        Ymmlog.i(PAGE_NAME, "isNaviPage service is null");
        return false;
    }

    /**
     * Defaults to true when the preference has never been written.
     */
    public static boolean isSubscriptionEnabled() {
        return ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE).getBoolean("receive_goods_notify", true);
    }

    /**
     * The resident bar needs a positive cargoId, the subscription preference turned on, and the
     * config center flag newNotificationAndroid equal to 1; otherwise nothing is shown.
     */
    private void showResident(PushMessage message) {
        if (message != null && message.getPayload() != null) {
            long cargoId = message.getPayload().optLong("cargoId");
            if (cargoId > 0 && isSubscriptionEnabled() && ((Integer) ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "newNotificationAndroid", 0)).intValue() == 1) {
                ResidentNotificationUtil.INSTANCE.showIntelligenceResidentNotificationBar(message.getPushId(), String.valueOf(cargoId));
            }
        }
    }

    /**
     * Runs only when the broadcast config and its scroll-bar config both exist and scrollBarQuery
     * is not 1. The event scene is fixed at 1, and the same cargo is also written to local
     * storage.
     */
    private void doWhilePushReceived(PushMessage message) {
        if (message != null && message.getPayload() != null && message.getPayload().optLong("cargoId") > 0 && !(BroadCastConfig.Companion.getBroadCastConfig() == null || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() == null || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1)) {
            long cargoId = message.getPayload().optLong("cargoId");
            IntelligenceNewPushReceiveEvent event = new IntelligenceNewPushReceiveEvent();
            event.setScene(1);
            event.setCargoId(String.valueOf(cargoId));
            event.setPushId(message.getPushId());
            event.setReport(message.getReport());
            EventBus.getDefault().post(event);
            UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, message.getPushId(), message.getPayload());
        }
    }

    /**
     * Chooses the click target. It is the cargo detail route when the intelligence main pages are
     * on top with scrollBarQuery and innerPushFlag both 1, or when the listen page or the second
     * page is on top. Otherwise it is the payload's notifyClickUrl, or no link at all.
     */
    private void showDiyPush(PushMessage message, PlayTimer timer, long cargoId) {
        Uri viewUri;
        if (message != null) {
            if (!StackTopActivityUtil.INSTANCE.isIntelligenceMainPages()
                    || BroadCastConfig.Companion.getBroadCastConfig() == null
                    || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() == null
                    || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() != 1
                    || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getInnerPushFlag() != 1) {
                if (StackTopActivityUtil.INSTANCE.isRecommendListenV2Shown() ||
                        StackTopActivityUtil.INSTANCE.isIntelligenceSecondPage()) {
                    viewUri = Uri.parse("ymm://view/cargo?referPageName=push").buildUpon()
                            .appendQueryParameter("cargoId", String.valueOf(cargoId)).build();
                } else {
                    // optString returns an empty string, not null, for a missing key, so viewUri
                    // is left null when the payload is absent or has no notifyClickUrl.
                    if (message.getPayload() != null && !TextUtils.isEmpty(message.getPayload().optString("notifyClickUrl"))) {
                        viewUri = Uri.parse(message.getPayload().optString("notifyClickUrl"));
                    } else {
                        viewUri = null;
                    }
                }
            } else {
                viewUri = Uri.parse("ymm://view/cargo?referPageName=push").buildUpon()
                        .appendQueryParameter("cargoId", String.valueOf(cargoId)).build();
            }
            if (viewUri != null) {
                viewUri = buildUri(viewUri.toString(), cargoId, message.getPushId());
            }
            IntelligenceExposureHelper.INSTANCE.reportPush(String.valueOf(cargoId));
            // The negated switch is passed on as the mute flag, so online sound is cleared when
            // the recommend switch status is false.
            boolean showByDifferentStyle = SwitchHelper.INSTANCE.getRecommendSwitchStatus();
            // A banner is used when the app banner layer can display one, and a system
            // notification otherwise.
            if (Banners.isDisplayable()) {
                createIntelligenceBanner(message, viewUri, timer, !showByDifferentStyle);
            } else {
                createVocalPushNotifiable(message, cargoId, viewUri, !showByDifferentStyle, timer);
            }
        }
    }

    /**
     * The mute flag overrides the sound chosen just above it. The timer's current queue number is
     * passed along with the notification.
     */
    private void createVocalPushNotifiable(PushMessage message, long cargoId, Uri viewUri, boolean showByDifferentStyle, final PlayTimer timer) {
        VocalPushNotifiable.Builder builder = new VocalPushNotifiable.Builder(message).viewUri(viewUri);
        builder.onlineSound(isPlaySound(message) ? message.getSoundUrl() : "");
        if (showByDifferentStyle) {
            builder.onlineSound("");
        }
        ((NotificationModularCenter) MBModule.of("app").getCoreBiz(NotificationModularCenter.class)).notify(BIZ_TYPE_INTELLIGENCE + cargoId, timer.getCurrentQueueNumber(), builder.build());
    }

    /**
     * A click routes through XRouter and returns no intent when uri is null. The finish listener
     * ends the timer turn, so the queue moves on only after the banner closes.
     */
    private void createIntelligenceBanner(PushMessage message, final Uri uri, final PlayTimer timer, boolean showByDifferentStyle) {
        BaseBanner banner;
        if (PushUtils.useCommonCargoBanner(message)) {
            banner = new CommonCargoBanner(message);
        } else {
            banner = new IntelligencePushBanner(message);
        }
        banner.setOnBannerClickListener(new OnBannerClickListener() {

            @Override
            public Intent createIntent(Context context) {
                return uri != null ? XRouter.resolve(context, uri).route() : null;
            }
        });
        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String bannerId) {
                timer.endThisTurn();
            }
        });
        banner.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
        if (showByDifferentStyle) {
            banner.setOnlineSoundUrl("");
        }
        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
    }

    @Override
    public boolean shouldQueueForNotification(PushMessage message) {
        boolean isPushSwitchOn = isPushSwitchOn(message);
        if (!isPushSwitchOn) {
            reportOnPushSwitchOff(message);
        }
        if (isShowBanner(message)) {
            showResident(message);
        }
        doWhilePushReceived(message);
        return isPushSwitchOn;
    }

    @Override
    public void consumeOnNotificationReady(Context context, PushMessage message, PlayTimer timer) {
        if (isPushSwitchOff(message)) {
            reportOnPushSwitchOff(message);
            timer.endThisTurn();
            return;
        } else if (isOrderConfirmPage() || isNaviPage()) {
            timer.endThisTurn();
        } else {
            JSONObject payload = message.getPayload();
            if (payload == null) {
                Map maps = new HashMap();
                maps.put("error_msg", "empty_payload");
                PushReports.reportError(2, message, maps);
                timer.endThisTurn();
                return;
            }
            // The intelligence event is posted before the cargoId check, so a payload without a
            // cargoId still posts an event with id 0.
            EventBus.getDefault().post(new NewIntelligencePush.IntelligencePushEvent(payload.optLong("cargoId"), message.getPushId()));
            final long payloadLong = payload.optLong("cargoId");
            if (payloadLong != 0) {
                if (!isShowBanner(message)) {
                    // Without a banner, only the sound plays, tagged the same way as the
                    // notification; for example, cargo 77 gives the tag "30085" followed by 77.
                    String str = BIZ_TYPE_INTELLIGENCE + payloadLong;
                    onlyPlaySound(str, message, timer);
                } else {
                    showDiyPush(message, timer, payloadLong);
                }
                upDateNewFloatView(message, payload, message.getPushId());
                // A tab of 14 in the "ti" object selects the selection style of float ball update.
                // Any other tab, including the -1 returned on a parse failure, uses the plain
                // recommend style.
                if (getPushTab(payload) == 14) {
                    FloatBallUtil.INSTANCE.autoUpdataNotication(FloatV1View.ShowType.RECOMMEND_SELECTION);
                } else {
                    FloatBallUtil.INSTANCE.autoUpdataNotication(FloatV1View.ShowType.RECOMMEND);
                }
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(payloadLong, message.getPushId(), payload);
            } else {
                timer.endThisTurn();
            }
        }
    }

    /**
     * Reads "tab" from the JSON string stored under "ti". A missing "ti" gives an empty string,
     * which fails to parse and yields -1. Valid JSON without a numeric tab yields 0 from optInt.
     * Example: ti = {"tab":14} returns 14.
     */
    public int getPushTab(JSONObject payload) {
        int tab;
        String triPayload = payload.optString("ti");
        try {
            tab = new JSONObject(triPayload).optInt("tab");
        } catch (JSONException e) {
            tab = -1;
        }
        return tab;
    }

    /**
     * Builds the float ball text from renderInfo by stripping tags from htmlAddress, htmlPrice and
     * htmlInfo. The non-greedy pattern removes each tag separately, so "<b>120</b>/t" becomes
     * "120/t". Price and info are joined with one space only when a price exists. Any failure,
     * such as renderInfo not being an object or a field holding JSON null, is logged and leaves
     * the float ball unchanged.
     */
    private void upDateNewFloatView(PushMessage message, JSONObject payload, String pushId) {
        try {
            if (message.getPayload() != null && message.getPayload().has("renderInfo")) {
                JSONObject jsonObject = message.getPayload().optJSONObject("renderInfo");
                String renderInfo = jsonObject.toString();
                if (!TextUtils.isEmpty(renderInfo)) {
                    JsonElement jo = new JsonParser().parse(renderInfo);
                    JsonObject jsonObjectS = jo.getAsJsonObject();
                    String routeName;
                    if (!jsonObjectS.has("htmlAddress") || jsonObjectS.get("htmlAddress") == null) {
                        routeName = "";
                    } else {
                        routeName = jsonObjectS.get("htmlAddress").getAsString().replaceAll("\\<.*?\\>", "");
                    }
                    String priceInfo = "";
                    if (jsonObjectS.has("htmlPrice") && jsonObjectS.get("htmlPrice") != null) {
                        priceInfo = jsonObjectS.get("htmlPrice").getAsString().replaceAll("\\<.*?\\>", "") + " ";
                    }
                    String cargoInfo = "";
                    if (jsonObjectS.has("htmlInfo") && jsonObjectS.get("htmlInfo") != null) {
                        cargoInfo = jsonObjectS.get("htmlInfo").getAsString().replaceAll("\\<.*?\\>", "");
                    }
                    long cargoId = message.getPayload().optLong("cargoId");
                    FloatViewInfo floatViewInfo = new FloatViewInfo(FloatV2View.ShowType.RECOMMEND, 1, routeName, priceInfo + cargoInfo, cargoId, pushId);
                    FloatBallUtil.INSTANCE.autoUpdate(floatViewInfo);
                }
            }
        } catch (Exception e) {
            Ymmlog.e("IntelligencePushConsumer", e.getMessage());
        }
    }

    @Override
    public void consumeOnPushArrive(Context context, PushMessage message) {
        super.consumeOnPushArrive(context, message);
    }

    /**
     * The source parameter carries the ordinal of the PUSH enum constant, not its name.
     */
    private Uri buildUri(String url, long id, String pushId) {
        return Uri.parse(url).buildUpon().appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("pushId", pushId).appendQueryParameter("source", String.valueOf(PageConstants.SOURCE_VALUE.PUSH.ordinal())).build();
    }
}
