/*
 * Registers a push consumer for business type 30041 that decides how each countdown-failure push
 * is presented. register and unRegister hook the consumer into the cargo-match module's
 * PushModularCenter. When a message's turn comes, the consumer drops it with an error report if
 * the payload is missing, or if the hide_push_switch experiment is on and the pay-deposit confirm
 * page is on top. Otherwise it shows an in-app CountDownCargoFailBanner when banners are
 * displayable and a system notification when they are not; when isShowBanner is false it only
 * plays the sound. The PlayTimer turn is ended on each early return and when the in-app banner
 * finishes.
 */
package com.mb.cargomatch.common.push.countdown.biz.fail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.BasePushConsumer;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.mb.cargomatch.common.push.countdown.model.CountDownPushClickEvent;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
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
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CountDownFailPush implements PushInit {
    /**
     * Key under which the consumer is registered and removed; also the prefix of notification
     * tags, e.g. "30041.12345" for messageId 12345.
     */
    public static final String BIZ_TYPE_NEW_LISTENER_ORDER = "30041";
    private static final String PAGE_NAME = "NewListenOrderPush";
    @Override
    public void register() {
        registerListenOrderPush();
    }

    @Override
    public void unRegister() {

        // Removal happens only on the driver client, while register does not check the client
        // type.
        if(ClientUtil.isDriverClient()){
            unRegisterListenOrderPush();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }


    /**
     * 注册 30041 类型推送的消费者
     */
    private void registerListenOrderPush() {
        // The consumer is looked up from the cargo-match module, whereas the system-notification
        // path below uses the "app" module's NotificationModularCenter.
        final PushModularCenter pushModularCenter = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        pushModularCenter.register(BIZ_TYPE_NEW_LISTENER_ORDER, new BasePushConsumer() {

            private static final String NTF_TAG_PREFIX = BIZ_TYPE_NEW_LISTENER_ORDER + ".";

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Every 30041 message is queued, so presentation always goes through
                // consumeOnNotificationReady with a PlayTimer turn.
                return true;
            }

            @Override
            public void consumeOnNotificationReady(final Context context, final PushMessage message, PlayTimer playTimer) {
                // The page check runs only when the experiment switch is on. Ending the turn
                // before returning lets the queue move on without showing anything.
                if(isOpen()) {
                    if (isOrderConfirmPage()) {
                        // 是 支付页面，屏蔽通知
                        Map params = new HashMap();
                        params.put("error_msg", "确认订单页，屏蔽通知");
                        PushReports.reportError(2, message, params);
                        playTimer.endThisTurn();
                        return;
                    }
                }
                final JSONObject payloadJson = message.getPayload();
                if (payloadJson == null) {
                    Map params = new HashMap();
                    params.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, params);
                    playTimer.endThisTurn();
                    return;
                }
                // optLong yields 0 when messageId is missing or not numeric, so such messages all
                // share the tag "30041.0" and the click event carries 0.
                final long cargoId = payloadJson.optLong("messageId");
                final String NTF_TAG = NTF_TAG_PREFIX + cargoId;
                final Uri viewUrl = PushUtils.addTiToViewUri(message);

                if (isShowBanner(message))
                {
                    // When the in-app banner cannot be shown, the same message becomes a system
                    // notification with the same view URI and the same sound choice.
                    if (Banners.isDisplayable()) {
                        BaseBanner banner = new CountDownCargoFailBanner(message);
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public Intent createIntent(Context context) {
                                // The click event with the cargo id is posted before routing. A
                                // null view URI yields no intent.
                                EventBus.getDefault().post(new CountDownPushClickEvent(cargoId));
                                return viewUrl != null ? XRouter.resolve(context, viewUrl).route() : null;
                            }
                        });
                        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                            @Override
                            public void onBannerFinished(String key) {
                                // Ending the turn here, rather than right after sending, keeps the
                                // next queued push waiting until this banner is done.
                                playTimer.endThisTurn();
                            }
                        });
                        if (isPlaySound(message)) {
                            banner.setOnlineSoundUrl(message.getSoundUrl());
                        } else {
                            // An empty URL is set explicitly when sound is off, in place of the
                            // message's sound URL.
                            banner.setOnlineSoundUrl("");
                        }
                        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                    } else {
                        VocalPushNotifiable.Builder builder = new VocalPushNotifiable.Builder(message)
                                .viewUri(viewUrl);
                        if (isPlaySound(message)) {
                            builder = builder.onlineSound(message.getSoundUrl());
                        } else {
                            builder = builder.onlineSound("");
                        }
                        VocalPushNotifiable notifiable = builder.build();
                        final NotificationModularCenter notificationModularCenter = MBModule.of("app")
                                .getCoreBiz(NotificationModularCenter.class);
                        // The tag built from messageId and the timer's current queue number are
                        // passed together to the notification center.
                        notificationModularCenter.notify(NTF_TAG, playTimer.getCurrentQueueNumber(), notifiable);
                    }
                } else {
                    // When isShowBanner is false, neither a banner nor a notification is built;
                    // onlyPlaySound gets the tag, the message and the timer.
                    onlyPlaySound(NTF_TAG, message, playTimer);
                }

            }
        });
    }


    /**
     * 读取 AB 实验 hide_push_switch 的 isOpen 值，为 "1" 时开启支付页屏蔽通知
     */
    public boolean isOpen(){
        String bury = "hide_push_switch";
        String BuryKey = "isOpen";
        // Returns true only when the experiment value read equals "1"; any other value turns off
        // the confirm-page suppression.
        String isOpen = NJABTestPrefManager.getExperimentValue(bury, BuryKey, "1");
        return  TextUtils.equals(isOpen, "1");
    }

    /**
     * 判断 当前 页面是否是 确认订单支付页面
     *
     * @return true：是 支付页面， false：不是支付页面
     */
    private static boolean isOrderConfirmPage() {
        // A missing IRNService yields false. Any exception, including one from a null page info,
        // is logged and also treated as not being on the confirm page.
        try {
            IRNService rnService = ApiManager.getImpl(IRNService.class);
            if (rnService != null) {
                RNPageInfo rnPageInfo = rnService.getTopPageInfo();
                String rootViewId = rnPageInfo.rootViewId;
                String bundleName = rnPageInfo.bundleName;
                String moduleName = rnPageInfo.moduleName;
                // Example: bundle "payorder" with module "paydepositcomponent" gives true. The
                // same module under any other bundle gives false.
                boolean isOrderConfirmPage = TextUtils.equals(bundleName, "payorder")
                        && (TextUtils.equals(moduleName, "paydepositpage") || TextUtils.equals(moduleName, "paydepositcomponent"));
                Ymmlog.i(PAGE_NAME, "isOrderConfirmPage isOrder:" + isOrderConfirmPage);
                return isOrderConfirmPage;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage exception");
            return false;
        }
        Ymmlog.i(PAGE_NAME, "isOrderConfirmPage return");
        return false;
    }


    private void unRegisterListenOrderPush() {
        final PushModularCenter pushModularCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushModularCenter.unregister(BIZ_TYPE_NEW_LISTENER_ORDER);
    }

}
