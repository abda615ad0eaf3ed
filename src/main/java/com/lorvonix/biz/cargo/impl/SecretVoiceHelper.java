/*
 * Singleton that plays a scene voice file at most once per process, and only if the instance was
 * created on a later day than the last recorded one. While the voice plays, the notification queue
 * is paused and text-to-speech is stopped; both are restored on completion or stop. Callers set
 * the page name with pageName before play, because the name tags both log events.
 */
package com.lorvonix.biz.cargo.impl;

import android.media.MediaPlayer;

import com.lorvonix.biz.media.api.MediaSource;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.lorvonix.lib.tts.TtsHelper;

import java.io.File;
import java.io.IOException;

public class SecretVoiceHelper {
    private static final String SCENE = "privacyCargoVoice";
    private static final String KEY_TIME_FLAG = "LAST_TIME_SECRET_VOICE_PLAY";
    private static final String KEY_LAST_SHOWN_DAY = "SECRET_VOICE_LAST_SHOW_DAY";

    private MediaPlayer mMediaPlayer;
    private String mPageName;

    private static final class Holder {
        private static final SecretVoiceHelper INSTANCE = new SecretVoiceHelper();
    }

    /**
     * Defaults to true so play is a no-op unless the constructor finds a new day.
     */
    private boolean isPlayed = true;

    private SecretVoiceHelper() {
        // The day check runs once, when the holder class first creates the instance. A process
        // that stays alive past midnight does not become eligible again.
        if (isNewDay()) {
            isPlayed = false;
        }
    }

    public static SecretVoiceHelper getInstance() {
        return Holder.INSTANCE;
    }

    public SecretVoiceHelper pageName(String pageName) {
        mPageName = pageName;
        return this;
    }

    public synchronized void play() {
        // The tap event is logged on every call, even when no sound follows.
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("privacy_search")
                .tap()
                .enqueue();
        if (isPlayed) {
            return;
        }
        File voiceFile = MediaSource.INSTANCE.getAudioFile(SCENE);
        // With no audio file, isPlayed stays false, so a later call can try again.
        if (voiceFile == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(voiceFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // A data-source failure releases the player and returns before isPlayed is set, which
            // also leaves room for a retry.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Pausing notifications and stopping speech keeps other audio from overlapping the
                // voice.
                NotificationQueue.INSTANCE.pause();
                TtsHelper.INSTANCE.stop();
                mMediaPlayer.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                NotificationQueue.INSTANCE.resume();
                mMediaPlayer.release();
            }
        });
        // The voice counts as played once preparation has started, not when playback finishes.
        isPlayed = true;
        // This stores a timestamp under a separate key. The day check reads KEY_LAST_SHOWN_DAY
        // instead.
        KVStoreHelper.save(KEY_TIME_FLAG, System.currentTimeMillis());
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("privacy_play")
                .tap()
                .enqueue();
    }

    private boolean isNewDay() {
        long lastDay = KVStoreHelper.getLong(KEY_LAST_SHOWN_DAY);
        long today = TimeUtils.convertIntDay(System.currentTimeMillis());
        boolean isNewDay = today > lastDay;
        if (isNewDay) {
            // Recording today means a later process on the same day sees no new day and keeps
            // isPlayed true.
            KVStoreHelper.save(KEY_LAST_SHOWN_DAY, today);
        }
        return isNewDay;
    }

    public void stop() {
        try {
            // Stops and releases a playing player, and releases one that is still preparing.
            // Exceptions from the player are swallowed.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                // This resumes the queue that onPrepared paused.
                NotificationQueue.INSTANCE.resume();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }
}
