/*
 * Decides, when a cargo detail screen opens, whether to show a secure-phone notice dialog with a
 * sound, speak the cargo's description note, and open a buyout-price guide page after a delay.
 * init hands GuideManager a strategy. GuideManager seeds per-user limits in shared preferences.
 * When a guide voice tip exists, it counts showings against the limit to choose between the dialog
 * and the description. The dialog pauses the notification queue and stops other speech while its
 * sound plays, and the description follows when that sound ends or is cut short. The buyout guide
 * is scheduled separately through a weak-referenced handler, capped by its own stored counter.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.SecretVoiceHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.widget.SecurePhoneNoticeDialog;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.tts.TtsHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class VirtualContactCargoBizHelper {
    private static final String TAG = VirtualContactCargoBizHelper.class.getSimpleName();
    /**
     * Delay in milliseconds between scheduling the description note and speaking it.
     */
    private static final int INTERVAL_DESCRIPTION_PLAY = 1000;

    /**
     * With a guide voice tip, the notice is shown while the per-user limit lasts, and its sound
     * later leads to the description; once the limit is used up, the description is spoken
     * directly. Without a tip, the description is spoken at once. The buyout guide is scheduled on
     * every path.
     */
    public static void init(Context context, ExtraInfoBean extra) {
        GuideManager.init(context, extra, new GuideManager.IDisplayStrategy() {
            @Override
            public void onlyVoiceTip() {
                GuideManager.checkVoiceGuide(context, new GuideManager.ICallback() {
                    @Override
                    public void display() {
                        showSecurePhoneNotice(context, extra);
                    }

                    @Override
                    public void onLimited() {
                        startDescriptionPlay(extra.haveDisDescriptionTips);
                    }
                });
            }

            @Override
            public void bothNotHit() {
                startDescriptionPlay(extra.haveDisDescriptionTips);
            }
        });
        showBuyoutGuideWebView(context, extra.buyoutPriceNoviceGuideUrl);
    }

    private static void showSecurePhoneNotice(Context context, ExtraInfoBean extra) {
        // A non-null tipsUnit suppresses the notice entirely, and nothing is spoken from this
        // path.
        if (extra == null || extra.tipsUnit != null) {
            return;
        }

        String imgUrl = extra.driverDetailSecureTipImgUrl;
        String linkUrl = extra.driverDetailSecureTipLinkUrl;
        String tips = extra.guideVoiceTip;
        int tipSeconds = extra.tipSeconds;
        // The dialog needs at least one of image, link or tip text to have anything to show.
        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(tips)) {
            return;
        }

        Dialog dialog = new SecurePhoneNoticeDialog(context, imgUrl, linkUrl, tips, tipSeconds);
        // MediaPlayer.create returns null when the raw resource cannot be prepared; the already
        // built dialog is then never shown.
        MediaPlayer player = MediaPlayer.create(context, R.raw.secure_phone_notice);
        if (player == null) {
            Ymmlog.i(TAG, "player is null");
            return;
        }
        // Completion is the normal end of the sound: resume the queue paused below, then move on
        // to the description note.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                NotificationQueue.INSTANCE.resume();
                startDescriptionPlay(extra.haveDisDescriptionTips);
            }
        });
        // Notifications stay paused while the sound plays. They resume on completion, on dismiss
        // while the sound is still playing, or at once when navigation keeps it from playing.
        NotificationQueue.INSTANCE.pause();
        // 停止所有正在播放的语音和TTS
        SecretVoiceHelper.getInstance().stop();
        TtsHelper.INSTANCE.stop();
        // 如果在导航状态下，不播放
        if (!TruckNavigationHelper.isInNavigation()) {
            player.start();
        } else {
            NotificationQueue.INSTANCE.resume();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a dismiss during playback must resume the queue and start the description,
                // because stop() prevents the completion callback. If completion already ran or
                // the sound never started, these steps are skipped so they happen once. release()
                // runs whenever the dialog closes.
                if (player != null && player.isPlaying()) {
                    try {
                        player.stop();
                    } catch (IllegalStateException e) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                    NotificationQueue.INSTANCE.resume();
                    startDescriptionPlay(extra.haveDisDescriptionTips);
                }
                player.release();
            }
        });
        dialog.show();
    }

    /**
     * 说明备注播报
     */
    private static void startDescriptionPlay(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // While navigating, the note is dropped rather than deferred.
        if (TruckNavigationHelper.isInNavigation()) {
            return;
        }

        // Runs on a background scheduler after INTERVAL_DESCRIPTION_PLAY, logging a monitor event
        // carrying the text just before speaking it.
        MBSchedulers.background().schedule(new Action() {
            @Override
            public void action() {
                ((MonitorTracker) MBModule.of("app")
                        .tracker()
                        .monitor("tts_speak", "cargo_detail_note", MonitorEvent.INFO)
                        .param("speech", text))
                        .track();
                TtsHelper.INSTANCE.speak(text);
            }
        }, INTERVAL_DESCRIPTION_PLAY, TimeUnit.MILLISECONDS);
    }

    static class GuideManager {
        /**
         * Keys are scoped per user by appending the user id; for example, id 123 gives
         * driver_deal_guide_time_limit_123. With an empty user id the key is just the prefix.
         */
        static String getDealGuideTimeLimitSPKey() {
            return "driver_deal_guide_time_limit_" + (TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" :
                    ApiManager.getImpl(AccountService.class).getUserId());
        }

        static String getVoiceGuideTimeLimitSPKey() {
            return "driver_voice_guide_time_limit_" + (TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" :
                    ApiManager.getImpl(AccountService.class).getUserId());
        }

        static String getVoiceGuideMarkTimeLimitSPKey() {
            return "driver_voice_guide_mark_time_limit_" + (TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" :
                    ApiManager.getImpl(AccountService.class).getUserId());
        }

        /**
         * Limits are written only when absent, so the first value stored for a user stays in
         * effect and later ExtraInfoBean values do not replace it.
         */
        static void init(Context context, ExtraInfoBean extra, IDisplayStrategy displayStrategy) {
            if (!SharedPreferenceUtil.contains(context, "subscribe_info", getDealGuideTimeLimitSPKey())) {
                SharedPreferenceUtil.put(context, "subscribe_info", getDealGuideTimeLimitSPKey(), extra.dealGuideTimesLimit);
            }

            if (!SharedPreferenceUtil.contains(context, "subscribe_info", getVoiceGuideTimeLimitSPKey())) {
                SharedPreferenceUtil.put(context, "subscribe_info", getVoiceGuideTimeLimitSPKey(), extra.voiceGuideTimesLimit);
            }

            if (!TextUtils.isEmpty(extra.guideVoiceTip)) {
                displayStrategy.onlyVoiceTip();
            } else {
                displayStrategy.bothNotHit();
            }
        }

        static void checkVoiceGuide(Context context, ICallback callback) {
            // Both values default to 0, so with no stored limit the notice never shows. Example
            // with limit 2: the first two calls see counts 0 and 1, store 1 and 2, and display;
            // the third sees 2, which is not below 2, and calls onLimited.
            int times = SharedPreferenceUtil.get(context, "subscribe_info", getVoiceGuideMarkTimeLimitSPKey(), 0);
            int timesLimit = SharedPreferenceUtil.get(context, "subscribe_info", getVoiceGuideTimeLimitSPKey(), 0);
            if (times < timesLimit) { // 检查剩余弹框次数
                SharedPreferenceUtil.put(context, "subscribe_info", getVoiceGuideMarkTimeLimitSPKey(), ++times);
                callback.display();
            } else {
                callback.onLimited();
            }
        }

        public interface ICallback {
            void display();

            void onLimited();
        }

        public interface IDisplayStrategy {
            void onlyVoiceTip(); // 只命中了提示语

            void bothNotHit();   // 不会命中
        }
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference keeps the delayed message from holding the screen's Context alive; a
         * cleared or inactive context makes the message do nothing.
         */
        private WeakReference<Context> mRef;

        public MyHandler(Context context) {
            mRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Context context = mRef.get();
            if (!LifecycleUtils.isActive(context)) {
                return;
            }

            String buyoutPriceGuideUrl = (String) msg.obj;
            // The counter rises only when the guide actually opens, not when it is scheduled.
            int showGuideTime = SharedPreferenceUtil.get(context.getApplicationContext(), "buyout", "guideTwice", 0);
            SharedPreferenceUtil.put(context.getApplicationContext(), "buyout", "guideTwice", showGuideTime + 1);

            IntentUtil.start(context, buyoutPriceGuideUrl);
        }
    }

    // 延迟显示一口价引导页
    private static void showBuyoutGuideWebView(Context context, String buyoutPriceGuideUrl) {
        int showGuideTime = SharedPreferenceUtil.get(context, "buyout", "guideTwice", 0);
        // Stored counts 0, 1 and 2 pass, so the guide opens at most three times; the key has no
        // user id, so all accounts share this count.
        if (!TextUtils.isEmpty(buyoutPriceGuideUrl) && showGuideTime < 3) {
            MyHandler handler = new MyHandler(context);
            Message msg = Message.obtain();
            msg.obj = buyoutPriceGuideUrl;
            // The page opens two seconds after the detail screen initialises, if the context is
            // still active then.
            handler.sendMessageDelayed(msg, 2000L);
        }
    }
}
