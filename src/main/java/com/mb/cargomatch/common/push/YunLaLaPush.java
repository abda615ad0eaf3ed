/*
 * Handles pushes of business type 30055 for driver clients. It registers a consumer with the push
 * module center, and each message takes one of two routes. In the foreground, cargo details are
 * fetched and shown as an in-app banner. In the background, a system notification is posted
 * instead. Both routes also post a GoodsPublishNotifyEvent on EventBus with the payload's cargoId.
 * The PlayTimer paired with each message controls when the next queued message may play: turns end
 * on skips and failures, from the banner-finished listener when online sound is used, or from
 * speech callbacks otherwise. One lazily created static Speaker is shared by both routes.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.cargomatch.common.utils.ThemeUtil;
import com.mb.framework.MBModule;
import com.mb.lib.network.response.IGsonBean;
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
import com.lorvonix.biz.cargomatch.util.push.PushInit;

/**
 * Of the PushInit hooks, only register does any work; the login, app-visibility and unregister
 * callbacks are empty.
 */
public class YunLaLaPush implements PushInit {

    public static final String TAG = "YunLaLaPush";
    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";
    /**
     * Push business type the consumer subscribes to, also stamped on every GoodsPublishNotifyEvent
     * posted here.
     */
    public static final String BIZ_TYPE = "30055";
    public static final String SCENE_SHORT_DISTANCE = "SHORT_DISTANCE";
    public static final String CARGO_ID = "cargoId";
    /**
     * Static, so one text-to-speech speaker is shared by all instances; it stays null until
     * checkNotNullSpeaker runs, so every speak call is preceded by that check.
     */
    private static Speaker mSpeaker;


    @Override
    public void register() {
        // Non-driver clients never register the consumer, so they never handle these pushes
        // through this class.
        if (ClientUtil.isDriverClient()) {
            registerYunLaLaPush();
        }
    }

    /**
     * Endpoint obtained through ServiceManager; getCargoInfo runs it synchronously with
     * call.execute rather than enqueueing it.
     */
    public interface Service {
        @POST("/cargo-notify-app/shortDistance/cargoInfo")
        Call<YunLaLaRes> cargoInfo(@Body YunLaLaReq req);
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {

    }


    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }

    @Override
    public void unRegister() {

    }


