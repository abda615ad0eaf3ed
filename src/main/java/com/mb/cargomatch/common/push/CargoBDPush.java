/*
 * Registers a push consumer for business type "30062" and, when a queued message is ready, turns
 * it into on-screen output plus local records. The consumer checks the push switch, reads cargo
 * id, route and brief info from the JSON payload, informs the host cargo service, may start an
 * ongoing notification, then either only plays sound, posts a system notification or shows an
 * in-app banner. Early returns and the banner's finish callback end the current PlayTimer turn.
 * Afterwards the cargo is saved to the subscribe and union message storages, and banner clicks
 * open cargo detail when a recommend page is in front.
 */
package com.mb.cargomatch.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.cargomatch.base.util.CMHomeInfoUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendpage.ui.TJSecondPageActivity;
import com.mb.cargomatch.biz.search.subscribe.manager.storage.SubscribeStorageManager;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.notification.NotificationData;
import com.mb.cargomatch.common.push.notification.OngoingNotificationHelper;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.mb.cargomatch.common.push.widget.NewStyleBanner;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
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

import org.json.JSONException;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

public class CargoBDPush implements PushInit {
    /**
     * Key under which the consumer is registered and later unregistered with the push center; both
     * calls must use the same value or unregistering misses the consumer.
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30062";

    @Override
    public void register() {
        registerCargoBDPushPush();
    }

    @Override
    public void unRegister() {
        // Only the driver client unregisters; register() has no such client check.
        if (ClientUtil.isDriverClient()) {
            unRegisterCargoBDPushPush();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean loggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean appShown) {

    }

    private void registerCargoBDPushPush() {
        // The module name comes from CMModuleHelper, the same lookup unRegisterCargoBDPushPush
        // uses, so both act on one push center.
        PushModularCenter pushCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        // NTF_TAG_PREFIX is joined with the cargo id to tag notifications, e.g. cargo 123 gives
        // the tag "30062.123", so each cargo gets its own tag.
        pushCenter.register(BIZ_TYPE_INTELLIGENCE, new BasePushConsumer() {
            private static final String NTF_TAG_PREFIX = "30062.";

            @Override
            public boolean shouldQueueForNotification(final PushMessage pushMessage) {
                // Runs before queuing; a message whose switch is off is reported and this method
                // returns false for it.
                boolean pushOpened = isPushSwitchOn(pushMessage);
                if (!pushOpened) {
                    reportOnPushSwitchOff(pushMessage);
                }
                return pushOpened;
            }

            @Override
            public void consumeOnNotificationReady(Context context, final PushMessage message,
                                                   final PlayTimer playTimer) {
                // The switch is checked again when the message is ready; if it is off, the message
                // is reported, the turn ends and nothing is shown.
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    playTimer.endThisTurn();
                    return;
                }

                JSONObject payload = message.getPayload();
                // A message without a payload cannot supply a cargo id, so it is reported as error
                // 2 with error_msg "empty_payload" and the turn ends.
                if (payload == null) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("error_msg", "empty_payload");
                    PushReports.reportError(2, message, extra);
                    playTimer.endThisTurn();
                    return;
                }

                // optLong yields 0 when "messageId" is absent or not numeric, so such a message
                // carries cargo id 0 and the tag "30062.0".
                final long cargoId = payload.optLong("messageId");
                HostCargoService hostCargoService = ApiManager.getImpl(HostCargoService.class);
                // The host cargo service is optional; with no implementation the arrival is simply
                // not forwarded.
                if (hostCargoService != null) {
                    hostCargoService.onNewCargoArrived(cargoId, message);
                }

                // May be null, which the later branches check; it is used for the home click, the
                // system notification and the non-recommend banner click.
                Uri viewUri = PushUtils.addTiToViewUri(message);

                // Cargo detail link with the cargo id and referPageName=push, e.g. cargo 123 adds
                // id=123; it is built here, outside the click listener, so the listener can
                // capture it as a final value.
                final Uri cargoDetailUri = Uri.parse("ymm://view/cargo").buildUpon()
                        .appendQueryParameter("id", String.valueOf(cargoId))
                        .appendQueryParameter("referPageName", "push")
                        .build();

                // optString returns an empty string for a missing key, so an absent route fails
                // the TextUtils.isEmpty check below.
                String route = payload.optString("route");
                String briefInfo = payload.optString("briefInfo");

                ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
                // The config value defaults to 0; only exactly 1 enables the ongoing notification,
                // and it also needs a non-empty route and isShowBanner returning true.
                int config = service.getConfig("cargo", "newNotificationAndroid", 0);
                if (config == 1 && !TextUtils.isEmpty(route) && isShowBanner(message)) {
                    NotificationData data = new NotificationData();
                    data.setType(30062);
                    data.setCargoId(cargoId+"");
                    data.setContent(route);
                    data.setAttribute(briefInfo);
                    // Two targets are kept: a plain click goes to the cargo detail link, the home
                    // click to the message's view URI; either is null only when its URI is null.
                    data.setClickJumpUrl(cargoDetailUri == null ? null : cargoDetailUri.toString());
                    data.setHomeClickJumpUrl(viewUri == null ? null : viewUri.toString());
                    OngoingNotificationHelper.start(data);
                }

                // Chooses between the sound-only path and a visible notification or banner.
                boolean bannerEnabled = isShowBanner(message);
                if (!bannerEnabled) {
                    final String ntfTag = NTF_TAG_PREFIX + cargoId;
                    onlyPlaySound(ntfTag, message, playTimer);
                } else {
                    // When banners cannot be displayed, the message falls back to a system
                    // notification from the "app" module, tagged per cargo and numbered with the
                    // timer's current queue number; sound is included only when isPlaySound is
                    // true.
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
                        // PushUtils.useCommonCargoBanner picks the banner style per message.
                        if (PushUtils.useCommonCargoBanner(message)) {
                            banner = new CommonCargoBanner(message);
                        } else {
                            banner = new NewStyleBanner(message);
                        }
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            public Intent createIntent(Context context) {
                                // The target is decided when the intent is created, not when the
                                // push arrived: with a recommend page in front the click opens
                                // cargo detail, otherwise the view URI; a null URI yields a null
                                // intent.
                                if (isRecommendFirstOrSecondPage()){
                                    if (null != cargoDetailUri) {
                                        return XRouter.resolve(context, cargoDetailUri).route();
                                    } else {
                                        return null;
                                    }
                                }else{
                                    if (viewUri != null) {
                                        return XRouter.resolve(context, viewUri).route();
                                    } else {
                                        return null;
                                    }
                                }
                            }
                        });
                        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                            @Override
                            public void onBannerFinished(String identity) {
                                // The turn ends only when the banner finishes, not when it is
                                // sent, so the timer stays held while the banner is up.
                                playTimer.endThisTurn();
                            }
                        });
                        banner.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                        // Sent with the plugin cargo context from PluginCargoContextUtil.
                        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());
                    }
                }

                /**智能推荐 新货源add 统计上报所需参数**/
                String sense=null;
                // "ti" is expected to hold a JSON object encoded as a string; when it is missing,
                // optString gives "" and new JSONObject("") throws, so sense stays null.
                try {
                    String ti = payload.optString("ti");
                    JSONObject jsonObject = new JSONObject(ti);
                    sense = jsonObject.optString("sense");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Records the cargo id, the value of AdjustTime.get(), the constant 1 and the
                // parsed sense, which may be null.
                SubscribeStorageManager.getInstance().addNewCargo(cargoId, AdjustTime.get(), 1,sense);
                //订阅推送add
                UnionMessagePushLocalStorage.INSTANCE.addNewCargo(cargoId, message.getPushId(),payload);
                // Called last, after both storage writes for this cargo.
                notifyRefreshSubscribeLine();
            }

