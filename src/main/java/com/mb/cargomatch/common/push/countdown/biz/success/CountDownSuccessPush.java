/*
 * Registers a push consumer for business type 30040 with the module's push center and removes it
 * again, though removal only happens on the driver client. When a push arrives, the consumer works
 * out the remaining lock-up time from the payload and logs it, but only if that time is still
 * positive. When the queued notification is ready, it drops the message in three cases: the
 * experiment switch is on and the order-confirm page is on top, the payload is missing, or the
 * cargo is in the shared countdown set. Each drop reports an error and ends the current play turn.
 * Otherwise it logs the lock time again and then plays sound only, shows an in-app banner, or
 * posts a system notification. It finishes by storing the cargo in local storage.
 */
package com.mb.cargomatch.common.push.countdown.biz.success;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.BasePushConsumer;
import com.mb.cargomatch.common.push.CargoPushHelper;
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
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @description: 新的抢单成功推送
 */
public class CountDownSuccessPush implements PushInit {

    /**
     * Serves as the registration key, the prefix of notification tags and part of the tracking
     * event name "Push30040".
     */
    public static final String BIZ_TYPE_NEW_LISTENER_ORDER = "30040";
    private static final String PAGE_NAME = "NewListenOrderPush";

    @Override
    public void register() {
        registerListenOrderPush();
    }

    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterListenOrderPush();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean isLoginIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean toForeground) {

    }

    private void registerListenOrderPush() {
        PushModularCenter pushModularCenter
                = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        pushModularCenter.register(BIZ_TYPE_NEW_LISTENER_ORDER, new BasePushConsumer() {
            // Tags take the form "30040.<cargoId>", giving each cargo its own notification tag.
            private static final String NTF_TAG_PREFIX = BIZ_TYPE_NEW_LISTENER_ORDER + ".";

            @Override
            public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
                super.consumeOnPushArrive(context, pushMessage);
                JSONObject json = pushMessage.getPayload();
                if (json == null) {
                    return;
                }

                // optLong yields 0 when the key is absent, so the difference is negative and
                // nothing is logged.
                Long time = json.optLong("lockUpEndTimestamp") - AdjustTime.get();
                if (time <= 0) {
                    return;
                }
                // Rounds milliseconds up to whole seconds: 2500 ms gives 2, and the remainder adds
                // 1 for 3, while 3000 ms stays 3.
                int second = (int) (time / 1000);
                if (time % 1000 > 0) {
                    second += 1;
                }
                CMModuleHelper.getTrackHelper().cMlog("Push" + BIZ_TYPE_NEW_LISTENER_ORDER,
                        TrackUtils.CMScenario.TYPE_6_3, second);
            }

            @Override
            public boolean shouldQueueForNotification(PushMessage pushMessage) {
                // Every message of this type is accepted for queued notification handling.
                return true;
            }

            @Override
            public void consumeOnNotificationReady(final Context context, final PushMessage pushMessage,
                                                   final PlayTimer playTimer) {
                // 在确认订单页时屏蔽通知
                if (isOpen() && isOrderConfirmPage()) {
                    // Suppression needs both the experiment switch and the payment-deposit page on
                    // top; the report uses code 2 and the play turn is ended before returning.
                    Map errParams = new HashMap<>();
                    errParams.put("error_msg", "确认订单页，屏蔽通知");
                    PushReports.reportError(2, pushMessage, errParams);
                    playTimer.endThisTurn();
                    return;
                }
                JSONObject json = pushMessage.getPayload();
                if (json == null) {
                    Map errParams = new HashMap<>();
                    errParams.put("error_msg", "empty_payload");
                    PushReports.reportError(2, pushMessage, errParams);
                    playTimer.endThisTurn();
                    return;
                }
                // The payload's messageId is treated as the cargo id; a missing key gives 0.
                final long cargoId = json.optLong("messageId");
                final String pushId = pushMessage.getPushId();
                // Built before filtering because the banner click listener and the system
                // notification both capture it.
                final Uri viewUrl = getUri(pushMessage, pushId);

                // Cargo ids in the shared CargoPushHelper.countdownCargos set are filtered out;
                // the error message ties them to payment abandoned on the order page.
                if (CargoPushHelper.countdownCargos.contains(cargoId)) {
                    Map errParams = new HashMap<>();
                    errParams.put("error_msg", "push到达时，用户已在订单页放弃支付，push过滤");
                    PushReports.reportError(2, pushMessage, errParams);
                    playTimer.endThisTurn();
                    return;
                }
                //埋点 锁单时间
                Long time = json.optLong("lockUpEndTimestamp") - AdjustTime.get();
                // Unlike the arrival handler, an expired lock is clamped to 0 and logged as 0
                // seconds, and processing continues.
                time = time < 0 ? 0 : time;
                int second = (int) (time / 1000);
                if (time % 1000 > 0) {
                    second += 1;
                }
                CMModuleHelper.getTrackHelper().cMlog("Push" + BIZ_TYPE_NEW_LISTENER_ORDER,
                        TrackUtils.CMScenario.TYPE_6_4, second);
                // A message that is not to be shown as a banner only plays sound, using the
                // per-cargo tag.
                if (!isShowBanner(pushMessage)) {
                    onlyPlaySound(NTF_TAG_PREFIX + cargoId, pushMessage, playTimer);
                } else {
                    if (Banners.isDisplayable()) {
                        BaseBanner banner = new CountDownCargoSuccessBanner(pushMessage);
                        banner.setOnBannerClickListener(new OnBannerClickListener() {

                            @Override
                            public Intent createIntent(Context context) {
                                // The click event carrying the cargo id is posted before routing;
                                // a null URI yields no intent.
                                EventBus.getDefault().post(new CountDownPushClickEvent(cargoId));
                                return viewUrl != null
                                        ? XRouter.resolve(context, viewUrl).route()
                                        : null;
                            }
                        });
                        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                            @Override
                            public void onBannerFinished(String s) {
                                // The play turn on the banner path ends only when the banner
                                // reports it has finished.
                                playTimer.endThisTurn();
                            }
                        });
                        // An empty URL is passed when sound should not play.
                        String url = "";
                        if (isPlaySound(pushMessage)) {
                            url = pushMessage.getSoundUrl();
                        }
                        banner.setOnlineSoundUrl(url);
                        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                    } else {
                        String url = "";
                        if (isPlaySound(pushMessage)) {
                            url = pushMessage.getSoundUrl();
                        }
                        VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(pushMessage)
                                .viewUri(viewUrl)
                                .onlineSound(url)
                                .build();
                        NotificationModularCenter ntfCenter = MBModule.of("app").getCoreBiz(NotificationModularCenter.class);
                        // The play timer's current queue number is passed alongside the per-cargo
                        // tag.
                        ntfCenter.notify(NTF_TAG_PREFIX + cargoId, playTimer.getCurrentQueueNumber(), notifiable);
                    }
                }
                // Every path past the three filters reaches this point, including sound-only, so
                // the cargo is stored even if nothing is displayed.
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, pushMessage.getPushId(), pushMessage.getPayload());
            }

        });
    }


    public boolean isOpen() {
        // The default "1" means suppression is on when no experiment value exists.
        String experiment = NJABTestPrefManager.getExperimentValue("hide_push_switch", "isOpen", "1");
        return TextUtils.equals(experiment, "1");
    }

    /**
     * Returns true only when the top React Native page is bundle "payorder" with module
     * paydepositpage or paydepositcomponent. Any exception, such as a null page info, makes it
     * return false.
     */
    private static boolean isOrderConfirmPage() {
        try {
            if (ApiManager.getImpl(IRNService.class) != null) {
                RNPageInfo pageInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
                String rootViewid = pageInfo.rootViewId;
                String bundleName = pageInfo.bundleName;
                String moduleName = pageInfo.moduleName;
                boolean isOrderConfirmPage = false;
                if (TextUtils.equals(bundleName, "payorder")
                        && (TextUtils.equals(moduleName, "paydepositpage")
                        || TextUtils.equals(moduleName, "paydepositcomponent"))) {
                    isOrderConfirmPage = true;
                }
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

    private Uri getUri(PushMessage pushMessage, String pushId) {
        StringBuilder viewUrl = new StringBuilder(pushMessage.getViewUrl());
        String url = viewUrl.toString();
        try {
            // The pushId is appended only when a "?" appears after the first character, e.g.
            // "a/b?x=1" becomes "a/b?x=1&pushId=p1", while a URL with no query is left unchanged.
            if (viewUrl.indexOf("?") > 0) {
                viewUrl.append("&pushId=" + pushId);
            }
            url = viewUrl.toString();
        } catch (Exception ignored) {

        }
        // The result passes through PushUtils.addTiToViewUri before it is parsed into a Uri.
        return Uri.parse(PushUtils.addTiToViewUri(pushMessage, url));
    }

    private void unRegisterListenOrderPush() {
        // Uses the same module and key as registration, so only this consumer is removed.
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_NEW_LISTENER_ORDER);
    }
}
