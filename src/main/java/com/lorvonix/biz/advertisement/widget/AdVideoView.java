/*
 * Plays the ad video through a muted MediaPlayer. setVideoUri must give it a source before start.
 * The first start prepares asynchronously and plays on Wi-Fi once prepared. Each later start on
 * Wi-Fi resets the player, sets the source again, prepares it, and plays only after seeking back
 * to 0. Surface callbacks attach the display and report to DefaultAdHandle how long the surface
 * lived, using the ad from setAdvertisement. VideoStateView shares the player and receives state
 * codes and the duration.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.lib.util.NetworkUtil;

import java.io.IOException;

/**
 * Muted video player drawn on a SurfaceView. Playback starts when the surface is created, if the
 * player is prepared and on Wi-Fi, and rewinds when it is destroyed.
 */
public class AdVideoView extends RelativeLayout {
    private MediaPlayer mMediaPlayer;
    private String mVideoUrl;
    /**
     * Set once the first prepare completes; after that, start takes the reset-and-reprepare
     * branch.
     */
    private boolean isPrepared;
    /** True while the player holds a prepared source that the surface may start. */
    private boolean isReady;
    private SurfaceView mSv;
    private VideoStateView mViewState;

    private Advertisement mAd;
    /**
     * Timestamp in milliseconds taken at surface creation; subtracted on destruction to give the
     * reported duration.
     */
    private long time;

    public void setAdvertisement(Advertisement advertisement) {
        mAd = advertisement;
    }

    public AdVideoView(Context context) {
        super(context);
        init();
        // init must run first, because initMediaPlayer uses the SurfaceView and state view it
        // finds.
        initMediaPlayer();
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initMediaPlayer();
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initMediaPlayer();
    }

    private void init() {
        inflate(getContext(), R.layout.advertisement_view_video, this);
        mSv = (SurfaceView) findViewById(R.id.sv_video);
        mViewState = (VideoStateView) findViewById(R.id.view_state);
    }

    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mSv.getHolder().addCallback(new SurfaceHolder.Callback2() {
            @Override
            public void surfaceRedrawNeeded(@NonNull SurfaceHolder holder) {

            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                mMediaPlayer.setDisplay(holder);
                // Playback starts here only if a prepared source exists, so a surface created
                // during a re-prepare does not start the player early.
                if (isReady && NetworkUtil.isWifi(getContext())) {
                    mMediaPlayer.start();
                }
                time = System.currentTimeMillis();
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Rewinds and pauses when the surface goes away. The reported duration is the time
                // since surfaceCreated: a surface created at t=1000 and destroyed at t=16000
                // reports 15000.
                mMediaPlayer.seekTo(0);
                mMediaPlayer.pause();
                long duration = System.currentTimeMillis() - time;
                DefaultAdHandle.getInstance().reportVideoDuration(mAd, duration);
            }
        });
        mViewState.setMediaPlayer(mMediaPlayer);
        mMediaPlayer.setVolume(0, 0);
    }

    public void setVideoUri(String uri) {
        try {
            // On IOException the URL is cleared, which makes start() return at once.
            mMediaPlayer.setDataSource(getContext(), Uri.parse(uri));
            mVideoUrl = uri;
        } catch (IOException e) {
            e.printStackTrace();
            mVideoUrl = null;
        }
    }

    public void setFirstPage(String firstPageUrl) {
        mViewState.setFirstPageUrl(firstPageUrl);
    }

    public void start() {
        // Start does nothing while the video is playing or when no source URL is set.
        if (mMediaPlayer.isPlaying() || TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        if (!isPrepared) {
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isPrepared = true;
                    isReady = true;
                    if (NetworkUtil.isWifi(getContext())) {
                        mViewState.setState(5);
                        mMediaPlayer.start();
                    }
                    // Duration is passed in whole seconds, with integer division; 15400 ms becomes
                    // 15.
                    mViewState.setVideoDuration(mMediaPlayer.getDuration() / 1000);
                }
            });
        } else {
            // Later starts reset the player, prepare asynchronously, and play only after seeking
            // back to 0.
            if (NetworkUtil.isWifi(getContext())) {
                mViewState.setState(5);
                // Cleared so the surface callback cannot start the player while it re-prepares.
                isReady = false;
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        isReady = true;
                        mMediaPlayer.seekTo(0);
                    }
                });
                try {
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(mVideoUrl);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The seek in onPrepared triggers this listener, which starts playback. Off Wi-Fi,
                // a later start does nothing.
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        mMediaPlayer.start();
                    }
                });
            }
        }
    }

    public boolean isCreating() {
        // A missing holder is treated as still creating.
        if (mSv.getHolder() == null) {
            return true;
        } else {
            return mSv.getHolder().isCreating();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mViewState.setState(6);
            mMediaPlayer.pause();
        }
    }

    /**
     * The player is released but not recreated, so no later call can play.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
