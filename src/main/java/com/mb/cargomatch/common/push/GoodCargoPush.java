/*
 * Handles driver-side good-cargo pushes of biz type 30058 through a BasePushConsumer that
 * register() adds to PushModularCenter and unRegister() removes. A non-null payload is first
 * turned into a GoodsPublishNotifyEvent and recorded in SubscribeStorageManager and
 * UnionMessagePushLocalStorage, even for silent pushes. Non-silent messages then pass a
 * region-recommend check before becoming an in-app banner, a system notification or only a sound,
 * depending on isShowBanner and Banners.isDisplayable. RegionRecommendConfig, SubscribeCookies and
 * the stored deal-rate switch decide whether the turn ends early and whether the notification
 * carries an online sound.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.biz.search.subscribe.manager.storage.SubscribeStorageManager;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.mb.cargomatch.common.push.widget.NewStyleBanner;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.notification.Notifiable;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

public class GoodCargoPush implements PushInit {

    /**
     * 注册biz type
     */
    public static final String BIZ_TYPE_GOODCARGO = "30058";
    /**
     * Storage key for the deal-rate switch read by getRegionDealRateSwitch; this class only reads
     * it.
     */
    public static final String KEY_REGION_DEAL_RATE_SWITCH = "KEY_REGION_DEAL_RATE_SWITCH";

    @Override
    public void register() {
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        registerGoodCargoRecommendJumpPush();
    }

    @Override
    public void unRegister() {
        // Mirrors the check in register(), so non-driver clients neither add nor remove the
        // consumer.
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        unRegisterGoodCargo();
    }

    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }


    /**
     * 注册好货推荐推送消息
     */
    private void registerGoodCargoRecommendJumpPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).register(BIZ_TYPE_GOODCARGO, new BasePushConsumer() {

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Messages with the push switch off are reported and kept out of the queue.
                boolean isSwitchOn = isPushSwitchOn(message);
                if (!isSwitchOn) {
                    reportOnPushSwitchOff(message);
                }
                return isSwitchOn;
            }

            @Override
            public void consumeOnNotificationReady(Context context, final PushMessage message, final PlayTimer timer) {
                // Checked again when the message is due to play; an off switch reports and ends
                // the turn with nothing shown.
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    timer.endThisTurn();
                    return;
                }

                boolean silentPush = false;
                if (message != null) {
                    JSONObject jsonObject = message.getPayload();
                    if (jsonObject != null) {
                        // A missing flag counts as not silent.
                        silentPush = jsonObject.optBoolean("silentPush", false);
                        try {
                            GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                            event.cargoId = jsonObject.optLong("cargoId");
                            event.bizType = BIZ_TYPE_GOODCARGO;
                            EventBus.getDefault().post(event);
                            // Stored with AdjustTime.get() as its time; both local stores are
                            // written before any display decision, so silent pushes are recorded
                            // as well.
                            SubscribeStorageManager.getInstance().addNewCargo(event.cargoId, AdjustTime.get(), 1, "");
                            UnionMessagePushLocalStorage.INSTANCE.addNewCargo(event.cargoId, message.getPushId(), jsonObject);
                            notifyRefreshSubscribeLine();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!silentPush) {
                    boolean regionRecommendOn = RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend();
                    boolean isReceiveSub = SubscribeCookies.getGoodsNotifyFlag();
                    //命中区域好货推荐且好货通知未开启时，直接结束本轮
                    if (regionRecommendOn && !isReceiveSub) {
                        timer.endThisTurn();
                        return;
                    }
                    // Computed once and captured by the banner click listener; a null URI makes
                    // the click produce no intent.
                    final Uri viewUri = PushUtils.addTiToViewUri(message);
                    if (isShowBanner(message)) {
                        // When a banner cannot be displayed, a system notification is posted
                        // instead under the YUNLALA_NOTIFICATION tag and the timer's current queue
                        // number.
                        if (Banners.isDisplayable()) {
                            BaseBanner bannerView;
                            // PushUtils decides from the message between the common banner and the
                            // new-style banner.
                            if (PushUtils.useCommonCargoBanner(message)) {
                                bannerView = new CommonCargoBanner(message);
                            } else {
                                bannerView = new NewStyleBanner(message);
                            }
                            bannerView.setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public Intent createIntent(Context context) {
                                    return viewUri != null ?
                                            XRouter.resolve(context, viewUri).route() : null;
                                }
                            });
                            // The turn ends only once the banner reports it finished.
                            bannerView.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                                @Override
                                public void onBannerFinished(String pid) {
                                    timer.endThisTurn();
                                }
                            });
                            bannerView.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                            BannerManager.getInstance().sendNotifyMessage(bannerView, PluginCargoContextUtil.get());
                        } else {
                            // The default notification carries the online sound URL, or an empty
                            // string when sound is off.
                            Notifiable notifiable = new VocalPushNotifiable.Builder(message)
                                    .viewUri(PushUtils.addTiToViewUri(message))
                                    .onlineSound(isPlaySound(message) ? message.getSoundUrl() : "").build();

                            //命中区域好货推荐且成交率开关关闭时，使用不带在线提示音的通知
                            if (regionRecommendOn && !getRegionDealRateSwitch()) {
                                notifiable = new PushNotifiable.Builder(message)
                                        .viewUri(PushUtils.addTiToViewUri(message))
                                        .build();
                            }
                            ((NotificationModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                                    .getCoreBiz(NotificationModularCenter.class))
                                    .notify("YUNLALA_NOTIFICATION", timer.getCurrentQueueNumber(), notifiable);
                        }
                    } else {
                        // Messages that should not show a banner only play their sound through the
                        // base consumer.
                        onlyPlaySound("YUNLALA_NOTIFICATION", message, timer);
                    }
                } else {
                    // Silent pushes end the turn right after the event and storage work above.
                    timer.endThisTurn();
                }
            }
        });
    }

    private void unRegisterGoodCargo() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).unregister(BIZ_TYPE_GOODCARGO);
    }

    /**
     * Treats a missing value as on: nothing stored gives true, a stored false gives false and a
     * stored true gives true.
     */
    public static boolean getRegionDealRateSwitch() {
        Boolean regionDealRateSwitch = CMModuleHelper.getStorage().get(KEY_REGION_DEAL_RATE_SWITCH, Boolean.class);
        return regionDealRateSwitch == null || regionDealRateSwitch;
    }
}
