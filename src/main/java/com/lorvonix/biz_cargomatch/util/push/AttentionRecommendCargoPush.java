/*
 * Registers a push consumer for business type "30050" with this module's PushModularCenter. When a
 * notification is ready, a message without a payload is reported as an error and its PlayTimer
 * turn is ended. Otherwise a view URI is built and the message is shown one of two ways. If
 * Banners reports that a banner can be displayed, an in-app banner is sent and the turn ends when
 * the banner finishes. If not, a system notification is posted through the "app" module, tagged by
 * messageId and given the timer's current queue number. register always adds the consumer, but
 * unRegister removes it only in the driver client.
 */
package com.lorvonix.biz_cargomatch.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.biz.cargomatch.util.push.BasePushConsumer;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.biz.cargomatch.util.push.widget.NewStyleBanner;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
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

public class AttentionRecommendCargoPush implements PushInit {

    /**
     * The consumer is registered and removed under this key, and the notification tag prefix below
     * repeats it, so the two values must change together.
     */
    public static final String BIZ_TYPE = "30050";

    @Override
    public void register() {
        AppMethodBeat.i(219505);
        registerAttentionRecommendCargoPush();
        AppMethodBeat.o(219505);
    }

    @Override
    public void unRegister() {
        AppMethodBeat.i(219506);
        // register has no matching client check, so outside the driver client the consumer stays
        // registered after this call.
        if (ClientUtil.isDriverClient()) {
            unRegisterAttentionRecommendCargoPush();
        }
        AppMethodBeat.o(219506);
    }

    private void registerAttentionRecommendCargoPush() {
        AppMethodBeat.i(219507);
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)
                .register(BIZ_TYPE, new BasePushConsumer() {

                    // A notification's tag is this prefix followed by the payload's messageId, so
                    // messageId 123 gives "30050.123".
                    private static final String NTF_TAG_PREFIX = "30050.";

                    @Override
                    public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer timer) {
                        AppMethodBeat.i(219504);
                        JSONObject payload = pushMessage.getPayload();
                        if (null == payload) {
                            Map<String, String> error = new HashMap<>();
                            error.put("error_msg", "empty_payload");
                            // Error code 2 is reported with error_msg "empty_payload", and the
                            // turn is ended here because no banner or notification will be created
                            // for this message.
                            PushReports.reportError(2, pushMessage, error);
                            timer.endThisTurn();
                            AppMethodBeat.o(219504);
                            return;
                        }
                        // optLong returns 0 when messageId is missing or not numeric, which would
                        // give the tag "30050.0".
                        long messageId = payload.optLong("messageId");

                        // viewUri can be null. The banner click then yields a null intent, and the
                        // notification builder receives null.
                        Uri viewUri = PushUtils.addTiToViewUri(pushMessage);
                        if (Banners.isDisplayable()) {
                            NewStyleBanner banner = new NewStyleBanner(pushMessage);
                            banner.setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public Intent createIntent(Context appContext) {
                                    AppMethodBeat.i(219502);
                                    // The route is resolved only when the banner is clicked, using
                                    // the context passed in at that moment rather than the
                                    // consumer's context.
                                    Intent intent = viewUri == null ? null : XRouter.resolve(appContext, viewUri).route();
                                    AppMethodBeat.o(219502);
                                    return intent;
                                }
                            });
                            // In the banner path the turn ends when the banner finishes, not when
                            // it is sent.
                            banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                                @Override
                                public void onBannerFinished(String outDuration) {
                                    AppMethodBeat.i(219503);
                                    timer.endThisTurn();
                                    AppMethodBeat.o(219503);
                                }
                            });
                            // The banner is shown with the plugin's context, not with the context
                            // passed into this method.
                            BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                        } else {
                            VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(pushMessage)
                                    .viewUri(viewUri)
                                    .build();
                            // The notification path does not end the turn here; it hands the tag
                            // and the timer's current queue number to the notification center of
                            // the "app" module.
                            MBModule.of("app").getCoreBiz(NotificationModularCenter.class)
                                    .notify(NTF_TAG_PREFIX + messageId, timer.getCurrentQueueNumber(), notifiable);
                        }
                        AppMethodBeat.o(219504);
                    }
                });
        AppMethodBeat.o(219507);
    }

    private void unRegisterAttentionRecommendCargoPush() {
        AppMethodBeat.i(219508);
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class)
                .unregister(BIZ_TYPE);
        AppMethodBeat.o(219508);
    }

}
