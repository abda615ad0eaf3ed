/*
 * Plays one audio URL at a time through a shared MediaPlayer and pauses the notification queue
 * while it plays. Starting a new clip stops the old one, and the caller's IMediaAction hears when
 * playback starts and ends.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.lorvonix.lib.tts.TtsHelper;

import java.io.IOException;

public class MediaPlayerHelper {
    private MediaPlayer mMediaPlayer;

    /**
     * Set true as soon as play begins, so it also reads true while the clip is still preparing.
     */
    private boolean isPlaying = false;

    private static final class Holder{
        private static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();
    }

    private MediaPlayerHelper(){

    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public interface IMediaAction {

        void onMediaPlayerPreAction();

        void onMediaPlayComplete();

    }

    public static MediaPlayerHelper getInstance(){
        return Holder.INSTANCE;
    }

    public synchronized void play(final Context context, String url, final IMediaAction action){
        // Stops any clip first, so only one player exists at a time.
        stop();
        isPlaying = true;

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();

        try {
            mMediaPlayer.setDataSource(context, Uri.parse(url));
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = false;
            // A bad data source returns without calling either IMediaAction method.
            return;
        }
        mMediaPlayer.prepareAsync();//异步加载
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                NotificationQueue.INSTANCE.pause();
                TtsHelper.INSTANCE.stop();

                mMediaPlayer.start();

                // The caller is told only after the queue is paused, speech is stopped and
                // playback has started.
                action.onMediaPlayerPreAction();
            }
        });

        /*文件播放结束后的回调*/
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the player still held in the field resets shared state; one replaced by a
                // newer play call is just released and reported complete.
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

    public void stop(){
        try {
            isPlaying = false;
            // Releases any current player, including one still preparing. Any exception is swallowed.
            if(mMediaPlayer!=null){
                // The queue is resumed here only when the clip was actually playing, since
                // onPrepared pauses it only when playback starts.
                if(mMediaPlayer.isPlaying()){
                    mMediaPlayer.stop();

                    NotificationQueue.INSTANCE.resume();
                }

                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
