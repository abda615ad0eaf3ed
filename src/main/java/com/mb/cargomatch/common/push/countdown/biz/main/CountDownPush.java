/*
 * Registers a push consumer for business type 30065 and turns each countdown-order push into a
 * tracking log, a display (banner, sound or system notification) and a set of follow-up updates.
 * register() hands an anonymous BasePushConsumer to this module's PushModularCenter. The push
 * layer then calls consumeOnPushArrive when a message lands and consumeOnNotificationReady when
 * the message is handled for display, passing a PlayTimer whose endThisTurn() releases the current
 * turn. Inside that path the consumer calls back into the outer instance for isOpen, getUri and
 * uvTrackMonitor. The only state this class keeps is the per-user stored date that limits the UV
 * event to one log per day.
 */
package com.mb.cargomatch.common.push.countdown.biz.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.mb.cargomatch.base.util.CMHomeInfoUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2TabType;
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v1.FloatV1View;
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View;
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo;
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil;
import com.mb.cargomatch.common.model.ZeroPositionEvent;
import com.mb.cargomatch.common.push.BasePushConsumer;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.mb.cargomatch.common.push.countdown.model.CountDownPushClickEvent;
import com.mb.cargomatch.common.push.countdown.model.CountDownPushEvent;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.cargomatch.common.zeroposition.ZeroPositionManager;
import com.mb.framework.MBModule;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CountDownPush implements PushInit {

    /**
     * Business type key under which the consumer is registered and unregistered; the same value
     * plus a dot prefixes every notification tag this consumer creates.
     */
    public static final String BIZ_TYPE_NEW_LISTENER_ORDER = "30065";
    private static final String PAGE_NAME = "NewListenOrderPush";

    @Override
    public void register() {
        registerListenOrderPush();
    }

    @Override
    public void unRegister() {
        // Unregistration happens only when ClientUtil reports the driver client.
        if (ClientUtil.isDriverClient()) {
            unRegisterListenOrderPush();
        }
    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {
    }

    @Override
    public void onLoginStatusChanged(boolean isLogined) {
    }

    /**
     * 抢单首页上新推送
     */
    private void registerListenOrderPush() {
        // Registers the anonymous consumer below on this module's push center, keyed by
        // BIZ_TYPE_NEW_LISTENER_ORDER.
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_NEW_LISTENER_ORDER,
                new BasePushConsumer() {
            // Tag prefix for notifications and sound-only plays, so each cargo gets its own tag;
            // cargo 42 gives the tag 30065.42.
            private static final String NTF_TAG_PREFIX = BIZ_TYPE_NEW_LISTENER_ORDER + '.';

            @Override
            public void consumeOnPushArrive(Context context, PushMessage message) {
                // Base handling runs first; the rest only logs how much of the participation
                // window is left when the push arrives.
                super.consumeOnPushArrive(context, message);
                JSONObject jsonObject = message.getPayload();
                if (jsonObject == null) {
                    return;
                }
                // Remaining time is the payload's joinEndTs minus the adjusted current time; a
                // missing joinEndTs reads as 0, which gives a negative value and an early return.
                Long milliseconds = jsonObject.optLong("joinEndTs") - AdjustTime.get();
                if (milliseconds <= 0) {
                    return;
                }
                // Rounds the remaining time up to whole seconds: 2500 ms gives 2 plus 1, so 3,
                // while exactly 3000 ms stays 3.
                int joinTime = (int) (milliseconds / 1000);
                if (milliseconds % 1000 > 0) {
                    joinTime += 1;
                }
                CMModuleHelper.getTrackHelper().cMlog(
                        "Push30065",
                        TrackUtils.CMScenario.TYPE_6_1,
                        joinTime);
            }

            // Returns 0 when the payload is absent; optLong also gives 0 when messageId is
            // missing.
            @Override
            public Long getCargoId(PushMessage message) {
                JSONObject jsonObject = message.getPayload();
                if (jsonObject == null) {
                    return 0L;
                }
                return jsonObject.optLong("messageId");
            }

            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message, final PlayTimer timer) {
                // Each guard below reports an error of type 2 and calls timer.endThisTurn() before
                // returning, so a dropped push still releases its turn; the order of the checks
                // decides which reason is reported.
                if (filter(message)) {
                    Map<String, String> data = new HashMap<>();
                    data.put("error_msg", "货源已下架（过滤）");
                    PushReports.reportError(2, message, data);
                    timer.endThisTurn();
                    return;
                }

                // With the recommend switch off, the push is reported through the base consumer's
                // switch-off report and dropped.
                boolean s = SwitchHelper.INSTANCE.getRecommendSwitchStatus();
                if (!s) {
                    reportOnPushSwitchOff(message);
                    timer.endThisTurn();
                    return;
                }
                // The pay-deposit page check is consulted only while the hide_push_switch
                // experiment value is 1, which is also its default.
                boolean isOrderConfirmPage = CountDownPush.this.isOpen() && isOrderConfirmPage();
                if (isOrderConfirmPage) {
                    Map<String, String> data = new HashMap<>();
                    data.put("error_msg", "确认订单页，屏蔽通知");
                    PushReports.reportError(2, message, data);
                    timer.endThisTurn();
                    return;
                }

                JSONObject jsonObject = message.getPayload();
                if (jsonObject == null) {
                    Map<String, String> data = new HashMap<>();
                    data.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, data);
                    timer.endThisTurn();
                    return;
                }
                final long cargoId = jsonObject.optLong("messageId");
                final long joinEndTs = jsonObject.optLong("joinEndTs");

                final String pushId = message.getPushId();

                // The Uri is resolved here because both the banner click and the system
                // notification route to it.
                final Uri viewUrl = getUri(message, pushId);

                // The check on arrival only skips logging, so expiry is tested again here, where
                // an expired window drops the push.
                Long milliseconds = joinEndTs - AdjustTime.get();
                if (milliseconds <= 0) {
                    Map<String, String> data = new HashMap<>();
                    data.put("error_msg", "push到达时，参与期已结束，push过滤");
                    PushReports.reportError(2, message, data);
                    timer.endThisTurn();
                    return;
                }

                //埋点：倒计时订单push到达时的参与时间
                int joinTime = (int) (milliseconds / 1000);
                // Same ceiling to whole seconds as on arrival, logged under a different scenario
                // type.
                if (milliseconds % 1000 > 0) {
                    joinTime += 1;
                }
                CMModuleHelper.getTrackHelper().cMlog(
                        "Push30065",
                        TrackUtils.CMScenario.TYPE_6_2,
                        joinTime);

                // Logs the daily UV event at most once per calendar day.
                uvTrackMonitor();

                // Three display paths follow: sound only when the message asks for no banner, an
                // in-app banner when one can be shown, otherwise a system notification.
                if (!isShowBanner(message)) {
                    onlyPlaySound(NTF_TAG_PREFIX + cargoId, message, timer);
                } else if (Banners.isDisplayable()) {
                    CountDownCargoBanner banner = new CountDownCargoBanner(message);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public Intent createIntent(Context context) {
                            // A click first posts the cargo id on the EventBus and then routes to
                            // viewUrl; with no Uri it returns null.
                            EventBus.getDefault().post(new CountDownPushClickEvent(cargoId));
                            if (viewUrl != null) {
                                return XRouter.resolve(context, viewUrl).route();
                            }
                            return null;
                        }
                    });
                    // In the banner path the turn is released only when the banner reports that it
                    // has finished.
                    banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                        @Override
                        public void onBannerFinished(String s) {
                            timer.endThisTurn();
                        }
                    });
                    // An empty sound URL is passed when the message should not play sound.
                    banner.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                } else {
                    VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message)
                            .viewUri(viewUrl)
                            .onlineSound(isPlaySound(message) ? message.getSoundUrl() : "")
                            .build();
                    // The notification is tagged per cargo and carries the timer's current queue
                    // number.
                    MBModule.of("app").getCoreBiz(NotificationModularCenter.class)
                            .notify(NTF_TAG_PREFIX + cargoId, timer.getCurrentQueueNumber(), notifiable);
                }

                // The steps from here run after every display path: broadcast the countdown push,
                // post a zero-position event for the fast-grab scene, store the cargo locally and
                // refresh both float balls.
                EventBus.getDefault().post(new CountDownPushEvent(cargoId, pushId, joinEndTs));

                ZeroPositionEvent zpe = new ZeroPositionEvent(cargoId + "", null, ZeroPositionManager.ZeroPositionScene.FAST_GRAB);
                EventBus.getDefault().post(zpe);

                // 将新货源通知写入本地
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, message.getPushId(), message.getPayload());

                //悬浮球：灰度开关为1时以V1的抢单状态更新，否则按默认方式更新
                if(SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() != 1){
                    FloatBallUtil.INSTANCE.autoUpdataNotication();
                }else{
                    FloatBallUtil.INSTANCE.autoUpdataNotication(FloatV1View.ShowType.LISTEN);
                }

                //V2 悬浮球展示 --> 抢单
                String rawUrl = "";
                // The V2 float ball is always set to the listen state with this cargo and push id,
                // passing the literal 1 and two empty strings.
                FloatBallUtil.INSTANCE.autoUpdate(new FloatViewInfo(FloatV2View.ShowType.LISTEN, 1, "", rawUrl, cargoId, pushId));
            }

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Every message of this type is queued for notification.
                return true;
            }
        });
    }

    /**
     * Experiment lookup that defaults to 1, so the check stays enabled unless the experiment
     * supplies another value.
     */
    public boolean isOpen() {
        String isOpen = NJABTestPrefManager.getExperimentValue("hide_push_switch", "isOpen", "1");
        return TextUtils.equals(isOpen, "1");
    }

    /**
     * Checks the top React Native page. Returns false when the RN service is missing, when
     * anything throws (including a null page info), or when the page does not match.
     */
    private static boolean isOrderConfirmPage() {
        try {
            if (ApiManager.getImpl(IRNService.class) != null) {
                RNPageInfo rnPageInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
                String id = rnPageInfo.rootViewId;
                String bundleName = rnPageInfo.bundleName;
                String moduleName = rnPageInfo.moduleName;
                // Only the payorder bundle combined with either pay-deposit module counts as the
                // order confirm page.
                boolean isOrder = false;

                //必须同时生效
                if (TextUtils.equals(bundleName, "payorder")
                        && (TextUtils.equals(moduleName, "paydepositpage") || TextUtils.equals(moduleName, "paydepositcomponent"))) {
                    isOrder = true;
                }
                Ymmlog.i(PAGE_NAME, "isOrderConfirmPage isOrder:" + isOrder);
                return isOrder;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.i(PAGE_NAME, "isOrderConfirmPage exception");
            return false;
        }

        Ymmlog.i(PAGE_NAME, "isOrderConfirmPage return");
        return false;
    }

    /**
     * Builds the tap target. pushId is appended only when the view URL already has a "?" after its
     * first character, so a/b?x=1 becomes a/b?x=1&pushId=<id> while a/b stays unchanged. The
     * result then passes through addTiToViewUri.
     */
    private Uri getUri(PushMessage message, String pushId) {
        StringBuilder sb = new StringBuilder(message.getViewUrl());
        String viewUrl = sb.toString();
        try {
            if (sb.indexOf("?") > 0) {
                sb.append("&pushId=" + pushId);
            }
            viewUrl = sb.toString();
        } catch (Exception e) {
        }

        Uri uri = Uri.parse(PushUtils.addTiToViewUri(message, viewUrl));

        String rawUrl = message.getPayload().optString("rawUrl");

        //听单首页逻辑
        if (CMHomeInfoUtil.INSTANCE.isHomeTabSelected("recommendListenFragmentV2")
                && HomeV2Helper.INSTANCE.isCurrentTabSelected(HomeV2TabType.COUNTDOWN)) {
            // When the recommend listen tab and its countdown sub-tab are both selected, the
            // payload's rawUrl replaces the view URL, which drops the pushId added above.
            uri = Uri.parse(PushUtils.addTiToViewUri(message, rawUrl));
        }

        return uri;
    }

    private void unRegisterListenOrderPush() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_NEW_LISTENER_ORDER);
    }

    //记录当天是否已上报过 30065 的 UV 埋点
    private static final String CM_UV_TRACK_KEY_30065 = "cargomatch_collectuv30065";

    /**
     * Compares today's date, formatted yyyy-MM-dd, with the date stored under the user key. On a
     * mismatch it stores today first and logs once, so later calls on the same day log nothing.
     */
    public void uvTrackMonitor() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = date2String(new Date(), dateFormat);
        String recordDateStr = CMStorageHelper.INSTANCE.userStorage().get(CM_UV_TRACK_KEY_30065, "");

        if (!TextUtils.equals(recordDateStr, currentDateStr)) {
            CMStorageHelper.INSTANCE.userStorage().put(CM_UV_TRACK_KEY_30065, currentDateStr);
            CMModuleHelper.getTrackHelper().cMlog("Push30065", TrackUtils.CMScenario.TYPE_9);
        }
    }

    /**
     * Returns an empty string when no format is given.
     */
    private String date2String(Date date, DateFormat dateFormat) {
        return (dateFormat != null) ? dateFormat.format(date) : "";
    }
}
