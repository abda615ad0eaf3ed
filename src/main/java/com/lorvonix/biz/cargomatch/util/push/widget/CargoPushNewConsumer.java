/*
 * Handles new-cargo push messages. It decides whether each one queues for display, reports pushes
 * it drops, and turns a ready push into either an in-app banner or a system notification.
 * shouldQueueForNotification and consumeOnPushArrive both read the subscription switch from the
 * subscribe_info preferences. consumeOnNotificationReady rejects a push when the switch is off,
 * the push has expired, it belongs to a closed subscribed line, or it has no payload. Otherwise it
 * notifies the host cargo service, builds a detail or list intent depending on detailViewable, may
 * start an ongoing notification, and shows a NewStyleBanner or a VocalPushNotifiable. Finally it
 * records the push id and the cargo in SubscribeStorageManager.
 */
package com.lorvonix.biz.cargomatch.util.push.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.push.CargoPushConsumerUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.biz.cargomatch.util.notification.NotificationData;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.biz.cargomatch.util.push.BasePushConsumer;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.verify.AuthVerifyService;
import com.lorvonix.biz.verify.data.AuthenticateResult;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushReports;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CargoPushNewConsumer extends BasePushConsumer {
    /**
     * Holds the application context taken on each notification-ready call, so no Activity is kept
     * here.
     */
    protected Context mContext;
    /**
     * Prefix of the system notification tag: cargoId 123 gives the tag "4.123", so all pushes for
     * the same cargo share one tag.
     */
    private static final String NTF_TAG_PREFIX = "4.";

    /**
     * Queues the push for display only while the subscription switch is on; when nothing has been
     * saved yet, the switch counts as on.
     */
    @Override
    public boolean shouldQueueForNotification() {
        AppMethodBeat.i(238671);
        boolean subscriptionEnabled = isSubscriptionEnabled();
        AppMethodBeat.o(238671);
        return subscriptionEnabled;
    }

    /**
     * The base handling runs first. A push that arrives while the switch is off is only reported
     * as subscription_off here and is not blocked.
     */
    @Override
    public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
        AppMethodBeat.i(238672);
        super.consumeOnPushArrive(context, pushMessage);
        if (!isSubscriptionEnabled()) {
            reportOnSubscriptionOff(pushMessage);
        }
        AppMethodBeat.o(238672);
    }

    /**
     * Each early exit below reports its reason with error type 2 and calls timer.endThisTurn, so
     * the display turn does not stay open for a dropped push.
     */
    @Override
    public void consumeOnNotificationReady(Context context, final PushMessage pushMessage, final PlayTimer timer) {
        AppMethodBeat.i(238673);
        mContext = context.getApplicationContext();

        if (!isSubscriptionEnabled()) {
            reportOnSubscriptionOff(pushMessage);
            timer.endThisTurn();
            AppMethodBeat.o(238673);
            return;
        }

        if (pushMessage.isExpired()) {
            Map<String, String> params = new HashMap<>();
            params.put("error_msg", "timeout");
            PushReports.reportError(2, pushMessage, params);
            timer.endThisTurn();
            AppMethodBeat.o(238673);
            return;
        }

        // A push tied to a subscribed line is dropped when that line is no longer among the open
        // ones; pushes not tied to a line skip this check.
        if (CargoPushConsumerUtil.INSTANCE.isSubscribeLinePushMessage(pushMessage) && !CargoPushConsumerUtil.INSTANCE.isInOpenLines(pushMessage)) {
            Map<String, String> params = new HashMap<>();
            params.put("error_msg", "line_is_closed");
            PushReports.reportError(2, pushMessage, params);
            timer.endThisTurn();
            AppMethodBeat.o(238673);
            return;
        }

        JSONObject payload = pushMessage.getPayload();
        // From here on the payload must be non-null, because the fields below and the
        // NewStyleBanner constructor read from it.
        if (payload == null) {
            Map<String, String> params = new HashMap<>();
            params.put("error_msg", "empty_payload");
            PushReports.reportError(2, pushMessage, params);
            timer.endThisTurn();
            AppMethodBeat.o(238673);
            return;
        }

        // Missing keys fall back to the org.json defaults, 0 for optLong/optInt and an empty
        // string for optString, so a payload without messageId gives cargoId 0.
        long cargoId = payload.optLong("messageId");
        final int start = payload.optInt("start");
        final int end = payload.optInt("end");
        // Truck verification is requested only when isDriverApp matches and ctp is positive; for
        // example, ctp 0 or a non-driver app gives verifytruck=0.
        boolean verifyTruck = isDriverApp(context) && payload.optInt("ctp") > 0;
        final String ti = payload.optString("ti");
        HostCargoService cargoService = ApiManager.getImpl(HostCargoService.class);
        // The host cargo service is optional. When it is registered, it hears about the cargo
        // before any UI is shown.
        if (cargoService != null) {
            cargoService.onNewCargoArrived(cargoId, pushMessage);
        }
        final Intent intent;
        // A user allowed to see details gets the cargo detail route; any other user gets the cargo
        // list for start and end. Both intents are tagged with "push" as the referring page.
        if (detailViewable(pushMessage)) {
            intent = XRouter.resolve(context, buildCargoUri(cargoId, verifyTruck, ti))
                    .route();
            ReferTool.referPage(intent, "push");
        } else {
            intent = XRouter.resolve(context, UriFactory.cargoes(start, end))
                    .route();
            ReferTool.referPage(intent, "push");
        }

        // viewUrl is what the banner click and the ongoing notification open; the system
        // notification receives both viewUrl and the intent above.
        final Uri viewUrl = PushUtils.addTiToViewUri(pushMessage);

        String route = payload.optString("route");
        String briefInfo = payload.optString("briefInfo");
        ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
        // The ongoing notification starts only when the config value is 1 (the default is 0) and
        // the payload carries a non-empty route.
        int i = service.getConfig("cargo", "newNotificationAndroid", 0);
        if (i == 1 && !TextUtils.isEmpty(route)) {
            NotificationData mNotificationData = new NotificationData();
            mNotificationData.setType(4);
            mNotificationData.setCargoId(cargoId + "");
            mNotificationData.setContent(route);
            mNotificationData.setAttribute(briefInfo);
            mNotificationData.setClickJumpUrl(viewUrl != null ? viewUrl.toString() : null);
            OngoingNotificationHelper.start(mNotificationData);
        }

        // Exactly one display path runs: an in-app banner when banners are displayable, otherwise
        // a system notification.
        if (Banners.isDisplayable()) {
            NewStyleBanner banner = new NewStyleBanner(pushMessage);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public Intent createIntent(Context context) {
                    AppMethodBeat.i(238669);
                    Intent intent = null;
                    // Returns null when no view URI was built, and the banner holder then starts
                    // nothing.
                    if (viewUrl != null) {
                        intent = XRouter.resolve(context, viewUrl).route();
                    }
                    AppMethodBeat.o(238669);
                    return intent;
                }
            });
            // On this path the timer's turn ends only when the banner finishes, so the next queued
            // push waits for it.
            banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                @Override
                public void onBannerFinished(String tag) {
                    AppMethodBeat.i(238670);
                    timer.endThisTurn();
                    AppMethodBeat.o(238670);
                }
            });
            BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
        } else {
            VocalPushNotifiable m = new VocalPushNotifiable.Builder(pushMessage)
                    .viewIntent(intent)
                    .viewUri(viewUrl)
                    .build();
            NotificationModularCenter notificationModularCenter = MBModule.of("app").getCoreBiz(NotificationModularCenter.class);
            // The tag comes from NTF_TAG_PREFIX plus cargoId, and the queue position comes from
            // the timer.
            notificationModularCenter.notify(NTF_TAG_PREFIX + cargoId, timer.getCurrentQueueNumber(), m);
        }
        String sense = null;
        // The storage steps run after either display path.
        SubscribeStorageManager.getInstance().savePushId(String.valueOf(cargoId), pushMessage.getPushId());
        try {
            // If ti is absent (optString gave an empty string) or is not a JSON object, the
            // JSONException is caught and sense stays null.
            sense = new JSONObject(ti).optString("sense");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores the cargo with the current time from AdjustTime.get() and the parsed sense, which
        // may be null.
        SubscribeStorageManager.getInstance().addNewCargo(cargoId, AdjustTime.get(), 1, sense);
        AppMethodBeat.o(238673);
    }

    /**
     * Reads receive_goods_notify from the private subscribe_info preferences. The default is true,
     * so the switch reads as off only after false has been written.
     */
    private static boolean isSubscriptionEnabled() {
        AppMethodBeat.i(238674);
        SharedPreferences sp = ContextUtil.get().getSharedPreferences("subscribe_info", Context.MODE_PRIVATE);
        boolean switchStatus = sp.getBoolean("receive_goods_notify", true);
        AppMethodBeat.o(238674);
        return switchStatus;
    }

    private static Uri createResourceUri(Context context, int resourceId) {
        AppMethodBeat.i(238675);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
        AppMethodBeat.o(238675);
        return uri;
    }

    /**
     * 推送业务类型为 "4"，且已登录、认证审核状态为 2 时，可打开货源详情
     */
    private static boolean detailViewable(PushMessage pushMessage) {
        AppMethodBeat.i(238676);
        if (!"4".equals(pushMessage.getPushBizType())) {
            AppMethodBeat.o(238676);
            return false;
        }

        // A null auth result leaves viewable false instead of throwing.
        boolean viewable = false;
        AuthVerifyService authVerifyService = ApiManager.getImpl(AuthVerifyService.class);
        AuthenticateResult authenticateResult = authVerifyService.getAuthResult();
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService.isLogin(ContextUtil.get())
                && authenticateResult != null
                && authenticateResult.getAuditStatus() == 2) {
            viewable = true;
        }
        AppMethodBeat.o(238676);
        return viewable;
    }

    /**
     * True if checkCurrentApp matches either of the two codes passed to it.
     */
    private static boolean isDriverApp(Context context) {
        AppMethodBeat.i(238677);
        boolean driverApp = AppClientUtil.checkCurrentApp(context, 2) ||
                AppClientUtil.checkCurrentApp(context, 27);
        AppMethodBeat.o(238677);
        return driverApp;
    }

    private static Uri buildCargoUri(long cargoId, boolean verifyTruck, String ti) {
        AppMethodBeat.i(238678);
        Uri.Builder builder = new Uri.Builder()
                .scheme("ymm")
                .authority("cargo")
                .path("cargo")
                .appendQueryParameter("id", String.valueOf(cargoId))
                .appendQueryParameter("verifytruck", verifyTruck ? "1" : "0");
        if (!TextUtils.isEmpty(ti)) {
            builder.appendQueryParameter("ti", ti);
        }
        Uri uri = builder.build();
        AppMethodBeat.o(238678);
        return uri;
    }

    /**
     * Called from both arrival and ready handling, so a push that comes in while the switch is off
     * can be reported by each of them.
     */
    private static void reportOnSubscriptionOff(PushMessage pushMessage) {
        AppMethodBeat.i(238679);
        Map<String, String> params = new HashMap<>();
        params.put("error_msg", "subscription_off");
        PushReports.reportError(2, pushMessage, params);
        AppMethodBeat.o(238679);
    }

    @Override
    public int getTakingMode() {
        return 1;
    }
}
