/*
 * Registers a push consumer for the package-cargo business type and decides, for each message, how
 * to show it. A message whose switch is off is reported and its timer turn ends at once. Otherwise
 * PushUtils builds the view link. If an in-app banner can be shown, the banner opens that link on
 * click and ends the turn when it finishes; if not, a vocal notification with the message's online
 * sound is posted under a tag for that push. unRegister removes the consumer by the same business
 * type.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.xavier.XRouter;
import com.mb.cargomatch.common.push.widget.PackageCargoBanner;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;

/**
 * 打包货源推送：应用内可展示横幅时展示打包货源横幅，否则发系统通知；点击打开推送的链接
 */
public class PackageCargoPush implements PushInit {
    public static final String BIZ_TYPE_PACKAGE_CARGO = "30063";
    /**
     * The tag is the business type followed by a dot and the push id, so each push gets its own
     * tag; for push id 7 the tag is "30063.7".
     */
    private static final String NTF_TAG_PREFIX = BIZ_TYPE_PACKAGE_CARGO + ".";

    @Override
    public void register() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_PACKAGE_CARGO, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message, final PlayTimer timer) {
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    // Nothing is shown on this path, so the turn is ended here before returning.
                    timer.endThisTurn();
                    return;
                }
                final Uri viewUrl = PushUtils.addTiToViewUri(message);
                if (Banners.isDisplayable()) {
                    PackageCargoBanner banner = new PackageCargoBanner(message);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public Intent createIntent(Context context) {
                            // When PushUtils gives no link, the click creates no intent.
                            return viewUrl != null ? XRouter.resolve(context, viewUrl).route() : null;
                        }
                    });
                    // The timer turn ends only when the banner finishes.
                    banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                        @Override
                        public void onBannerFinished(String bannerId) {
                            timer.endThisTurn();
                        }
                    });
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                } else {
                    VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message)
                            .viewUri(viewUrl)
                            .onlineSound(message.getSoundUrl())
                            .build();
                    // The notification is posted with the timer's current queue number and the tag
                    // for this push.
                    MBModule.of("app").getCoreBiz(NotificationModularCenter.class)
                            .notify(NTF_TAG_PREFIX + message.getPushId(), timer.getCurrentQueueNumber(), notifiable);
                }
            }

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Every message of this type is queued for notification, whatever its content.
                return true;
            }
        });
    }

    @Override
    public void unRegister() {
        // It uses the same module and business type as register, so it removes that consumer.
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_PACKAGE_CARGO);
    }
}
