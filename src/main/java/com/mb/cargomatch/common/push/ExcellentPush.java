/*
 * Handles driver-side pushes of biz type 33033: register() hooks a BasePushConsumer into
 * PushModularCenter, which first asks shouldQueueForNotification and later calls
 * consumeOnNotificationReady with a PlayTimer. At play time a message becomes an in-app banner
 * when the activity stack is shown, or a system notification with optional speech otherwise.
 * Payloads with content are posted on EventBus as GoodsPublishNotifyEvent and stored in
 * UnionMessagePushLocalStorage. The consumer shares mActivity and the lazily built mSpeaker with
 * the enclosing object, and playback ends with timer.endThisTurn, called directly or from a banner
 * or speech callback.
 */
package com.mb.cargomatch.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.push.widget.CommonCargoBanner;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.tts.SpeakListenerCompat;
import com.lorvonix.lib.tts.Speaker;
import com.lorvonix.lib.tts.TtsHelper;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.biz.cargo.impl.common.push.OptimalCarBanner;

public class ExcellentPush implements PushInit {
    public static final String TAG = "ExcellentPush";
    public static final String CARGO_ID = "cargoId";
    /**
     * Biz type key under which the consumer is registered with PushModularCenter; it is also
     * written into each GoodsPublishNotifyEvent as bizType.
     */
    public static final String ADD_EXCELLENT_TYPE = "33033";//司机端注册 biztype 33033
    public static final String SCENE_SHORT_DISTANCE = "OPTION_CAR";
    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";
    /**
     * Created on the first spoken notification by checkNotNullSpeaker and reused afterwards; it
     * stays null while only banners or unspoken notifications are used.
     */
    private Speaker mSpeaker;

    /**
     * Nothing in this class clears it, so it holds the last activity assigned until it is
     * replaced.
     */
    private Activity mActivity;

    @Override
    public void register() {
        // Non-driver clients return here, so no consumer for this biz type exists on them.
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        // The activity current at registration time is stored in mActivity, and each
        // OptimalCarBanner refreshes it to the activity current when the message arrives.
        Activity activity = ActivityStack.getInstance().getCurrent();
        registerOptionCarPush(activity);
    }