            @Override
            public int getTakingMode() {
                return 1;
            }

        });
    }

    /**
     * True when either recommend page is in front; the banner click uses this to choose the cargo
     * detail target.
     */
    public boolean isRecommendFirstOrSecondPage(){
        return isRecommendSecondPage() || isRecommendFirstPage();
    }

    /**
     * The first page counts only while the app home is visible and its "recommendListenFragmentV2"
     * tab is selected.
     */
    public boolean isRecommendFirstPage() {
        return CMHomeInfoUtil.INSTANCE.isAppHomeVisible() && CMHomeInfoUtil.INSTANCE.isHomeTabSelected(
                "recommendListenFragmentV2");
    }

    /**
     * Only a current activity that is an ActivityHostProxy is inspected; its client activity is
     * compared by class name with TJSecondPageActivity, so any other current activity gives false.
     */
    public boolean isRecommendSecondPage() {
        Activity activity = ActivityStack.getInstance().getCurrent();
        if (null != activity && activity instanceof ActivityHostProxy) {
            ActivityHostProxy activityHostProxy = (ActivityHostProxy) activity;
            Activity currentActivity = activityHostProxy.getClientActivity();
            if (null != currentActivity && currentActivity.getClass()
                    .getName()
                    .equals(TJSecondPageActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private void unRegisterCargoBDPushPush() {
        // Looks up the same push center as registration and removes the consumer by business type.
        PushModularCenter pushCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushCenter.unregister(BIZ_TYPE_INTELLIGENCE);
    }
}