    /**
     * Registers an anonymous consumer under BIZ_TYPE; the push center calls
     * consumeOnNotificationReady with the message and the timer governing its playback turn.
     */
    public void registerYunLaLaPush() {
        PushModularCenter broadcast = MBModule.of(
                CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        broadcast.register(BIZ_TYPE, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer timer) {
                if (pushMessage == null) {
                    return;
                }
                // Creates the shared speaker up front so either branch below can speak without a
                // null check.
                checkNotNullSpeaker();
                if (ActivityStack.getInstance().isShown()) {
                    Ymmlog.d(TAG, "App Foreground");
                    JSONObject payload = pushMessage.getPayload();
                    if (payload != null) {
                        // When the deposit payment page is on top, the message is dropped: the
                        // turn is ended so the queue moves on, and no event is posted or banner
                        // shown.
                        if (isOrderConfirmPage()){
                            Ymmlog.d(TAG,"Have received yunlala pushmsg,ignore because of in orderconfirm page. ");
                            timer.endThisTurn();
                        return;
                        }
                        try {
                            GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                            // optLong yields 0 when the payload has no cargoId, so the event and
                            // request then carry cargo id 0.
                            event.cargoId = payload.optLong(CARGO_ID);
                            event.bizType = BIZ_TYPE;
                            EventBus.getDefault().post(event);
                            Ymmlog.i("YunLaLaPushsendEvent", "sendEvent:" + event.cargoId);

                            // Without a last successful fix, the request is sent with longitude
                            // and latitude both 0.
                            LatLon lastSuccessLatLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
                            double lng = 0;
                            double lat = 0;
                            if (lastSuccessLatLon != null) {
                                lat = lastSuccessLatLon.getLatitude();
                                lng = lastSuccessLatLon.getLongitude();
                            }
                            // Blocks on the network call; the banner or notification is shown from
                            // inside getCargoInfo.
                            getCargoInfo(new YunLaLaReq(pushMessage.getPushId(), lng, lat, payload.optLong(CARGO_ID), pushMessage.getPushBizType()), pushMessage, timer);
                        } catch (Exception e) {
                            Ymmlog.e(TAG, e.getMessage());
                            e.printStackTrace();
                            // Ends the turn on any failure so the message queue is not left
                            // waiting.
                            timer.endThisTurn();
                        }
                    } else {
                        Ymmlog.e(TAG, "jsonobject is null");
                        timer.endThisTurn();
                    }
                } else {
                    // In the background the notification is shown first, and the event is still
                    // posted; an exception here is only logged because showNotification already
                    // handles the turn.
                    showNotification(pushMessage, timer);
                    JSONObject payload = pushMessage.getPayload();
                    if (payload != null) {
                        try {
                            GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                            event.cargoId = payload.optLong(CARGO_ID);
                            event.bizType = BIZ_TYPE;
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            Ymmlog.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private static boolean isOnlineSoundSolution(PushMessage pushMessage) {
        // Online sound means the message carries a non-empty sound URL or any segment list, even
        // an empty one.
        return !TextUtils.isEmpty(pushMessage.getSoundUrl()) || pushMessage.getSoundSegmentUrls() != null;
    }

    /**
     * True only when the top React Native page has bundle "transaction-pay" and module
     * "paydepositcomponent"; any exception, such as a null page info, leaves the result false.
     */
    private static boolean isOrderConfirmPage(){
        boolean isOrderconfirmpage = false;
        try {
            if (ApiManager.getImpl(IRNService.class) != null) {
                RNPageInfo pageInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
                String rootViewId = pageInfo.rootViewId;
                String bundleName = pageInfo.bundleName;
                String moduleName = pageInfo.moduleName;
                if (TextUtils.equals(bundleName, "transaction-pay") &&
                        TextUtils.equals(moduleName, "paydepositcomponent")) {
                    isOrderconfirmpage=true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isOrderconfirmpage;
    }

    /**
     * 请求超5秒，本轮消息静默
     */
    private void getCargoInfo(YunLaLaReq req, PushMessage pushMessage, PlayTimer timer) {
        Call<YunLaLaRes> call = ServiceManager.getService(Service.class).cargoInfo(req);
        try {
            // Elapsed time is measured around the blocking call: starting at 1000 and ending at
            // 6200 gives 5200, which exceeds 5000, so the turn ends and nothing is shown.
            long currentTimeStamp = AdjustTime.get();
            Response<YunLaLaRes> response = call.execute();
            if (AdjustTime.get() - currentTimeStamp > 5000) {
                Ymmlog.i(TAG, "Fetch cargoInfo timeout.");
                timer.endThisTurn();
                return;
            }
            // Checked again because the app may have gone to the background while the request was
            // running; in that case a system notification is shown instead of the banner.
            if (ActivityStack.getInstance().isShown()) {
                YunLaLaRes yunLaLaRes = response.body();
                if (yunLaLaRes.data != null) {
                    //logic  to store theme color
                    ThemeUtil.storeTheme(yunLaLaRes.data.pageTheme);
                    JsonUtil.toJson(yunLaLaRes);
                    showAppForegroundBanner(yunLaLaRes, pushMessage, timer);
                } else {
                    timer.endThisTurn();
                    Ymmlog.e(TAG, "cargoInfos data is null.");
                }
            } else {
                showNotification(pushMessage, timer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This also covers a null response body, which throws when data is read, so the turn
            // still ends.
            timer.endThisTurn();
        }
    }

    /**
     * Copies the response fields into a YunLaLaBanner, sends it to BannerManager, and decides
     * whether the banner listener or the speaker ends the turn.
     */
    private void showAppForegroundBanner(YunLaLaRes yunLaLaRes, PushMessage pushMessage, PlayTimer timer) {
        YunLaLaBanner yunLaLaBanner = new YunLaLaBanner();
        yunLaLaBanner.freight = yunLaLaRes.data.freight;
        // 容错处理
        List<YunLaLaBanner.AddressItem> addressItems = new ArrayList<>();
        // Load addresses come first, flagged true, then unload addresses, flagged false: load [A,
        // B] and unload [C] give (true, A), (true, B), (false, C). Null or empty lists add
        // nothing.
        if (CollectionUtil.isNotEmpty(yunLaLaRes.data.loadAddressList)) {
            for (String loadAddress : yunLaLaRes.data.loadAddressList) {
                addressItems.add(new YunLaLaBanner.AddressItem(true, loadAddress));
            }
        }
        if (CollectionUtil.isNotEmpty(yunLaLaRes.data.unloadAddressList)) {
            for (String unloadAddress : yunLaLaRes.data.unloadAddressList) {
                addressItems.add(new YunLaLaBanner.AddressItem(false, unloadAddress));
            }
        }
        yunLaLaBanner.addressItems = addressItems;
        yunLaLaBanner.cargoDescription = yunLaLaRes.data.cargoDescription;
        yunLaLaBanner.truckDescription = yunLaLaRes.data.truckDescription;
        yunLaLaBanner.cargoId = yunLaLaRes.data.cargoId;
        yunLaLaBanner.schema = PushUtils.addTiToViewUri(pushMessage, pushMessage.getViewUrl());
        yunLaLaBanner.loadDistance = yunLaLaRes.data.loadDistance;
        yunLaLaBanner.cargoTag = yunLaLaRes.data.cargoTag;
        yunLaLaBanner.shortCargoTimer = yunLaLaRes.data.shortCargoTimer;
        yunLaLaBanner.popularizeImg = yunLaLaRes.data.popularizeImg;
        yunLaLaBanner.popularizeImgV2 = yunLaLaRes.data.popularizeImgV2;
        yunLaLaBanner.shortFamiliarTimer = yunLaLaRes.data.shortFamiliarTimer;
        yunLaLaBanner.titleBgColor = yunLaLaRes.data.titleBgColor;
        yunLaLaBanner.pageTheme = yunLaLaRes.data.pageTheme;
        yunLaLaBanner.referPush(pushMessage);
        // Online sound is also chosen when the server returns sound segments, even if the message
        // itself has no sound info.
        boolean isOnLineSound = isOnlineSoundSolution(pushMessage) || yunLaLaRes.data.soundSeg != null;
        if (isOnLineSound) {
            yunLaLaBanner.setOnlineSoundUrl(pushMessage.getSoundUrl());
            yunLaLaBanner.setOnlineSoundSegments(yunLaLaRes.data.soundSeg);
        }
        // With online sound, the turn ends only when the banner finishes; offline, the speech
        // callbacks below end it. Closing is reported either way.
        yunLaLaBanner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String msg) {
                //如果是在线音挤兑方案，需要延迟下个消息入队
                if (isOnLineSound) {
                    timer.endThisTurn();
                }
                YunLaLaReport.reportClose();
            }
        });
        try {
            // A missing "duration" key throws JSONException, which is caught, so the banner keeps
            // its default duration; values of 0 or below are ignored too.
            long duration = pushMessage.getPayload().getLong("duration");
            if (duration > 0) {
                yunLaLaBanner.setDuration(duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BannerManager.getInstance().sendNotifyMessage(yunLaLaBanner, PluginCargoContextUtil.get());

        //纯离线挤兑使用
        if (!isOnLineSound) {
            // Offline case: the speech is played after the banner is sent, and the turn ends on
            // either finish or error, so a failed utterance does not stall the queue.
            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String text) {
                    timer.endThisTurn();
                }

                @Override
                public void onError(Speaker speaker, String text, int code, String msg) {
                    timer.endThisTurn();
                }
            });
        }
    }

    /**
     * Background display route, also used by getCargoInfo when the app left the foreground
     * mid-request.
     */
    public void showNotification(PushMessage pushMessage, PlayTimer timer) {
        Ymmlog.d(TAG, "App Background");
        if (pushMessage == null) {
            return;
        }
        // Online sound uses a vocal notification keyed by the timer's current queue number; this
        // branch does not call endThisTurn.
        if (isOnlineSoundSolution(pushMessage)) {
            NotificationModularCenter broadcast = MBModule.of(
                    "cargomatch").getCoreBiz(NotificationModularCenter.class);
            broadcast.notify(NOTIFICATION_TAG, timer.getCurrentQueueNumber(),
                    new VocalPushNotifiable.Builder(pushMessage)
                            .viewUri(PushUtils.addTiToViewUri(pushMessage))
                            .build());
        } else {
            // Offline sound posts a plain notification and then speaks the message text through
            // the shared speaker; the speech callbacks end the turn.
            PushNotifiable push = new PushNotifiable.Builder(pushMessage)
                    .viewUri(PushUtils.addTiToViewUri(pushMessage))
                    .build();
            NotificationModularCenter broadcast = MBModule.of(
                    "cargomatch").getCoreBiz(NotificationModularCenter.class);
            broadcast.notify(NOTIFICATION_TAG, push);

            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String text) {
                    timer.endThisTurn();
                }

                @Override
                public void onError(Speaker speaker, String text, int code, String msg) {
                    timer.endThisTurn();
                }
            });
        }

    }

    private void checkNotNullSpeaker() {
        if (mSpeaker == null) {
            // Created once for the short-distance scene, with audio attributes marking its output
            // as speech content with notification-ringtone usage.
            mSpeaker = TtsHelper.INSTANCE.fork(SCENE_SHORT_DISTANCE, 8192);
            mSpeaker.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
        }
    }

    /**
     * Response body of the cargoInfo call; getCargoInfo ends the turn without a banner when data
     * is null.
     */
    public class YunLaLaRes extends BaseResponse {
        public DataBean data;

        public class DataBean {
            public long cargoId;
            public String cargoDescription;
            public String truckDescription;
            public String freight;
            public String loadTime;
            public String cargoDistance;
            public List<String> loadAddressList;
            public List<String> unloadAddressList;
            public String loadDistance;
            public String cargoTag;
            public String shortCargoTimer;
            public String popularizeImg;
            public String popularizeImgV2;
            public String shortFamiliarTimer;
            public String voiceMessage;
            public List<String> soundSeg;
            public String titleBgColor;
            public String pageTheme;
        }
    }

    /**
     * Request body for cargoInfo; lng and lat are 0 when no location fix was available.
     */
    public class YunLaLaReq implements IGsonBean {
        public YunLaLaReq(String pushId, double lng, double lat, long cargoId, String businessType) {
            this.pushId = pushId;
            this.lng = lng;
            this.lat = lat;
            this.cargoId = cargoId;
            this.businessType = businessType;
        }

        public String pushId;
        public double lng;
        public double lat;
        public long cargoId;
        public String businessType;
    }
}
