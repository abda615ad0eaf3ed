/*
 * Handles the short-distance address expansion push on the driver client. When the app is in the
 * foreground, the payload configures a ShortDistanceExpandAdressBanner; when the banner finishes,
 * it ends the PlayTimer turn and logs a page-view stay event. When the app is in the background, a
 * plain PushNotifiable is posted through the cargomatch module instead.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.push.ShortDistanceExpandAdressBanner;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源短距离自动拓宽地址推送
 */

public class ShortAddressPush implements PushInit {

    private static final String SHORT_ADDRESS_TYPE = "30059";

    @Override
    public void register() {
        if (ClientUtil.isDriverClient()) {
            registerShortPush();
        }
    }

    private void registerShortPush() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(SHORT_ADDRESS_TYPE, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage msg, PlayTimer timeouter) {
                Ymmlog.i("shortAdressExpend", JsonUtils.toJson(msg));
                // ActivityStack.isShown() picks the channel: the in-app banner in the foreground,
                // a system notification in the background.
                if (ActivityStack.getInstance().isShown()) {
                    showAdressExpendBanner(msg.getPayload(), timeouter);
                } else {
                    PushNotifiable notifiable = new PushNotifiable.Builder(msg).viewUri(PushUtils.addTiToViewUri(msg)).build();
                    // Uses the shared YUNLALA_NOTIFICATION tag and queues under the PlayTimer's
                    // current queue number.
                    MBModule.of("cargomatch").getCoreBiz(NotificationModularCenter.class).notify("YUNLALA_NOTIFICATION", timeouter.getCurrentQueueNumber(), notifiable);
                }
            }
        });
    }

    /**
     * 弹窗展示
     */
    private void showAdressExpendBanner(JSONObject payload, PlayTimer timeouter) {

        // The banner is built and sent even when the payload is null or parsing throws, in which
        // case it keeps its default duration and text.
        ShortDistanceExpandAdressBanner shortDistanceExpandAdressBanner = new ShortDistanceExpandAdressBanner();
        if (payload != null) {
            try {
                // Each key is read only when present. A missing toast or content field keeps
                // its default, and the other fields are still read.
                long duration = payload.optLong("duration");
                // A zero, negative or missing duration keeps the banner's default. For example,
                // 5000 is applied as is, while 0 is ignored.
                if (duration > 0) {
                    shortDistanceExpandAdressBanner.setDuration(duration);
                }
                if (payload.has("noLimitToast")) {
                    shortDistanceExpandAdressBanner.toastContent = payload.getString("noLimitToast");
                }
                if (payload.has("richContent")) {
                    shortDistanceExpandAdressBanner.content = payload.getString("richContent");
                }
            } catch (JSONException e) {

            }
        }
        shortDistanceExpandAdressBanner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String extra) {
                // The null check lets the banner still log its view event when no PlayTimer was
                // passed in.
                if (timeouter != null) {
                    timeouter.endThisTurn();
                }
                YmmLogger.commonLog()
                        .page("ShortD_Filter_Popup")
                        .elementId("pageview_stay_duration")
                        .view()
                        .enqueue();
            }
        });

        // The finish listener is attached before sending, so it is in place before the banner can
        // finish.
        BannerManager.getInstance().sendNotifyMessage(shortDistanceExpandAdressBanner, PluginCargoContextUtil.get());
    }

    @Override
    public void unRegister() {

    }
}
