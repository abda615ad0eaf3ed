/*
 * Keeps at most one MediaPlayer in the shared instance. Each start first stops and releases the
 * previous player, then prepares the new one asynchronously and starts it once it is prepared. A
 * finished clip, a playback error, or a failure while setting the source all go through
 * stopPlayAudioNotice, which releases the player and clears the field.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice notice from a URL at a time.
 */
public class MediaPlayerUtil {

    public interface Callback {
        /** The clip is loaded and starts playing. */
        void onPrepared();
    }

    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();

    private MediaPlayer mMediaPlayer;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public void startPlayAudioNotice(String url, final Callback callback) {
        // Releasing any clip that is still playing keeps two notices from overlapping.
        stopPlayAudioNotice();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (callback != null) {
                callback.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> stopPlayAudioNotice());
        player.setOnErrorListener((mp, what, extra) -> {
            stopPlayAudioNotice();
            // Returning true marks the error as handled, so the completion listener is not called
            // after it.
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            stopPlayAudioNotice();
        }
    }

    public void stopPlayAudioNotice() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
