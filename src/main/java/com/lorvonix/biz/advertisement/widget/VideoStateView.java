/*
 * Overlays a video with panels for the states before playback, loading, error and replay, plus a
 * label showing the remaining play time. setMediaPlayer wires the player's buffering, completion
 * and error callbacks to setState. It also starts a background loop that posts the remaining
 * milliseconds to a main-thread handler once a second. A shared generation counter stops that
 * loop: each start and each detach increments it, any loop whose number no longer matches exits,
 * and reattaching starts a fresh loop.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.web.framework.utils.ThreadPoolUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoStateView extends RelativeLayout {
    private View mViewBefore;
    private View mViewLoading;
    private TextView mTvPercent;
    private ImageView mIvLoading;
    private ImageView mIvBefore;
    private View mViewError;
    private View mViewRetry;
    private TextView mTvTime;
    private int mCurrentState;
    private int mLastState;
    private MediaPlayer mMediaPlayer;
    private RotateAnimation mLoadingAnimation;
    /**
     * Written on the main thread and read by the pool thread, so it is volatile and each read sees
     * the latest value.
     */
    private volatile int mPollGeneration;


    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // arg1 carries the remaining milliseconds. For example, 17500 ms becomes 17 seconds
            // for Utils.calculateTime, and the label changes only when the formatted text is
            // non-empty.
            if (!TextUtils.isEmpty(Utils.calculateTime(msg.arg1 / 1000))) {
                mTvTime.setText(Utils.calculateTime(msg.arg1 / 1000));
            }
        }
    };

    public VideoStateView(Context context) {
        super(context);
        init();
    }

    public VideoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setMediaPlayer(final MediaPlayer mediaPlayer) {
        // A null player is ignored, so any earlier player and its listeners stay in place.
        if (mediaPlayer == null) {
            return;
        }
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
                // Below 100 percent, the loading panel appears only when it is not already showing
                // and the player is stopped. While the video plays, partial-buffer updates change
                // nothing.
                if (percent < 100) {
                    if (mCurrentState != State.LOADING && !mediaPlayer.isPlaying()) {
                        setState(State.LOADING);
                        mTvPercent.setText(percent + "%");
                    }
                } else {
                    if (mediaPlayer.isPlaying()){
                        // Clearing the animation leaves getAnimation null, so the next LOADING
                        // state starts the spinner again.
                        mIvLoading.clearAnimation();
                        setState(State.PLAY);
                    }
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                setState(State.RETRY);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                Log.e("kxl", "error: what:" + what + ",extra:" + extra);
                setState(State.ERROR);
                // Returning true marks the error as handled. By the MediaPlayer contract, the
                // completion callback then does not run, so the view stays in ERROR instead of
                // switching to RETRY.
                return true;
            }
        });
        // poll the remaining play time once a second and post it to the main thread
        startTimePolling();
    }

    /**
     * Polls until the player is replaced or the view is detached.
     */
    private void startTimePolling() {
        // Each call takes a new generation number, so only the newest loop matches, and any
        // earlier loop exits at its next check.
        final int generation = ++mPollGeneration;
        ThreadPoolUtil.getCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                while (generation == mPollGeneration) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Checking again after the sleep stops a loop that was replaced during the
                    // wait from posting stale time. With duration 30000 and position 12500, arg1
                    // is 17500.
                    if (generation == mPollGeneration && mMediaPlayer.isPlaying()) {
                        Message msg = Message.obtain(mMainHandler);
                        msg.arg1 = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
                        mMainHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling restarts only when a player has already been set, replacing the loop that the
        // detach stopped.
        if (mMediaPlayer != null) {
            startTimePolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The counter is bumped before the super call, so the pool loop ends within a second of
        // detaching.
        mPollGeneration++;
        super.onDetachedFromWindow();
    }


    private void init() {
        // The overlay starts hidden until a setState call makes it visible.
        setVisibility(GONE);
        inflate(getContext(), R.layout.advertisement_layout_video_state, this);
        initBeforeView();
        initLoadingView();
        initErrorView();
        initRetryView();
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 初始化视频播放前画面
     */
    private void initBeforeView() {
        mViewBefore = findViewById(R.id.view_before);
        mIvBefore = (ImageView) findViewById(R.id.iv_before);
    }

    /**
     * 初始化加载中View
     */
    private void initLoadingView() {
        mViewLoading = findViewById(R.id.view_loading);
        mTvPercent = (TextView) findViewById(R.id.tv_loading_percent);
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        // The spinner rotates about its own centre, one turn every 1.5 seconds, with no end.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        mIvLoading.setAnimation(animation);
        mLoadingAnimation = animation;
    }

    /**
     * 初始化错误重试view
     */
    private void initErrorView() {
        mViewError = findViewById(R.id.view_error);
        mViewError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Here PLAY only changes which panels are visible; the player itself is not
                // touched.
                setState(State.PLAY);
            }
        });
    }

    /**
     * 初始化播放完成重试view
     */
    private void initRetryView() {
        mViewRetry = findViewById(R.id.view_retry);
    }

    /**
     * 根据状态，显示不同画面
     *
     * @param state
     */
    public void setState(@State final int state) {
        // mLastState keeps the state from before this call.
        mLastState = mCurrentState;
        mCurrentState = state;
        Log.e("kxl", "state:" + state);
        switch (state) {
            case State.BEFORE:
                setVisibility(VISIBLE);
                mViewBefore.setVisibility(VISIBLE);
                mViewRetry.setVisibility(GONE);
                mViewError.setVisibility(GONE);
                mViewLoading.setVisibility(GONE);
                mTvTime.setVisibility(VISIBLE);
                break;
            case State.LOADING:
                setVisibility(VISIBLE);
                mViewLoading.setVisibility(VISIBLE);
                // The spinner is started only when no animation is attached, so repeated LOADING
                // calls do not restart a running rotation.
                if (mIvLoading.getAnimation() == null) {
                    mIvLoading.startAnimation(mLoadingAnimation);
                }
                mViewBefore.setVisibility(GONE);
                mViewError.setVisibility(GONE);
                mViewRetry.setVisibility(GONE);
                break;
            case State.ERROR:
                setVisibility(VISIBLE);
                mViewError.setVisibility(VISIBLE);
                mViewBefore.setVisibility(GONE);
                mViewRetry.setVisibility(GONE);
                mViewLoading.setVisibility(GONE);
                mTvTime.setVisibility(GONE);
                break;
            case State.RETRY:
                setVisibility(VISIBLE);
                mViewRetry.setVisibility(VISIBLE);
                mViewBefore.setVisibility(GONE);
                mViewError.setVisibility(GONE);
                mViewLoading.setVisibility(GONE);
                // This case needs a player set through setMediaPlayer. It shows the full duration
                // in seconds again after playback ends.
                mTvTime.setText(Utils.calculateTime(mMediaPlayer.getDuration() / 1000));
                break;
            case State.PLAY:
                // Off Wi-Fi, PLAY falls back to the before-playback screen. The recursive call
                // records BEFORE as the current state and PLAY as the last.
                if (NetworkUtil.isWifi(getContext())) {
                    mViewRetry.setVisibility(GONE);
                    mViewBefore.setVisibility(GONE);
                    mViewError.setVisibility(GONE);
                    mViewLoading.setVisibility(GONE);
                    mTvTime.setVisibility(VISIBLE);
                } else {
                    setState(State.BEFORE);
                }
                break;
        }
    }


    /**
     * A source-only marker with no value checks. PAUSE has no case in setState, so passing it only
     * records the state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int BEFORE = 1;
        int LOADING = 2;
        int ERROR = 3;
        int RETRY = 4;
        int PLAY = 5;
        int PAUSE = 6;
    }

    /**
     * 设置视频播放前图片
     * @param imageUrl
     */
    public void setFirstPageUrl(String imageUrl) {
        // An empty URL skips loading the cover image, but the before-playback screen is still
        // shown.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getContext()).load(imageUrl).into(mIvBefore);
        }
        setState(State.BEFORE);
    }

    /**
     * 设置视频标题时长
     * @param time
     */
    public void setVideoDuration(int time) {
        // Takes seconds, the same unit the handler passes after dividing by 1000.
        mTvTime.setText(Utils.calculateTime(time));
    }
}
