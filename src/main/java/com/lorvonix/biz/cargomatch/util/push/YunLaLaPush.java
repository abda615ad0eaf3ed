/*
 * Handles the short-distance cargo push on driver clients by announcing each message either as an
 * in-app banner or as a status-bar notification, with sound from online audio or from
 * text-to-speech. In the foreground the consumer skips the message on the deposit payment page;
 * otherwise it posts a GoodsPublishNotifyEvent, fetches cargo details using the push's cargo id
 * and the last known location, and builds a banner from the response. In the background it shows a
 * notification and posts the same event. A single static speaker is created lazily and shared. The
 * PlayTimer turn is ended when speech finishes, when the banner closes, or when a message is
 * dropped.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.push.YunLaLaBanner;
import com.lorvonix.biz.cargo.impl.common.push.YunLaLaReport;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.RNPageInfo;
import com.lorvonix.lib.tts.SpeakListenerCompat;
import com.lorvonix.lib.tts.Speaker;
import com.lorvonix.lib.tts.TtsHelper;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class YunLaLaPush implements PushInit{

    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";
    /**
     * Push business type that this consumer is registered under; it is also copied into the posted
     * event.
     */
    public static final String BIZ_TYPE = "30055";
    /**
     * Payload key holding the cargo id; optLong returns 0 when the key is absent or not numeric.
     */
    public static final String CARGO_ID = "cargoId";

    public static final String TAG = "YunLaLaPush";

    /**
     * Scene name passed when forking the speaker from the TTS helper.
     */
    public static final String SCENE_SHORT_DISTANCE = "SHORT_DISTANCE";
    /**
     * Static, so one speaker serves every instance and every message; checkNotNullSpeaker creates
     * it on first need.
     */
    private static Speaker mSpeaker;

    private static boolean isOnlineSoundSolution(PushMessage pushMessage) {
        AppMethodBeat.i(238658);
        // Online sound applies when the push carries a non-empty sound URL or any segment list,
        // even an empty one.
        boolean isOnlineSound = !TextUtils.isEmpty(pushMessage.getSoundUrl()) || pushMessage.getSoundSegmentUrls() != null;
        AppMethodBeat.o(238658);
        return isOnlineSound;
    }

    private static boolean isOrderConfirmPage() {
        AppMethodBeat.i(238659);
        try {
            IRNService rnService = ApiManager.getImpl(IRNService.class);
            // Without an RN service no RN page can be on top, so the message is not treated as
            // blocked.
            if (rnService == null) {
                AppMethodBeat.o(238659);
                return false;
            }
            RNPageInfo rnPageInfo = rnService.getTopPageInfo();

            // TODO rootViewId 怎样用？
            String rootViewId = rnPageInfo.rootViewId;
            String bundleName = rnPageInfo.bundleName;
            String moduleName = rnPageInfo.moduleName;
            // Both the bundle and the module of the top RN page must match the deposit payment
            // component; TextUtils.equals treats two nulls as equal but null against a string as
            // unequal.
            boolean result = TextUtils.equals(bundleName, "transaction-pay")
                    && TextUtils.equals(moduleName, "paydepositcomponent");

            AppMethodBeat.o(238659);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(238659);
            return false;
        }
    }

    @Override
    public void register() {
        AppMethodBeat.i(238660);
        // Other client kinds register no consumer.
        if(ClientUtil.isDriverClient()){
            registerYunLaLaPush();
        }
        AppMethodBeat.o(238660);
    }

    @Override
    public void unRegister() {
    }

    public void registerYunLaLaPush() {
        AppMethodBeat.i(238661);
        MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)
                .register(BIZ_TYPE, new BasePushConsumer() {
                    @Override
                    public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer timer) {
                        AppMethodBeat.i(238652);
                        // A null message returns at once.
                        if (pushMessage == null) {
                            AppMethodBeat.o(238652);
                            return;
                        }

                        // Creates the shared speaker before any path that may speak.
                        checkNotNullSpeaker();

                        // The foreground check picks between the banner path and the status-bar
                        // path.
                        if (ActivityStack.getInstance().isShown()) {
                            Ymmlog.d(TAG, "App Foreground");
                            JSONObject jsonObject = pushMessage.getPayload();
                            if (jsonObject != null) {
                                // On the deposit payment page the push is skipped and its turn
                                // ended, so no banner or speech appears over that page.
                                if (isOrderConfirmPage()) {
                                    Ymmlog.d(TAG, "Have received yunlala pushmsg,ignore because of in orderconfirm page. ");
                                    timer.endThisTurn();
                                    AppMethodBeat.o(238652);
                                    return;
                                } else {
                                    try {
                                        GoodsPublishNotifyEvent notifyEvent = new GoodsPublishNotifyEvent();
                                        // Listeners get the cargo id at once, before the network
                                        // fetch below.
                                        notifyEvent.cargoId = jsonObject.optLong(CARGO_ID);
                                        notifyEvent.bizType = BIZ_TYPE;
                                        EventBus.getDefault().post(notifyEvent);

                                        Ymmlog.i(TAG + "sendEvent", "sendEvent:" + notifyEvent.cargoId);

                                        LocationService locationService = ApiManager.getImpl(LocationService.class);
                                        LatLon latLon = locationService.getLastSuccessLatLon(PluginCargoContextUtil.get());
                                        // With no successful location fix, the request sends 0 for
                                        // both coordinates.
                                        double lat = 0;
                                        double lng = 0;
                                        if (latLon != null) {
                                            lat = latLon.getLatitude();
                                            lng = latLon.getLongitude();
                                        }
                                        // The constructor takes lng before lat, which matches the
                                        // order of the arguments passed here.
                                        getCargoInfo(new YunLaLaReq(pushMessage.getPushId(),
                                                lng,
                                                lat,
                                                jsonObject.optLong(CARGO_ID),
                                                pushMessage.getPushBizType())
                                                , pushMessage, timer);
                                    } catch (Exception e) {
                                        Ymmlog.e(TAG, e.getMessage());
                                        e.printStackTrace();
                                        timer.endThisTurn();
                                    }
                                }
                            } else {
                                Ymmlog.e(TAG, "jsonobject is null");
                                timer.endThisTurn();
                            }
                        } else {
                            // In the background the notification is shown first; the event is
                            // still posted so listeners learn the cargo id, and a failure while
                            // posting is only logged.
                            showNotification(pushMessage, timer);

                            JSONObject jsonObject = pushMessage.getPayload();
                            if (jsonObject != null) {
                                try {
                                    GoodsPublishNotifyEvent notifyEvent = new GoodsPublishNotifyEvent();
                                    notifyEvent.cargoId = jsonObject.optLong(CARGO_ID);
                                    notifyEvent.bizType = BIZ_TYPE;
                                    EventBus.getDefault().post(notifyEvent);
                                } catch (Exception e) {
                                    Ymmlog.e(TAG, e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }
                        AppMethodBeat.o(238652);
                    }

                });
        AppMethodBeat.o(238661);
    }

    private void checkNotNullSpeaker() {
        AppMethodBeat.i(238662);
        if (null == mSpeaker) {
            mSpeaker = TtsHelper.INSTANCE.fork(SCENE_SHORT_DISTANCE, 8192);
            // Speech is tagged with notification-ringtone usage and speech content type.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            mSpeaker.setAudioAttributes(audioAttributes);
        }
        AppMethodBeat.o(238662);
    }

    /**
     * 获取货源id对应的信息
     */
    private void getCargoInfo(YunLaLaReq req,PushMessage pushMessage, PlayTimer timer) {
        AppMethodBeat.i(238663);
        // The call comes from the Service interface below; execute blocks until the response
        // arrives.
        Call<YunLaLaRes> call = ServiceManager.getService(Service.class).cargoInfo(req);
        try {
            long startTime = AdjustTime.get();
            Response<YunLaLaRes> response = call.execute();
            // A response that took more than 5000 ms by AdjustTime is dropped and the turn ended;
            // e.g. start 1000 and end 6500 gives 5500, so nothing is shown.
            if ((AdjustTime.get() - startTime) > 5000) {
                Ymmlog.i(TAG, "Fetch cargoInfo timeout.");
                timer.endThisTurn();
                AppMethodBeat.o(238663);
                return;
            }
            // Foreground is checked again because the app may have left the foreground during the
            // request; in that case the notification path is used instead.
            if (ActivityStack.getInstance().isShown()) {
                YunLaLaRes res = response.body();
                if (res.data != null) {
                    // 存储本次的设置
                    ThemeUtil.storeTheme(res.data.pageTheme);
                    JsonUtil.toJson(res);

                    showAppForegroundBanner(res, pushMessage, timer);
                } else {
                    timer.endThisTurn();
                    Ymmlog.e(TAG, "cargoInfos data is null.");
                }
            } else {
                showNotification(pushMessage, timer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            timer.endThisTurn();
        }
        AppMethodBeat.o(238663);
    }

    /**
     * 前台展示顶部banner 语音播报
     */
    private void showAppForegroundBanner(YunLaLaRes res, PushMessage pushMessage, PlayTimer timer) {
        AppMethodBeat.i(238664);
        YunLaLaBanner banner = new YunLaLaBanner();
        banner.freight = res.data.freight;
        // Load addresses come first and are flagged true, then unload addresses flagged false;
        // e.g. load [A, B] and unload [C] give (true A), (true B), (false C). A null or empty list
        // adds nothing.
        List<YunLaLaBanner.AddressItem> items = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(res.data.loadAddressList)) {
            for (String load : res.data.loadAddressList) {
                items.add(new YunLaLaBanner.AddressItem(true, load));
            }
        }

        if (CollectionUtil.isNotEmpty(res.data.unloadAddressList)) {
            for (String load : res.data.unloadAddressList) {
                items.add(new YunLaLaBanner.AddressItem(false, load));
            }
        }

        banner.addressItems = items;
        banner.cargoDescription = res.data.cargoDescription;
        banner.truckDescription = res.data.truckDescription;
        banner.cargoId = res.data.cargoId;
        banner.schema = PushUtils.addTiToViewUri(pushMessage, pushMessage.getViewUrl());
        banner.loadDistance = res.data.loadDistance;
        banner.cargoTag = res.data.cargoTag;
        banner.shortCargoTimer = res.data.shortCargoTimer;
        banner.popularizeImg = res.data.popularizeImg;
        banner.popularizeImgV2 = res.data.popularizeImgV2;
        banner.shortFamiliarTimer = res.data.shortFamiliarTimer;

        //主题色，接口返回的
        banner.titleBgColor = res.data.titleBgColor;
        banner.pageTheme = res.data.pageTheme;

        banner.referPush(pushMessage);

        // Online sound is chosen when the push has sound URLs or the response has spoken segments;
        // in that case the banner plays the audio and TTS is skipped.
        boolean isOnLineSound = isOnlineSoundSolution(pushMessage) || res.data.soundSeg != null;
        if (isOnLineSound) {
            // Both the push sound URL and the response segments are handed over, and either one
            // may be null.
            banner.setOnlineSoundUrl(pushMessage.getSoundUrl());
            banner.setOnlineSoundSegments(res.data.soundSeg);
        }

        // With online sound, the turn ends only when the banner finishes; with TTS, the speech
        // callbacks end it instead. The close report is sent in both cases.
        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String bannerName) {
                AppMethodBeat.i(238653);
                if (isOnLineSound) {
                    timer.endThisTurn();
                }
                YunLaLaReport.reportClose();

                AppMethodBeat.o(238653);
            }
        });
        try {
            // A missing or non-numeric duration throws JSONException and the banner keeps its
            // default; zero or negative values are also ignored.
            long duration = pushMessage.getPayload().getLong("duration");
            if (duration > 0) {
                banner.setDuration(duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The banner is queued with the plugin context, and the TTS step below starts right away
        // rather than waiting for display.
        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());

        // TTS reads the push speech text, and both finishing and failing end the turn.
        if (!isOnLineSound) {
            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String utteranceId) {
                    AppMethodBeat.i(238654);
                    timer.endThisTurn();
                    AppMethodBeat.o(238654);
                }

                @Override
                public void onError(Speaker speaker, String utteranceId, int errorCode, String errorMessage) {
                    AppMethodBeat.i(238655);
                    timer.endThisTurn();
                    AppMethodBeat.o(238655);
                }
            });
        }
        AppMethodBeat.o(238664);
    }

    /**
     * 在后台时，展示状态栏推送 语音播报
     */
    public void showNotification(PushMessage pushMessage, PlayTimer timer) {
        AppMethodBeat.i(238665);
        Ymmlog.d(TAG, "App Background");
        if (pushMessage == null) {
            AppMethodBeat.o(238665);
            return;
        }
        // Here online sound depends only on the push fields, because no cargo response exists on
        // this path.
        boolean isOnLineSound = isOnlineSoundSolution(pushMessage);
        if (isOnLineSound) {
            final NotificationModularCenter notificationModularCenter = MBModule.of("cargomatch").getCoreBiz(NotificationModularCenter.class);
            // The vocal notification is posted under the fixed tag together with the timer's
            // current queue number.
            notificationModularCenter.notify(NOTIFICATION_TAG, timer.getCurrentQueueNumber(),
                    new VocalPushNotifiable.Builder(pushMessage)
                            .viewUri(PushUtils.addTiToViewUri(pushMessage))
                            .build());
        } else {
            PushNotifiable notifiable = new PushNotifiable.Builder(pushMessage)
                    .viewUri(PushUtils.addTiToViewUri(pushMessage))
                    .build();
            final NotificationModularCenter notificationModularCenter = MBModule.of("cargomatch").getCoreBiz(NotificationModularCenter.class);
            // The plain notification is shown under the fixed tag, then the speech text is read
            // aloud and either callback ends the turn.
            notificationModularCenter.notify(NOTIFICATION_TAG, notifiable);
            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String utteranceId) {
                    AppMethodBeat.i(238656);
                    timer.endThisTurn();
                    AppMethodBeat.o(238656);
                }

                @Override
                public void onError(Speaker speaker, String utteranceId, int errorCode, String errorMessage) {
                    AppMethodBeat.i(238657);
                    timer.endThisTurn();
                    AppMethodBeat.o(238657);
                }
            });
        }

        AppMethodBeat.o(238665);
    }

    public interface Service {
        /**
         * POST endpoint for cargo details; the request object is sent as the body, and the reply
         * is parsed into YunLaLaRes.
         */
        @POST("/cargo-notify-app/shortDistance/cargoInfo")
        Call<YunLaLaRes> cargoInfo(@Body YunLaLaReq yunLaLaReq);
    }

    /**
     * Request body: pushId and businessType come from the push message, cargoId from its payload,
     * and the coordinates from the last location fix or 0.
     */
    public class YunLaLaReq implements IGsonBean {
        public String pushId;
        public double lng;
        public double lat;
        public long cargoId;
        public String businessType;

        public YunLaLaReq(String pushId, double lng, double lat, long cargoId, String businessType) {
            this.pushId = pushId;
            this.lng = lng;
            this.lat = lat;
            this.cargoId = cargoId;
            this.businessType = businessType;
        }

    }

    public class YunLaLaRes extends BaseResponse {
        /**
         * A null data field ends the turn without a banner.
         */
        public DataBean data;

        /**
         * These fields are copied onto the banner in showAppForegroundBanner; a non-null soundSeg
         * switches the banner to online sound.
         */
        public class DataBean {
            public String freight;
            public List<String> loadAddressList;
            public List<String> unloadAddressList;
            public String truckDescription;
            public String cargoDescription;
            public String voiceMessage;
            // 装货距离
            public String loadDistance;
            public long cargoId;
            //大额补贴
            public String cargoTag;
            //调度趟次图标
            public String shortCargoTimer;
            //就近推广图错
            public String popularizeImg;
            //就近推广角标
            public String popularizeImgV2;
            //常跑标
            public String shortFamiliarTimer;
            //就近标题背景色
            public String titleBgColor;
            //就近主题
            public String pageTheme;
            //装货时间
            public String loadTime;
            //挂靠距离
            public String cargoDistance;
            //语音合成播报
            public List<String> soundSeg;
        }

    }

}
