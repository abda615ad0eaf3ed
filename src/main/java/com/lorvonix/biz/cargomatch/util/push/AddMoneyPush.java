/*
 * Registers, for driver clients only, a consumer for push type 30606 that alerts the user in one
 * of two ways. When the app is shown, it builds an in-app banner on the current top activity,
 * optionally sets a duration from the payload, and may speak the message through a Speaker created
 * on first use. Otherwise it posts a system notification under a fixed tag, using the play timer's
 * queue number as its id. In the banner and speech paths, listener callbacks end the PlayTimer's
 * current turn. unRegister does nothing.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.push.OptimalCarBanner;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.lib.appbanner.BannerManager;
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

import org.json.JSONException;

public class AddMoneyPush implements PushInit {

    public static final String TAG = "AddMoneyPush";

    public static final String ADD_MONEY_TYPE = "30606";

    public static final String SCENE_SHORT_DISTANCE = "OPTION_CAR";

    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";

    private Speaker mSpeaker;

    @Override
    public void register() {
        if (ClientUtil.isDriverClient()) {
            // Banners are built on whatever activity is current when a push arrives, not the one on
            // top at registration time.
            registerOptimalCarPush(ActivityStack.getInstance().getCurrent());
        }
    }

    @Override
    public void unRegister() {
    }

    public void registerOptimalCarPush(Activity activity) {
        PushModularCenter pusher = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class);
        pusher.register(ADD_MONEY_TYPE, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer playTimer) {
                Ymmlog.i(TAG, pushMessage.getOriginalMessage());
                // Foreground decides the path: a visible activity gets a banner, and the
                // background case falls back to a system notification.
                if (ActivityStack.getInstance().isShown()) {
                    showRemindView(pushMessage, playTimer, pushMessage.getOriginalMessage());
                } else {
                    PushNotifiable notifiable = new PushNotifiable.Builder(pushMessage)
                            .viewUri(PushUtils.addTiToViewUri(pushMessage))
                            .build();
                    NotificationModularCenter impl = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(NotificationModularCenter.class);
                    // All notifications of this type share NOTIFICATION_TAG and are told apart by
                    // the timer's current queue number.
                    impl.notify(NOTIFICATION_TAG, playTimer.getCurrentQueueNumber(), notifiable);
                }
            }
        });

    }

    private void showRemindView(PushMessage pushMessage, PlayTimer playTimer, String orginMsg) {
        Activity activity = ActivityStack.getInstance().getCurrent();
        OptimalCarBanner banner = new OptimalCarBanner(activity, orginMsg, false);
        try {
            // A null payload gives 0. getLong throws JSONException when "duration" is missing or
            // not numeric, and the catch swallows it. In both cases, and for any value of 0 or
            // below, the banner keeps its own default duration.
            long duration = pushMessage.getPayload() != null ? pushMessage.getPayload().getLong("duration") : 0;
            if (duration > 0) {
                banner.setDuration(duration);
            }
        } catch (JSONException ignored) {
        }

        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String bizType) {
                // Guarded because the turn can only be ended when a timer was supplied.
                if (playTimer != null) {
                    playTimer.endThisTurn();
                }
            }
        });
        BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get());

        // Speech plays only when the push carries a sound URL or a segment URL list; otherwise the
        // banner alone is shown.
        if (this.isOnlineSoundSolution(pushMessage)) {
            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String text) {
                    // Both finish and error end the turn, so a failed speech attempt still
                    // releases the timer.
                    playTimer.endThisTurn();
                }

                @Override
                public void onError(Speaker speaker, String text, int code, String message) {
                    playTimer.endThisTurn();
                }
            });
        }
    }

    private boolean isOnlineSoundSolution(PushMessage pushMessage) {
        // True for a non-empty sound URL, or for any non-null segment list, even an empty one.
        return !TextUtils.isEmpty(pushMessage.getSoundUrl()) || null != pushMessage.getSoundSegmentUrls();
    }

    /**
     * Creates the Speaker once per AddMoneyPush instance and reuses it for later pushes. It is
     * forked from TtsHelper for the OPTION_CAR scene and given notification-ringtone usage with
     * speech content type before first use.
     */
    private void checkNotNullSpeaker() {
        if (mSpeaker == null) {
            mSpeaker = TtsHelper.INSTANCE.fork(SCENE_SHORT_DISTANCE, 8192);
            AudioAttributes aa = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            mSpeaker.setAudioAttributes(aa);
        }
    }
}
