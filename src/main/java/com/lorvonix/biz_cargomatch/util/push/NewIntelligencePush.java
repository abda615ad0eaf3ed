/*
 * Handles cargo-recommendation pushes of business type 30085 by registering a consumer with the
 * module's push center. For each message it drops it on order-confirm or navigation pages, posts
 * EventBus events, refreshes a resident notification, and then plays the sound, shows an in-app
 * banner, posts a system notification or only tracks it. Which of these happens depends on the
 * broadcast switch and on static page-visibility flags read from the recommendation pages and from
 * this class. Most paths end the PlayTimer turn directly. The banner path ends it when the banner
 * finishes, the speech path when playback reports back, and the notification path hands the
 * timer's queue number to the notification center instead. register must run before messages can
 * arrive, and unRegister removes the consumer only on the driver client.
 */
package com.lorvonix.biz_cargomatch.util.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mb.framework.MBModule;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.service.AudioFocusService;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.notification.NotificationData;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.biz.cargomatch.util.push.BasePushConsumer;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.mb.cargomatch.common.push.widget.IntelligencePushBanner;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceCargoFragment;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRouteAndLinesActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.lorvonix.biz_cargomatch.util.notification.ForegroundNotificationTask;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.push.PushReports;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.RNPageInfo;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewIntelligencePush implements PushInit {
    private static final String PAGE_NAME = "PUSH_RECEIVE";
    /**
     * Base link for IntelligencePushReceiveEvent.jumpUrl; it already carries a query string, so
     * the appended id joins it with '&'.
     */
    public static String DetailJumpUrl = "ymm://view/cargo?referPageName=push";
    /**
     * Base link for the banner and notification click target; the consumer appends id, pushId and
     * source to it.
     */
    public static String SecondMainPageJumpUrl = "ymm://cargomatch/recommendprjmain";
    /**
     * These three public flags are not set in this class and start false; isIntelligenceNow reads
     * them, so a page that leaves one true keeps the push treated as inside the recommendation
     * scene.
     */
    public static boolean IntelligenceRecommendUploadActivityShow = false;
    public static boolean IntelligenceRecommendListenActivityShow = false;
    public static boolean IntelligenceRecommendCollectionAndFindGoodsActivityShow = false;
    public static String KEY = "30085_push";
    /**
     * Business type used as the push registration key, as the notification id prefix, as the
     * tracking tag, and parsed to the int 30085 for NotificationData.
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30085";

    /**
     * Scene codes passed to generateSceneData for tracking; the numbers are labels and do not
     * follow the order of the branches in the consumer.
     */
    public interface SCENE_TYPE {
        int TYPE_MAIN_PAGE_ON = 0;//语音播报开关开启，在主页
        int TYPE_MAIN_PAGE_OFF = 1;//语音播报开关关闭，在主页
        int TYPE_NOT_MAIN_PAGE_ON = 2;//语音播报开关开启，不在主页
        int TYPE_NOT_INTELLIGENCE_OFF = 3;//语音播报开关关闭，不在场景内
        int TYPE_NOT_MAIN_PAGE_BUT_IN_INTELLIGENCE_OFF = 4;//语音播报开关关闭，在场景内但是不在主页
    }

    /**
     * Returns true only when the top React Native page has both the matching bundle and the
     * matching module names. A missing IRNService returns false, and any exception, such as null
     * page info, is caught and also yields false.
     */
    private static boolean isOrderConfirmPage() {
        boolean isOrder = false;
        try {
            if (null == ApiManager.getImpl(IRNService.class)) {
                Ymmlog.i(PAGE_NAME, "isOrderConfirmPage return");
                return false;
            }
            RNPageInfo pageInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
            String rootViewId = pageInfo.rootViewId;
            String bundleName = pageInfo.bundleName;
            String moduleName = pageInfo.moduleName;
            isOrder = TextUtils.equals(bundleName, "transaction-pay") && TextUtils.equals(moduleName, "paydepositcomponent");
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage isOrder:" + isOrder);
        } catch (Exception exception) {
            exception.printStackTrace();
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage exception");
        }
        return isOrder;
    }


    /**
     * Asks the navigation plugin service by name whether navigation is active. A null service
     * returns false, and so does any failure in the call, including a null result that fails to
     * unbox.
     */
    private static boolean isNaviPage() {
        IService phantomService = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.amap/truckNaviPushService");

        if (phantomService != null) {
            try {
                boolean isNavi = (Boolean) phantomService.call("isInNavigation");
                Ymmlog.i(PAGE_NAME, "isNaviPage isNavi:" + isNavi);
                return isNavi;

            } catch (Exception e) {
                Ymmlog.i(PAGE_NAME, "isNaviPage exception");
                return false;
            }
        } else {
            Ymmlog.i(PAGE_NAME, "isNaviPage service is null");
            return false;
        }
    }

    /**
     * Broader than isInMainPage: it adds the upload, listen and collection-and-find-goods flags to
     * the three main-page flags.
     */
    private static boolean isIntelligenceNow() {
        return IntelligenceActivity.IntelligenceActivityShow ||
                IntelligenceCargoFragment.IntelligenceCargoFragmentShow ||
                IntelligenceRecommendUploadActivityShow ||
                IntelligenceRecommendListenActivityShow ||
                IntelligenceRecommendCollectionAndFindGoodsActivityShow ||
                IntelligenceRouteAndLinesActivity.Companion.getIntelligenceRouteAndLinesActivityShow();
    }

    @Override
    public void register() {
        registerIntelligenceJumpPush();
    }

    @Override
    public void unRegister() {
        // Registration is unconditional, but removal happens only for the driver client.
        if (ClientUtil.isDriverClient()) {
            unRegisterIntelligenceJumpPush();
        }
    }

    private void registerIntelligenceJumpPush() {
        PushModularCenter pushModularCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);

        // The consumer is keyed by the business type, so registering again under the same key goes
        // through the push center's handling of that key.
        pushModularCenter.register(BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, final PushMessage pushMessage, final PlayTimer timer) {

                // Nothing is shown over order confirmation or navigation. Ending the turn releases
                // the play queue so the next push is not blocked.
                if (isOrderConfirmPage() || isNaviPage()) {
                    timer.endThisTurn();
                    return;
                }

                final JSONObject payload = pushMessage.getPayload();
                // A push without a payload is reported with error code 2 and dropped before any
                // event is posted.
                if (payload == null) {
                    Map<String, Object> errorParams = new HashMap<>();
                    errorParams.put("error_msg", "empty_payload");
                    PushReports.reportError(2, pushMessage, errorParams);
                    timer.endThisTurn();
                    return;
                }

                // Posted for every push with a payload, before the location filter. A missing
                // cargoId becomes 0 through optLong.
                EventBus.getDefault().post(
                        new IntelligencePushEvent(payload.optLong("cargoId"), pushMessage.getPushId())
                );

                /**
                 * 小推荐推送及后台判断
                 * 过滤不在主页下拉路线推送
                 */
                if ("down".equals(payload.optString("location")) && !isInMainPage()) {
                    // A 'down' push outside the main pages only notifies an open recommendation
                    // page, with isDown true, and only when banners can be displayed. No banner,
                    // notification or sound follows, and the turn ends.
                    if (Banners.isDisplayable() && isIntelligenceNow()) {//在推荐中并且banner可用
                        EventBus.getDefault().post(new IntelligencePushReceiveEvent(pushMessage, payload, true));
                    }
                    timer.endThisTurn();
                    return;
                }

                // Example: cargoId 42 and pushId p1 give the base link plus
                // ?id=42&pushId=p1&source= followed by the ordinal of SOURCE_VALUE.PUSH.
                final long cargoId = payload.optLong("cargoId");
                final Uri viewUri = Uri.parse(SecondMainPageJumpUrl).buildUpon()
                        .appendQueryParameter("id", String.valueOf(cargoId))
                        .appendQueryParameter("pushId", pushMessage.getPushId())
                        .appendQueryParameter("source", String.valueOf(PageConstants.SOURCE_VALUE.PUSH.ordinal()))
                        .build();

                //常驻通知栏
                residentNotificationBar(pushMessage, payload);

                // Posted before the switch and page branches, so subscribers receive it even in
                // the branches that end silently.
                EventBus.getDefault().post(
                        new IntelligencePushReceiveEvent(pushMessage, payload, false)
                );

//                语音播报开关状态》是否在主页》是否在推荐中》banner/通知
                if (isBroadCastSwitchOn()) {
                    if (isInMainPage()) {
//                        1、语音播报开关开启，在主页
                        TrackUtils.otherTrackMonitor(BIZ_TYPE_INTELLIGENCE, TrackUtils.ServiceType.PUSH, generateSceneData(SCENE_TYPE.TYPE_MAIN_PAGE_ON, pushMessage));

                        // pushSpeech ends the turn itself, either after playback reports or at
                        // once when audio focus is refused.
                        pushSpeech(context, pushMessage, timer);
                    } else {
//                        2、语音播报开关开启，不在主页
                        TrackUtils.otherTrackMonitor(BIZ_TYPE_INTELLIGENCE, TrackUtils.ServiceType.PUSH, generateSceneData(SCENE_TYPE.TYPE_NOT_MAIN_PAGE_ON, pushMessage));

                        if (Banners.isDisplayable()) {
                            // The banner's finished listener ends the turn, so the timer is not
                            // ended here.
                            createIntelligenceBanner(pushMessage, viewUri, timer, false);
                        } else {
                            // The notification is queued with the timer's current queue number
                            // rather than ending the turn here.
                            createVocalPushNotifiable(pushMessage, cargoId, viewUri, false, timer);
                        }
                    }
                } else {
                    if (isInMainPage()) {
//                        3、语音播报开关关闭，在主页
                        pushExceptionTrack(8, "trucora_switch_closed_inner_scene_main", pushMessage);

                        TrackUtils.otherTrackMonitor(BIZ_TYPE_INTELLIGENCE, TrackUtils.ServiceType.PUSH, generateSceneData(SCENE_TYPE.TYPE_MAIN_PAGE_OFF, pushMessage));
                        timer.endThisTurn();

                    } else if (isIntelligenceNow()) {
//                        4、语音播报开关关闭，不在主页但是在推荐中
                        pushExceptionTrack(8, "trucora_switch_closed_inner_scene_other", pushMessage);

                        TrackUtils.otherTrackMonitor(BIZ_TYPE_INTELLIGENCE, TrackUtils.ServiceType.PUSH, generateSceneData(SCENE_TYPE.TYPE_NOT_MAIN_PAGE_BUT_IN_INTELLIGENCE_OFF, pushMessage));

                        if (Banners.isDisplayable()) {
                            createIntelligenceBanner(pushMessage, viewUri, timer, true);
                        } else {
                            createVocalPushNotifiable(pushMessage, cargoId, viewUri, true, timer);
                        }

                    } else {
//                        5、语音播报开关关闭，不在主页(不在推荐中)
                        pushExceptionTrack(8, "trucora_switch_closed_outter_scene", pushMessage);
                        // Outside the scene the same message is reported twice, under codes 8 and
                        // 2.
                        pushExceptionTrack(2, "trucora_switch_closed_outter_scene", pushMessage);

                        TrackUtils.otherTrackMonitor(BIZ_TYPE_INTELLIGENCE, TrackUtils.ServiceType.PUSH, generateSceneData(SCENE_TYPE.TYPE_NOT_INTELLIGENCE_OFF, pushMessage));
                        timer.endThisTurn();

                    }
                }
            }

            @Override
            public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
                // Adds nothing on arrival; all handling happens once the notification is ready.
                super.consumeOnPushArrive(context, pushMessage);
            }
        });
    }

    /**
     * Builds a readable scene line for tracking. An unknown sceneType leaves only the prefix.
     * Example: TYPE_MAIN_PAGE_OFF with pushId p1 and cargoId 5 gives the prefix, "1" and its scene
     * text, then the pushId:p1 and cargoId: 5 parts.
     */
    private String generateSceneData(int sceneType, PushMessage pushMessage) {
        String data = "场景名：";
        switch (sceneType) {
            case SCENE_TYPE.TYPE_MAIN_PAGE_ON:
                data += "0 语音播报开关开启，在主页";
                break;
            case SCENE_TYPE.TYPE_MAIN_PAGE_OFF:
                data += "1 语音播报开关关闭，在主页";
                break;
            case SCENE_TYPE.TYPE_NOT_MAIN_PAGE_ON:
                data += "2 语音播报开关开启，不在主页";
                break;
            case SCENE_TYPE.TYPE_NOT_INTELLIGENCE_OFF:
                data += "3 语音播报开关关闭，不在场景内";
                break;
            case SCENE_TYPE.TYPE_NOT_MAIN_PAGE_BUT_IN_INTELLIGENCE_OFF:
                data += "4 语音播报开关关闭，在场景内但是不在主页";
                break;
        }


        // cargoId is read as text here, so a missing value gives an empty string, not 0.
        if (pushMessage != null && pushMessage.getPayload() != null) {
            data += "  pushMessage Data  " +
                    " pushId:" + pushMessage.getPushId() +
                    " cargoId: " + pushMessage.getPayload().optString("cargoId");

        } else {
            data += "  pushMessage Data  ";
        }


        return data;
    }

    /**
     * Starts or refreshes the ongoing notification that shows the resident city and truck info,
     * with click targets for the cargo, the home page and the history page.
     */
    private void residentNotificationBar(PushMessage pushMessage, JSONObject payload) {
        if (payload == null) {
            return;
        }

        final String residentCityText = payload.optString("residentCityName");//常驻城市
        final String residentInfo = payload.optString("residentTruckInfo");//常驻信息
        final String homeLink = payload.optString("secondLinkUrl");//主页
        final String historyLink = payload.optString("historyLinkUrl");//历史匹配
        final long cargoId = payload.optLong("cargoId");

        // May be null, in which case the notification gets a null click link.
        final Uri viewUri = PushUtils.addTiToViewUri(pushMessage);
        // Example: homeLink "x?a=1" with pushId p1 gives "x?a=1&pushId=p1". The pushId is joined
        // with '&', and an empty homeLink stays empty.
        final String homePageLink = homeLink+ (TextUtils.isEmpty(homeLink) ?
                "" : ("&pushId=" + pushMessage.getPushId()));

        // Shown only when the config value is exactly 1 (default 0), the subscription preference
        // is on and the resident city text is non-empty; otherwise nothing is created or updated.
        int show = ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo","newNotificationAndroid",0);
        if (show == 1 && isSubscriptionEnabled() && !TextUtils.isEmpty(residentCityText)) {


            NotificationData data = new NotificationData();
            data.setType(Integer.parseInt(BIZ_TYPE_INTELLIGENCE));
            data.setPushId(pushMessage.getPushId());
            data.setCargoId("" + cargoId);
            data.setContent(residentCityText);
            data.setAttribute(residentInfo);
            data.setClickJumpUrl(viewUri!=null?viewUri.toString():null);
            data.setHomeClickJumpUrl(homePageLink);
            data.setHistroyClickJumpUrl(historyLink);


            // The first push starts the foreground notification service; later ones update the
            // running notification with the new data.
            if (!ForegroundNotificationTask.INSTANCE.isServiceStarted()) {
                OngoingNotificationHelper.start(data);
            } else {
                OngoingNotificationHelper.updata(data);
            }

        }


    }

    /**
     * Posts a system notification through the app module's notification center, keyed by the type
     * plus the cargoId; for example, cargoId 42 gives "3008542". With shouldPlaySound true it sets
     * an online sound on the builder.
     */
    private void createVocalPushNotifiable(final PushMessage pushMessage, final long cargoId,
                                           final Uri viewUri,
                                           boolean shouldPlaySound,
                                           final PlayTimer timer) {
        VocalPushNotifiable.Builder notifierBuilder = new VocalPushNotifiable
                .Builder(pushMessage)
                .viewUri(viewUri);
        if (shouldPlaySound) {
            notifierBuilder.onlineSound("");
        }

        NotificationModularCenter nodularCenter = MBModule.of("app")
                .getCoreBiz(NotificationModularCenter.class);
        nodularCenter.notify(BIZ_TYPE_INTELLIGENCE + "" + cargoId, timer.getCurrentQueueNumber(), notifierBuilder.build());

    }

    /**
     * Builds an in-app banner whose click resolves viewUri through XRouter into an Intent, or
     * yields null when there is no link. It is sent with the plugin cargo context. Ending the turn
     * is left to onBannerFinished, so the play queue waits until the banner is gone.
     */
    private void createIntelligenceBanner(final PushMessage pushMessage,
                                          final Uri viewUri,
                                          final PlayTimer timer, boolean shouldPlaySound) {
        IntelligencePushBanner banner = new IntelligencePushBanner(pushMessage);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public Intent createIntent(Context sender) {
                return viewUri != null ? XRouter.resolve(sender, viewUri).route() : null;
            }
        });
        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String id) {
                timer.endThisTurn();
            }
        });

        if (shouldPlaySound) {
            banner.setOnlineSoundUrl("");
        }
        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
    }

    /**
     * Removes the consumer registered under the same business type key.
     */
    private void unRegisterIntelligenceJumpPush() {
        PushModularCenter pushModularCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushModularCenter.unregister(BIZ_TYPE_INTELLIGENCE);
    }

    /**
     * Returns null for an empty url. Otherwise it appends a pRec query parameter holding a JSON
     * object with the pushid, for example pRec={"pushid":"p1"} before URL encoding.
     */
    private Uri addPrecData(String url, String pushid) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pushid", pushid);
        String precData = jsonObject.toString();
        Uri viewUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("pRec", precData)
                .build();
        return viewUri;
    }

    /**
     * True when the recommendation fragment, activity or route-and-lines page reports itself
     * shown.
     */
    private boolean isInMainPage() {
        return IntelligenceCargoFragment.IntelligenceCargoFragmentShow || IntelligenceActivity.IntelligenceActivityShow || IntelligenceRouteAndLinesActivity.Companion.getIntelligenceRouteAndLinesActivityShow();
    }

    /**
     * Reads the broadcast state kept as a static field on the recommendation fragment.
     */
    private boolean isBroadCastSwitchOn() {
        return IntelligenceCargoFragment.isCurrentBroadcastStatusOn;
    }

    /**
     * A preference that was never written counts as enabled, because the default is true.
     */
    private boolean isSubscriptionEnabled() {
        SharedPreferences mPreferences = ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE);
        return mPreferences.getBoolean("receive_goods_notify", true);
    }

    /**
     * Plays the push sound through the native bridge only after audio focus is granted. Focus is
     * held until the bridge reports back; then the turn ends, focus is abandoned and the result is
     * tracked. A refused focus is tracked as code -1 and ends the turn at once.
     */
    private void pushSpeech(Context context, final PushMessage pushMessage,
                            final PlayTimer timer) {
        final AudioFocusService audioFocusService = new AudioFocusService(PluginCargoContextUtil.get());
        //获取音频焦点成功，播放语音
        if (audioFocusService.request()) {
            // The bridge expects the module, business and method as top-level keys, with the call
            // arguments nested under "params"; here that is only the sound url.
            Map<String, Object> param = new HashMap<>(4);
            param.put("module", "app");
            param.put("business", "audio");
            param.put("method", "play");

            Map<String, Object> params = new HashMap<>(2);
            params.put("url", pushMessage.getSoundUrl());
            param.put("params", params);
            ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context, param, new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                    timer.endThisTurn();
                    audioFocusService.abandon();
                    trackSound(success, pushMessage, result.get("code"), result.get("reason"));
                }
            });

        } else {
            trackSound(false, pushMessage, "-1", "Audio focus loss");
            timer.endThisTurn();
        }
    }

    /**
     * Sends a push/sound monitor event, INFO on success and ERROR otherwise. An empty code becomes
     * "-1" and an empty message "". The payload's trackInfo JSON, when present, is flattened into
     * the extra params.
     */
    private void trackSound(boolean success, PushMessage pushMessage, String errorCode, String errorMsg) {
        JSONObject payload = pushMessage.getPayload();

        HashMap<String, Object> trackParams = new HashMap<>();
        if (payload != null) {
            final String trackInfo = payload.optString("trackInfo");
            if (!TextUtils.isEmpty(trackInfo)) {
                ListItemTrackHelper.INSTANCE.appendJson2Map(trackParams, trackInfo);
            }
        }

        CMModuleHelper.getTracker()
                .monitor("push", "sound", success ? MonitorEvent.INFO : MonitorEvent.ERROR)
                .param("push_id", pushMessage.getPushId())
                .param("error_code", TextUtils.isEmpty(errorCode) ? "-1" : errorCode)
                .param("error_msg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg)
                .param("page_name", getCurrentIntelligencePageName())
                .param(trackParams)
                .track();
    }

    /**
     * Checks the fragment first, then the activity, then the route-and-lines page, and returns
     * null when none is shown.
     */
    private String getCurrentIntelligencePageName() {
        if (IntelligenceCargoFragment.IntelligenceCargoFragmentShow) {
            return IntelligenceCargoFragment.PAGE_NAME;
        } else if (IntelligenceActivity.IntelligenceActivityShow) {
            return IntelligenceActivity.pageName;
        } else if (IntelligenceRouteAndLinesActivity.Companion.getIntelligenceRouteAndLinesActivityShow()) {
            return IntelligenceRouteAndLinesActivity.Companion.getPAGE_NAME();
        } else {
            return null;
        }
    }

    /**
     * Wraps the message under error_msg and reports it with the given code through PushReports.
     */
    private void pushExceptionTrack(int code, String errorMsg, PushMessage pushMessage) {
        Map<String, Object> errorParams = new HashMap<>();
        errorParams.put("error_msg", errorMsg);
        PushReports.reportError(code, pushMessage, errorParams);
    }

    /**
     * Lightweight event carrying only the cargo id and the push id; it is posted for every push
     * that has a payload.
     */
    public static class IntelligencePushEvent {
        public long cargoId;
        public String pushId;

        public IntelligencePushEvent(long cargoId, String pushId) {
            this.cargoId = cargoId;
            this.pushId = pushId;
        }

    }

    /**
     * Filled by JsonUtil.fromJson from the full payload text, so fields match payload keys by
     * name. Here cargoId is kept as a String.
     */
    public static class IntelligencePushContent {
        public String source;
        public String location;
        public String price;
        public String cargoId;
        public String startCityName;
        public String endCityName;
        public String truckLengthAndType;
        public String trackInfo;
        public String intentId;
        public String soundUrl;
        public String cargoSource;

        /**
         * Flattens the trackInfo JSON into a new map for tracking calls.
         */
        public Map<String, ?> buildTrackParam() {
            HashMap<String, Object> map = new HashMap<>();
            ListItemTrackHelper.INSTANCE.appendJson2Map(map, trackInfo);
            return map;
        }
    }


    /**
     * Event for the recommendation pages. The deprecated fields repeat payload values that are
     * also held in pushContent; isDown marks the 'down' filter path.
     */
    public static class IntelligencePushReceiveEvent {
        @Deprecated
        public boolean isVoice;

        @Deprecated
        public String startCityText;

        @Deprecated
        public String endCityText;

        @Deprecated
        public String intentId;

        @Deprecated
        public String cargoId;

        @Deprecated
        public String type;//场景信息

        @Deprecated
        public String truckLengthAndType;

        public String jumpUrl;
        public String pushId;
        public boolean isDown;


        public IntelligencePushContent pushContent;

        /**
         * Leaves every field at its default: null, or false for the booleans.
         */
        public IntelligencePushReceiveEvent() {
        }

        public IntelligencePushReceiveEvent(PushMessage pushMessage, JSONObject payload, boolean isDown) {
            // isVoice is true only when the payload has a non-empty soundUrl.
            isVoice = !TextUtils.isEmpty(payload.optString("soundUrl"));

            startCityText = payload.optString("startCityName");
            endCityText = payload.optString("endCityName");
            intentId = payload.optString("intentId");
            cargoId = payload.optString("cargoId");
            type = payload.optString("source");
            truckLengthAndType = payload.optString("truckLengthAndType");


            // Example: cargoId "42" gives DetailJumpUrl followed by "&id=42", because the builder
            // appends to the existing query. A missing cargoId appends an empty id.
            jumpUrl = Uri.parse(DetailJumpUrl).buildUpon()
                    .appendQueryParameter("id", cargoId)
                    .build()
                    .toString();
            pushId = pushMessage.getPushId();
            this.isDown = isDown;

            // Parses the payload a second time into the typed content, so pushContent and the
            // deprecated fields come from the same JSON.
            pushContent = JsonUtil.fromJson(payload.toString(), IntelligencePushContent.class);
        }

    }
}
