/*
 * Registers a push consumer under BIZ_TYPE_LCL with the push center of the module named by
 * CMModuleHelper. It removes the consumer again on unregister, which happens only for the driver
 * client. The consumer agrees to queue every push. At presentation time it checks the switch and
 * the payload, then plays sound only or shows a banner or system notification, may start an
 * ongoing notification, and stores the cargo locally. getUri picks the click target according to
 * the page on top of the stack.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil;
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

public class LclPush implements PushInit {
    public static final String BIZ_TYPE_LCL = "30066";

    @Override
    public void register() {
        registerLclPush();
    }

    /**
     * Unregistering is limited to the driver client, while register runs for every client.
     */
    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterLclPush();

        }
    }

    private void registerLclPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)).register(BIZ_TYPE_LCL, new BasePushConsumer() {
            // A tag is this prefix plus the messageId; for example, messageId 42 gives "30066.42".
            private static final String NTF_TAG_PREFIX = BIZ_TYPE_LCL + ".";

            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message, final PlayTimer timer) {
                // The switch is checked here because shouldQueueForNotification below accepts
                // every push.
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    timer.endThisTurn();
                    return;
                }
                JSONObject payload = message.getPayload();
                if (payload == null) {
                    Map maps = new HashMap();
                    maps.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, maps);
                    timer.endThisTurn();
                    return;
                }
                // A missing messageId gives 0, which is still used for the tag, the ongoing
                // notification and local storage.
                long taskId = payload.optLong("messageId");
                // Computed after the null-payload check because getUri reads the payload without
                // checking it.
                final Uri viewUrl = LclPush.this.getUri(message);
                if (!isShowBanner(message)) {
                    String str = NTF_TAG_PREFIX + taskId;
                    onlyPlaySound(str, message, timer);
                } else if (Banners.isDisplayable()) {
                    BaseBanner banner;
                    if (PushUtils.useCommonCargoBanner(message)) {
                        banner = new CommonCargoBanner(message);
                    } else {
                        banner = new NewStyleBanner(message);
                    }
                    banner.setOnBannerClickListener(new OnBannerClickListener() {

                        @Override
                        public Intent createIntent(Context context) {
                            // Clears HomeV2Helper's click flag before routing; a null link
                            // produces no intent.
                            HomeV2Helper.INSTANCE.setMIsClick(false);
                            return viewUrl != null ? XRouter.resolve(context, viewUrl).route() : null;
                        }
                    });
                    banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                        @Override
                        public void onBannerFinished(String bannerId) {
                            // The turn ends only when the banner finishes, not when it is sent.
                            timer.endThisTurn();
                        }
                    });
                    banner.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                } else {
                    // The system notification uses the same tag and passes the timer's current
                    // queue number.
                    VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message)
                            .viewUri(viewUrl)
                            .onlineSound(isPlaySound(message) ? message.getSoundUrl() : "")
                            .build();
                    ((NotificationModularCenter) MBModule.of("app").getCoreBiz(NotificationModularCenter.class))
                            .notify(NTF_TAG_PREFIX + taskId, timer.getCurrentQueueNumber(), notifiable);
                }
                String route = payload.optString("route");
                String attribute = payload.optString("briefInfo");
                ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
                // The ongoing notification needs newNotificationAndroid set to 1, a non-empty
                // route and a push that is meant to show as a banner. Its type is the numeric
                // value of BIZ_TYPE_LCL, and both of its jump links are the same click target.
                int isOpen = service.getConfig("cargo", "newNotificationAndroid", 0).intValue();
                if (isOpen == 1 && !TextUtils.isEmpty(route) && isShowBanner(message)) {
                    NotificationData data = new NotificationData();
                    data.setType(Integer.valueOf(BIZ_TYPE_LCL));
                    data.setCargoId(taskId + "");
                    data.setContent(route);
                    data.setAttribute(attribute);
                    data.setClickJumpUrl(viewUrl != null ? viewUrl.toString() : null);
                    data.setHomeClickJumpUrl(viewUrl != null ? viewUrl.toString() : null);
                    OngoingNotificationHelper.start(data);
                }
                // Stored for every push that passes the payload check, whichever display path was
                // taken.
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(taskId, message.getPushId(), message.getPayload());
            }

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Always true, so every push is queued and all filtering happens at presentation
                // time.
                return true;
            }
        });
    }

    /**
     * On the listen page or the second page, ltlCargoUrl is used with ti added. Elsewhere,
     * PushUtils builds the link from the message itself.
     */
    private Uri getUri(PushMessage message) {
        Uri viewUrl;
        String ltlCargoUrl = message.getPayload().optString("ltlCargoUrl");
        if (StackTopActivityUtil.INSTANCE.isRecommendListenV2Shown() || StackTopActivityUtil.INSTANCE.isIntelligenceSecondPage()) {
            viewUrl = Uri.parse(PushUtils.addTiToViewUri(message, ltlCargoUrl));
        } else {
            viewUrl = PushUtils.addTiToViewUri(message);
        }
        return viewUrl;
    }


    private void unRegisterLclPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)).unregister(BIZ_TYPE_LCL);
    }

    @Override
    public void onLoginStatusChanged(boolean login) {
    }

    @Override
    public void onAppShownStatusChanged(boolean shown) {
    }

}