    @Override
    public void unRegister() {

    }

    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }

    /**
     * Each call builds a new anonymous consumer and registers it under ADD_EXCELLENT_TYPE;
     * unRegister() is empty, so nothing in this class removes it.
     */
    private void registerOptionCarPush(Activity activity) {
        mActivity = activity;
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).register(ADD_EXCELLENT_TYPE, new BasePushConsumer() {

            @Override
            public boolean shouldQueueForNotification(PushMessage message) {
                // Gate applied when the message arrives: a message whose push switch is off is
                // reported and not queued.
                boolean isSwitchOn = isPushSwitchOn(message);
                if (!isSwitchOn) {
                    reportOnPushSwitchOff(message);
                }
                return isSwitchOn;
            }

            @Override
            public void consumeOnNotificationReady(Context context, final PushMessage message, final PlayTimer timer) {
                // Checked again when the message is due to play, so a message whose switch is off
                // by then is reported and its turn ends with no banner, notification or sound.
                if (isPushSwitchOff(message)) {
                    reportOnPushSwitchOff(message);
                    timer.endThisTurn();
                    return;
                }

                if (isShowBanner(message)) {
                    Ymmlog.i(TAG, message.getOriginalMessage());
                    // When ActivityStack reports the app as shown, an in-app banner is used;
                    // otherwise a system notification tagged NOTIFICATION_TAG is posted, keyed by
                    // the timer's current queue number.
                    if (ActivityStack.getInstance().isShown()) {
                        JSONObject jsonObject = message.getPayload();
                        if (jsonObject != null) {
                            GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                            // optLong yields 0 when the payload has no cargoId, so such a message
                            // still posts an event with cargoId 0.
                            event.cargoId = jsonObject.optLong(CARGO_ID);
                            event.bizType = ADD_EXCELLENT_TYPE;
                            EventBus.getDefault().post(event);
                            Ymmlog.i(TAG + "sendEvent", "sendEvent:" + event.cargoId);
                        }
                        showExcellentView(message, timer, message.getOriginalMessage());
                    } else {
                        // The view URI comes from PushUtils.addTiToViewUri, the same helper the
                        // common banner uses for its click target.
                        PushNotifiable eventNotifiable = new PushNotifiable.Builder(message).viewUri(PushUtils.addTiToViewUri(message)).build();
                        ((NotificationModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                                .getCoreBiz(NotificationModularCenter.class))
                                .notify(NOTIFICATION_TAG, timer.getCurrentQueueNumber(), eventNotifiable);
                        // With sound enabled, the speech text is read by mSpeaker and the turn
                        // ends on either finish or error, so a failed speech call still ends the
                        // turn.
                        if (isPlaySound(message)) {
                            checkNotNullSpeaker();
                            mSpeaker.speak(message.getSpeech(), new SpeakListenerCompat() {
                                @Override
                                public void onSpeakFinish(Speaker speaker, String text) {
                                    timer.endThisTurn();
                                }

                                @Override
                                public void onError(Speaker speaker, String text, int errorCode, String errorMessage) {
                                    timer.endThisTurn();
                                }
                            });
                        }
                        // In this branch the event is posted after the notification, and any
                        // exception while building or posting it is logged and printed instead of
                        // propagating.
                        JSONObject jsonObject = message.getPayload();
                        if (jsonObject != null) {
                            try {
                                GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                                event.cargoId = jsonObject.optLong(CARGO_ID);
                                event.bizType = ADD_EXCELLENT_TYPE;
                                EventBus.getDefault().post(event);
                            } catch (Exception ex) {
                                Ymmlog.e(TAG, ex.getMessage());
                                ex.printStackTrace();
                            }
                        }

                    }
                } else {
                    // Messages that should not show a banner only play their sound through the
                    // base consumer.
                    onlyPlaySound(NOTIFICATION_TAG, message, timer);
                }
                // Runs for banner, notification and sound-only messages alike: a non-null payload
                // is stored under its cargoId and push id, then the subscribe line is asked to
                // refresh.
                JSONObject jsonObject = message.getPayload();
                if (jsonObject != null) {
                    UnionMessagePushLocalStorage.INSTANCE.addNewCargo(jsonObject.optLong(CARGO_ID), message.getPushId(), jsonObject);
                    notifyRefreshSubscribeLine();
                }
            }

            private void showExcellentView(final PushMessage message, final PlayTimer timer, String showMsg) {
                BaseBanner bannerView;
                // CommonCargoBanner is built from the message itself; OptimalCarBanner needs an
                // activity and the raw message text, so mActivity is refreshed right before it is
                // created.
                boolean isUseCommonCargoBanner = PushUtils.useCommonCargoBanner(message);
                if (isUseCommonCargoBanner) {
                    bannerView = new CommonCargoBanner(message);
                } else {
                    mActivity = ActivityStack.getInstance().getCurrent();
                    bannerView = new OptimalCarBanner(mActivity, showMsg, true);
                }
                // Only the common banner gets a click listener that routes to the view URI; a null
                // URI makes createIntent return null.
                if (isUseCommonCargoBanner) {
                    final Uri viewUri = PushUtils.addTiToViewUri(message);
                    bannerView.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public Intent createIntent(Context context) {
                            return viewUri != null ?
                                    XRouter.resolve(context, viewUri).route() : null;
                        }
                    });
                }
                try {
                    JSONObject payload = message.getPayload();
                    if (payload != null) {
                        // getLong throws when duration is missing or not numeric, and the catch
                        // then leaves the banner's own duration, as does a value of 0 or less.
                        long duration = payload.getLong("duration");
                        if (duration > 0) {
                            bannerView.setDuration(duration);
                        }
                    }
                } catch (JSONException ignore) {

                }
                // The turn ends only when the banner reports it finished; the null check covers a
                // call without a timer.
                bannerView.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                    @Override
                    public void onBannerFinished(String pid) {
                        if (timer != null) {
                            timer.endThisTurn();
                        }
                    }
                });
                // An empty string, not null, is passed when sound is off.
                bannerView.setOnlineSoundUrl(isPlaySound(message) ? message.getSoundUrl() : "");
                // The banner is sent with the plugin context from PluginCargoContextUtil rather
                // than with mActivity.
                BannerManager.getInstance().sendNotifyMessage(bannerView, PluginCargoContextUtil.get());
            }

            private void checkNotNullSpeaker() {
                if (mSpeaker == null) {
                    // Forked once for the OPTION_CAR scene; the attributes mark the audio as
                    // speech with notification-ringtone usage.
                    mSpeaker = TtsHelper.INSTANCE.fork(SCENE_SHORT_DISTANCE, 8192);
                    mSpeaker.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build());
                }
            }
        });

    }
}
