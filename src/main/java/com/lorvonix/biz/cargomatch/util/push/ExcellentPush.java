/*
 * On the driver client, registers a consumer for push business type "33033" that announces each
 * message by banner or system notification, with speech. When the app is shown, it posts a
 * GoodsPublishNotifyEvent and shows an OptimalCarBanner on the current top activity. That message
 * is spoken if it carries a sound URL or segment URLs; otherwise its sound URL is handed to the
 * banner. When the app is not shown, it posts a system notification under one fixed tag, speaks
 * the speech text and posts the same event. The PlayTimer turn is ended from the banner's finish
 * listener and from the speaker callbacks; one Speaker is created lazily and reused for every
 * message.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.push.OptimalCarBanner;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 优车推送
 */
public class ExcellentPush implements PushInit {
    public static final String TAG = "ExcellentPush";

    /**
     * One tag for every 33033 notification, unlike a per-message tag.
     */
    public static final String NOTIFICATION_TAG = "YUNLALA_NOTIFICATION";
    public static final String ADD_EXCELLENT_TYPE = "33033"; // 优车推送
    /**
     * Payload key read into the event's cargoId; optLong gives 0 when it is missing.
     */
    public static final String CARGO_ID = "cargoId";
    /**
     * Scene name passed to TtsHelper.fork when the shared Speaker is created.
     */
    public static final String SCENE_SHORT_DISTANCE = "OPTION_CAR";

    /**
     * Set at registration time, then refreshed by showExcellentView to the activity on top when the
     * push arrives. Each banner is built with that activity.
     */
    private Activity mActivity;
    /**
     * Null until checkNotNullSpeaker first runs, then reused by both the shown and the background
     * paths.
     */
    private Speaker mSpeaker;

    @Override
    public void register() {
        AppMethodBeat.i(238606);
        if (ClientUtil.isDriverClient()) {
            registerOptionCarPush(ActivityStack.getInstance().getCurrent());
        }
        AppMethodBeat.o(238606);
    }

    @Override
    public void unRegister() {

    }

    /**
     * 注册优车推送
     */
    private void registerOptionCarPush(Activity currentActivity) {
        AppMethodBeat.i(238607);
        this.mActivity = currentActivity;
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(ADD_EXCELLENT_TYPE, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer playTimer) {
                AppMethodBeat.i(238602);
                Ymmlog.i(TAG, pushMessage.getOriginalMessage());

                // Whether the app is shown decides between the banner path and the system
                // notification path.
                if (ActivityStack.getInstance().isShown()) {
                    final JSONObject jsonObject = pushMessage.getPayload();

                    //优车推送
                    if (jsonObject != null) {
                        GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                        event.cargoId = jsonObject.optLong(CARGO_ID);
                        event.bizType = ADD_EXCELLENT_TYPE;
                        EventBus.getDefault().post(event);
                        Ymmlog.i("ExcellentPushsendEvent", "sendEvent:" + event.cargoId);
                    }

                    // The raw message string becomes the banner content.
                    showExcellentView(pushMessage, playTimer, pushMessage.getOriginalMessage());

                } else {
                    Uri baseUri = PushUtils.addTiToViewUri(pushMessage);
                    PushNotifiable pushNotifiable = new PushNotifiable.Builder(pushMessage).viewUri(baseUri).build();
                    // Placed under the fixed tag with the timer's current queue number.
                    MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(NotificationModularCenter.class).notify(NOTIFICATION_TAG, playTimer.getCurrentQueueNumber(), pushNotifiable);
                    checkNotNullSpeaker();
                    // The turn ends when speech finishes or fails, so a TTS error does not leave
                    // it open.
                    mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                        @Override
                        public void onSpeakFinish(Speaker speaker, String data) {
                            AppMethodBeat.i(238600);
                            playTimer.endThisTurn();
                            AppMethodBeat.o(238600);
                        }

                        @Override
                        public void onError(Speaker speaker, String data, int code, String msg) {
                            AppMethodBeat.i(238601);
                            playTimer.endThisTurn();
                            AppMethodBeat.o(238601);
                        }
                    });

                    // The background path posts the event after the notification and speech start,
                    // inside a try that logs any exception.
                    final JSONObject jsonObject = pushMessage.getPayload();

                    //优车推送
                    if (jsonObject != null) {
                        try {
                            GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                            event.cargoId = jsonObject.optLong(CARGO_ID);
                            event.bizType = ADD_EXCELLENT_TYPE;
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            Ymmlog.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                AppMethodBeat.o(238602);
            }
        });
        AppMethodBeat.o(238607);
    }

    private void showExcellentView(PushMessage pushMessage, final PlayTimer playTimer, String content) {
        AppMethodBeat.i(238608);
        // Refreshed on every banner so the banner is built on the activity currently on top, not
        // the one from registration.
        mActivity = ActivityStack.getInstance().getCurrent();
        final OptimalCarBanner optimalCarBanner = new OptimalCarBanner(mActivity, content, true);

        try {
            JSONObject jsonObject = pushMessage.getPayload();
            if (jsonObject != null) {
                // getLong throws when duration is missing or not a number, and that exception is
                // caught; a value of 0 or less is also ignored, e.g. 5000 is set and 0 leaves the
                // banner's default.
                long duration = jsonObject.getLong("duration");
                if (duration > 0) {
                    optimalCarBanner.setDuration(duration);
                }
            }
        } catch (JSONException e) {
            // 无有效时长时使用横幅默认时长
        }

        optimalCarBanner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String param) {
                AppMethodBeat.i(238603);
                // In this path, the turn ends when the banner finishes.
                if (playTimer != null) {
                    playTimer.endThisTurn();
                }
                AppMethodBeat.o(238603);
            }
        });
        BannerManager.getInstance().sendNotifyMessage(optimalCarBanner, PluginCargoContextUtil.get());

        // Speech is used when the message has online sound; otherwise the banner gets getSoundUrl.
        if (isOnlineSoundSolution(pushMessage)) {
            checkNotNullSpeaker();
            mSpeaker.speak(pushMessage.getSpeech(), new SpeakListenerCompat() {
                @Override
                public void onSpeakFinish(Speaker speaker, String data) {
                    AppMethodBeat.i(238604);
                    playTimer.endThisTurn();
                    AppMethodBeat.o(238604);
                }

                @Override
                public void onError(Speaker speaker, String data, int code, String msg) {
                    AppMethodBeat.i(238605);
                    playTimer.endThisTurn();
                    AppMethodBeat.o(238605);
                }
            });
        } else {
            optimalCarBanner.setOnlineSoundUrl(pushMessage.getSoundUrl());
        }
        AppMethodBeat.o(238608);
    }

    private boolean isOnlineSoundSolution(PushMessage pushMessage) {
        AppMethodBeat.i(238609);
        // Example: soundUrl "" and segment URLs null give false; a non-empty soundUrl alone gives
        // true.
        boolean isOnlineSoundSolution = !TextUtils.isEmpty(pushMessage.getSoundUrl())
                || pushMessage.getSoundSegmentUrls() != null;
        AppMethodBeat.o(238609);
        return isOnlineSoundSolution;
    }

    private void checkNotNullSpeaker() {
        AppMethodBeat.i(238610);
        // Built once on first use with the scene name, then given notification-ringtone usage and
        // speech content attributes.
        if (mSpeaker == null) {
            mSpeaker = TtsHelper.INSTANCE
                    .fork(SCENE_SHORT_DISTANCE, 8192);
            mSpeaker.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        }
        AppMethodBeat.o(238610);
    }
}
