/*
 * Registers a consumer for the add-money push type on driver clients and presents each push either
 * as an in-app banner, optionally voiced, or as a system notification. register() takes the
 * current activity and calls registerOptimalCarPush, which binds ADD_MONEY_TYPE to a new
 * LocalPushConsumer in the push center. The push framework then calls consumeOnNotificationReady
 * with a PlayTimer, and the banner path ends the timer's turn when no activity is current, when
 * the banner finishes, or when speech finishes or fails. The consumer creates its Speaker on the
 * first voiced push and keeps it for later pushes.
 */
package com.mb.cargomatch.common.push;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.tts.SpeakListenerCompat;
import com.lorvonix.lib.tts.Speaker;
import com.lorvonix.lib.tts.TtsHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.biz.cargo.impl.common.push.OptimalCarBanner;

public class AddMoneyPush implements PushInit {
    public static final String TAG = "AddMoneyPush";
    /**
     * Scene name handed to TtsHelper.fork when the speaker is created.
     */
    public static final String SCENE_SHORT_DISTANCE = "OPTION_CAR";
    /**
     * Push business type this class registers for.
     */
    public static final String ADD_MONEY_TYPE = "30606";
    /**
     * Tag for the system notifications posted while the app is not shown.
     */
    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";

    @Override
    public void register() {
        // Only driver clients register a consumer. Because unRegister is empty, a consumer stays
        // registered once added.
        if (ClientUtil.isDriverClient()) {
            // Banners are built on whichever activity is current when a push arrives, not the one
            // on top at registration time.
            Activity activity = ActivityStack.getInstance().getCurrent();
            registerOptimalCarPush(activity);
        }
    }

    @Override
    public void onLoginStatusChanged(boolean bIsLogin) {
    }

    @Override
    public void unRegister() {
    }

    @Override
    public void onAppShownStatusChanged(boolean shown) {
    }

    /**
     * Looks up the push center in the module named by CMModuleHelper, so pushes of ADD_MONEY_TYPE
     * reach a new LocalPushConsumer.
     */
    public void registerOptimalCarPush(Activity activity) {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class))
                .register(ADD_MONEY_TYPE, new LocalPushConsumer(activity));
    }

    private static class LocalPushConsumer extends PushConsumer {

        private WeakReference<Activity> mActivity;
        /**
         * Null until checkNotNullSpeaker runs on the first voiced push, then reused for every
         * later one.
         */
        private Speaker mSpeaker;

        public LocalPushConsumer(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void consumeOnNotificationReady(Context context, PushMessage message, PlayTimer timer) {
            Ymmlog.i(TAG, message.getOriginalMessage());
            // In the foreground the push becomes a banner. Otherwise a system notification is
            // posted, using the timer's current queue number as its id and a view URI built by
            // PushUtils.addTiToViewUri.
            if (ActivityStack.getInstance().isShown()) {
                showRemindView(message, timer, message.getOriginalMessage());
            } else {
                PushNotifiable pushNotifiable = new PushNotifiable.Builder(message)
                        .viewUri(PushUtils.addTiToViewUri(message))
                        .build();
                NotificationModularCenter notificationModularCenter = MBModule.of(CMModuleHelper
                        .getModuleName()).getCoreBiz(NotificationModularCenter.class);
                notificationModularCenter.notify(NOTIFICATION_TAG, timer.getCurrentQueueNumber(),
                        pushNotifiable);
            }
        }

        private void showRemindView(final PushMessage msg, final PlayTimer timer, final String message) {
            // With no current activity, no banner is shown and nothing is spoken; the turn ends.
            Activity activity = ActivityStack.getInstance().getCurrent();
            if (activity == null) {
                if (null != timer) {
                    timer.endThisTurn();
                }
                return;
            }
            OptimalCarBanner optimalCarRemindView = new OptimalCarBanner(activity, message, false);
            long duration;
            try {
                // getLong throws when "duration" is missing or not numeric, and the catch then
                // keeps the banner's own duration. Example: a payload with duration 5000 calls
                // setDuration(5000), while 0, a negative value or a null payload leaves the
                // default.
                duration = msg.getPayload() != null ? msg.getPayload().getLong("duration") : 0;
                if (duration > 0) {
                    optimalCarRemindView.setDuration(duration);
                }
            } catch (JSONException e) {
            }
            // The turn ends when the banner finishes, so the next queued push waits for it.
            optimalCarRemindView.setOnBannerFinishedListener(new OnBannerFinishedListener() {
                @Override
                public void onBannerFinished(String code) {
                    if (null != timer) {
                        timer.endThisTurn();
                    }
                }
            });
            BannerManager.getInstance().sendNotifyMessage(optimalCarRemindView, PluginCargoContextUtil.get());
            // Speech runs only when the message carries a sound URL or segment list. The text
            // spoken is getSpeech(), not those URLs.
            if (isOnlineSoundSolution(msg)) {
                checkNotNullSpeaker();
                // Whether speech finishes or fails, the turn ends, alongside the banner's own
                // finish callback.
                mSpeaker.speak(msg.getSpeech(), new SpeakListenerCompat() {
                    @Override
                    public void onSpeakFinish(Speaker speaker, String key) {
                        timer.endThisTurn();
                    }

                    @Override
                    public void onError(Speaker speaker, String key, int bizCode, String error) {
                        timer.endThisTurn();
                    }
                });
            }
        }

        private boolean isOnlineSoundSolution(PushMessage message) {
            // Example: an empty sound URL with a non-null segment list still counts as online
            // sound.
            return !TextUtils.isEmpty(message.getSoundUrl())
                    || message.getSoundSegmentUrls() != null;
        }

        private void checkNotNullSpeaker() {
            if (mSpeaker == null) {
                mSpeaker = TtsHelper.INSTANCE.fork(SCENE_SHORT_DISTANCE, 8192);
                // The speech is tagged with notification-ringtone usage and speech content, so
                // Android plays it as a notification sound rather than as media.
                mSpeaker.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build());
            }
        }
    }
}
