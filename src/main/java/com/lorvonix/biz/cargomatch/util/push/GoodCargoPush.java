/*
 * Handles one push business type on the driver client. register and unRegister attach and detach
 * an anonymous consumer keyed by BIZ_TYPE_GOODCARGO with the module's PushModularCenter. For each
 * message, the consumer first posts the payload's cargoId on the default EventBus and records it
 * in SubscribeStorageManager, then decides how to surface it. A silent push, or a region-hit push
 * while the goods-notify flag is off, ends the PlayTimer turn at once. Otherwise it shows an
 * in-app NewStyleBanner when banners can display, and posts a system notification when they
 * cannot.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AccurateEntranceChannelHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.biz.cargomatch.util.push.widget.NewStyleBanner;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.Banners;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.log.statistics.Ymmlog;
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

public class GoodCargoPush implements PushInit {

    /**
     * GoodNotifySilent also uses this value to tag the events it builds from long-link pushes, so
     * events from both paths carry the same bizType.
     */
    public static final String BIZ_TYPE_GOODCARGO = "30058";

    @Override
    public void register() {
        // Registration happens only on the driver client; on other clients both register and
        // unRegister do nothing.
        if (ClientUtil.isDriverClient()) {
            registerGoodCargoRecommendJumpPush();
        }
    }

    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterGoodCargo();
        }
    }


    private void registerGoodCargoRecommendJumpPush() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_GOODCARGO, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage msg, PlayTimer timeouter) {
                Ymmlog.i("exact_main_cargolist", " goodrecommend-consumeOnNotificationReady-receive ");
                // Defaults to false, so a null message or a null payload is treated as a visible
                // push.
                boolean silent = false;
                if (msg != null) {
                    JSONObject payload = msg.getPayload();
                    if (payload != null) {
                        silent = payload.optBoolean("silentPush", false);
                        // An exception from building the event, posting it or storing the cargo is
                        // logged and swallowed, so the display decision below still runs.
                        try {
                            GoodsPublishNotifyEvent goodsPublishNotifyEvent = new GoodsPublishNotifyEvent();
                            // optLong returns 0 when cargoId is missing or not a number, and that
                            // 0 is still posted and stored.
                            goodsPublishNotifyEvent.cargoId = payload.optLong("cargoId");
                            goodsPublishNotifyEvent.bizType = BIZ_TYPE_GOODCARGO;
                            EventBus.getDefault().post(goodsPublishNotifyEvent);
                            // Runs after the EventBus post, so subscribers receive the event
                            // before the cargo is written to storage.
                            SubscribeStorageManager.getInstance().addNewCargo(goodsPublishNotifyEvent.cargoId, AdjustTime.get(), 1, "");
                            Ymmlog.i("exact_main_cargolist", "goodrecommend suc:" + goodsPublishNotifyEvent.cargoId);
                        } catch (Exception e) {
                            Ymmlog.i("exact_main_cargolist", "goodrecommend exception");
                            e.printStackTrace();
                        }
                    }
                }
                Ymmlog.i("exact_main_cargolist", " goodrecommend-consumeOnNotificationReady-silent=> " + silent);
                if (!silent) {
                    // isHit is read once here and reused in the notification branch below to
                    // choose the notification style.
                    boolean isHit = RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend();
                    // No banner or notification follows on this path, so the turn must be ended
                    // here explicitly.
                    if (isHit && !SubscribeCookies.getGoodsNotifyFlag()) {
                        Ymmlog.i("exact_main_cargolist", " goodrecommend-consumeOnNotificationReady-region-notify-close");
                        timeouter.endThisTurn();
                        return;
                    }
                    // This value is computed once and captured by the click listener. If it is
                    // null, a click creates no Intent.
                    final Uri viewUri = PushUtils.addTiToViewUri(msg);
                    if (Banners.isDisplayable()) {
                        NewStyleBanner notifiable = new NewStyleBanner(msg);
                        notifiable.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public Intent createIntent(Context context) {
                                if (viewUri != null) {
                                    return XRouter.resolve(context, viewUri).route();
                                }
                                return null;
                            }
                        });
                        // On the banner path, the turn ends only when the banner reports that it
                        // has finished.
                        notifiable.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                            @Override
                            public void onBannerFinished(String extra) {
                                timeouter.endThisTurn();
                            }
                        });
                        BannerManager.getInstance().sendNotifyMessage(notifiable, PluginCargoContextUtil.get());
                    } else {
                        // This defaults to the vocal notifiable and is replaced by a plain
                        // PushNotifiable only when the region is hit and the region deal-rate
                        // switch is off. For example, isHit true with the switch false gives
                        // PushNotifiable, while isHit false keeps the vocal one whatever the
                        // switch says.
                        Notifiable notifiable = new VocalPushNotifiable.Builder(msg).viewUri(PushUtils.addTiToViewUri(msg)).build();
                        if (isHit) {
                            if (!AccurateEntranceChannelHolder.getRegionDealRateSwitch()) {
                                Ymmlog.i("exact_main_cargolist", " goodrecommend-consumeOnNotificationReady-region-close");
                                notifiable = new PushNotifiable.Builder(msg).viewUri(PushUtils.addTiToViewUri(msg)).build();
                            }
                        }
                        // Notifications from this consumer share the YUNLALA_NOTIFICATION tag and
                        // are queued under the PlayTimer's current queue number.
                        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(NotificationModularCenter.class).notify("YUNLALA_NOTIFICATION", timeouter.getCurrentQueueNumber(), notifiable);
                    }
                } else {
                    // A silent push only feeds the event and storage above, then ends the turn
                    // without showing anything.
                    timeouter.endThisTurn();
                }
            }
        });
    }


    /**
     * Removes the consumer by the same biz type key that registration used.
     */
    private void unRegisterGoodCargo() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_GOODCARGO);
    }
}
