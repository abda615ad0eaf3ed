/*
 * Plays one audio URL at a time through a single shared MediaPlayer held by a lazily created
 * singleton. play() stops any earlier player, prepares the new one asynchronously, and once it is
 * prepared pauses the notification queue and stops TTS before starting. Completion or stop()
 * resumes the queue and releases the player. The isPlaying flag follows this lifecycle for
 * callers, and IMediaAction reports the start and the completion.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.lorvonix.lib.tts.TtsHelper;

import java.io.IOException;

public class MediaPlayerHelper {
    private MediaPlayer mMediaPlayer;
    private boolean isPlaying = false;

    private MediaPlayerHelper() {
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public static MediaPlayerHelper getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void play(Context context, String url, IMediaAction action) {
        // Stopping first keeps only one player alive, because the previous player is released
        // before the field is replaced.
        stop();
        isPlaying = true;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        // A failed setDataSource releases the player, and nothing plays.
        try {
            mMediaPlayer.setDataSource(context, Uri.parse(url));
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = false;
            return;
        }
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Other sounds are silenced only once preparation finishes, so a URL that never
                // prepares leaves the notification queue running.
                NotificationQueue.INSTANCE.pause();
                TtsHelper.INSTANCE.stop();
                mMediaPlayer.start();
                action.onMediaPlayerPreAction();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the player still held in the field may resume the queue and clear the
                // shared state. Any other player is only released, yet the action is notified in
                // both cases.
                boolean current = mMediaPlayer == mp;
                if (current) {
                    NotificationQueue.INSTANCE.resume();
                    mMediaPlayer = null;
                }
                mp.release();
                action.onMediaPlayComplete();
                if (current) {
                    isPlaying = false;
                }
            }
        });
    }

    public void stop() {
        try {
            isPlaying = false;
            // Any current player, also one still preparing, is released and nulled; isPlaying is
            // cleared in every case.
            if (mMediaPlayer != null) {
                // The queue is resumed only for a player that was actually playing, because only
                // onPrepared paused it.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    NotificationQueue.INSTANCE.resume();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    private static final class Holder {
        private static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();
    }

    public interface IMediaAction {
        void onMediaPlayerPreAction();

        void onMediaPlayComplete();
    }
}
