/*
 * Registers a push consumer for business type "30091" that follows the same switch, payload,
 * ongoing notification and banner or notification flow as the "30062" consumer, with fewer side
 * effects. It does not inform a host cargo service, its ongoing notification only sets a click
 * target from the view URI, and its banner click always routes to that view URI. After display it
 * saves the cargo to union message storage and updates the floating ball with a recommend entry.
 * The early returns and the banner finish callback end the current PlayTimer turn.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v1.FloatV1View;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View;
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo;
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil;
import com.mb.cargomatch.common.push.notification.NotificationData;
import com.mb.cargomatch.common.push.notification.OngoingNotificationHelper;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.mb.cargomatch.common.push.widget.NewStyleBanner;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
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

import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

/**
 * description  :智能推荐的新货源通知
 */
public class CargoMBChoicePush implements PushInit {
    /**
     * Key used both to register and to unregister the consumer, so the two calls must agree on it.
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30091";

    @Override
    public void register() {
        registerCargoMBChoicePush();
    }

    @Override
    public void unRegister() {
        // Unregistering happens only on the driver client, while register() runs without that
        // check.
        if (ClientUtil.isDriverClient()) {
            unRegisterCargoMBChoicePush();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean loggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean appShown) {

    }

    private void registerCargoMBChoicePush() {
        PushModularCenter pushCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushCenter.register(BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {
            // Joined with the cargo id to form a per-cargo notification tag, e.g. cargo 42 gives
            // "30091.42".
            private static final String NTF_TAG_PREFIX = "30091.";

            @Override
            public boolean shouldQueueForNotification(final PushMessage pushMessage) {
                // Checked before queuing; when the switch is off the message is reported and false
                // is returned.
                boolean pushOpened = isPushSwitchOn(pushMessage);
                if (!pushOpened) {
                    reportOnPushSwitchOff(pushMessage);
                }
                return pushOpened;
            }

            @Override
            public void consumeOnNotificationReady(Context context, final PushMessage message,
                                                   final PlayTimer playTimer) {
                // Rechecked when the message is ready; an off switch reports, ends the turn and
                // shows nothing.
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    playTimer.endThisTurn();
                    return;
                }

                JSONObject payload = message.getPayload();
                // A missing payload is reported as error 2 with error_msg "empty_payload" and ends
                // the turn before any display.
                if (payload == null) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, extra);
                    playTimer.endThisTurn();
                    return;
                }

                // optLong gives 0 when "messageId" is absent or not numeric, so such pushes share
                // cargo id 0 and the tag "30091.0".
                long cargoId = payload.optLong("messageId");

                // May be null; every later use checks for that, and it is the only click target in
                // this consumer.
                Uri viewUri = PushUtils.addTiToViewUri(message);

                String route = payload.optString("route");
                String briefInfo = payload.optString("briefInfo");

                ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
                int config = service.getConfig("cargo", "newNotificationAndroid", 0);
                // Needs config value exactly 1 (default 0), a non-empty route and isShowBanner
                // returning true.
                if (config == 1 && !TextUtils.isEmpty(route) && isShowBanner(message)) {
                    NotificationData data = new NotificationData();
                    data.setType(30091);
                    data.setCargoId(cargoId+"");
                    data.setContent(route);
                    data.setAttribute(briefInfo);
                    // Unlike the "30062" consumer, no cargo detail link or home click target is
                    // set here; the click target is the view URI or null.
                    data.setClickJumpUrl(viewUri == null ? null : viewUri.toString());
                    OngoingNotificationHelper.start(data);
                }

                // Chooses between sound only and a visible notification or banner.
                boolean bannerEnabled = isShowBanner(message);
                if (!bannerEnabled) {
                    final String ntfTag = NTF_TAG_PREFIX + cargoId;
                    onlyPlaySound(ntfTag, message, playTimer);
                } else {
                    // When banners cannot be displayed, a system notification from the "app"
                    // module is posted under the per-cargo tag and the timer's queue number; sound
                    // is added only when isPlaySound is true.
                    if (!Banners.isDisplayable()) {
                        VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message)
                                .viewUri(viewUri)
                                .onlineSound(isPlaySound(message) ? message.getSoundUrl() : "")
                                .build();
                        NotificationModularCenter notificationModularCenter =
                                MBModule.of("app").getCoreBiz(NotificationModularCenter.class);
                        notificationModularCenter.notify(NTF_TAG_PREFIX + cargoId,
                                playTimer.getCurrentQueueNumber(),
                                notifiable);
                    } else {
                        BaseBanner banner;
                        // PushUtils.useCommonCargoBanner decides the banner style for this
                        // message.
                        if (PushUtils.useCommonCargoBanner(message)) {
                            banner = new CommonCargoBanner(message);
                        } else {
                            banner = new NewStyleBanner(message);
                        }
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            public Intent createIntent(Context context) {
                                // A click routes to the view URI through XRouter, or yields a null
                                // intent when there is no URI.
                                if (viewUri != null) {
                                    return XRouter.resolve(context, viewUri).route();
                                } else {
                                    return null;
                                }
                            }
                        });
                        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                            @Override
                            public void onBannerFinished(String identity) {
                                // The turn ends when the banner finishes, keeping the timer held
                                // while it shows.
                                playTimer.endThisTurn();
                            }
                        });
                        // An empty sound URL is passed when isPlaySound is false.
                        banner.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                    }
                }

                //订阅推送add
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, message.getPushId(),payload);
                // Builds a floating ball entry of type RECOMMEND with count 1, two empty strings,
                // the cargo id and the push id.
                FloatViewInfo info = new FloatViewInfo(FloatV2View.ShowType.RECOMMEND, 1, "", "",cargoId, message.getPushId());
                FloatBallUtil.INSTANCE.autoUpdate(info);
                // Also updates the floating ball notification state with the RECOMMEND_SELECTION
                // type.
                FloatBallUtil.INSTANCE.autoUpdataNotication(FloatV1View.ShowType.RECOMMEND_SELECTION);
            }

            @Override
            public int getTakingMode() {
                return 1;
            }

        });
    }

    private void unRegisterCargoMBChoicePush() {
        // Uses the same module push center as registration and removes the consumer by its
        // business type.
        PushModularCenter pushCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushCenter.unregister(BIZ_TYPE_INTELLIGENCE);
    }
}
