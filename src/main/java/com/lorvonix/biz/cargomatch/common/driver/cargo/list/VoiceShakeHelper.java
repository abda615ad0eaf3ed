/*
 * Shakes a target view over and over to point the user at the voice feature, until the user taps
 * voice once. That tap is stored in SharedPreferences, so the shaking stays off in later sessions.
 * A handler on the main looper starts or clears the animation, and each time the animation ends
 * the next start is queued DRUATION ms later. setTargetView must be called before start, because
 * messages are dropped while there is no target view or it has been collected.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;

import java.lang.ref.SoftReference;

public class VoiceShakeHelper {

    /**
     * The pause in milliseconds between one shake burst and the next.
     */
    private final static int DRUATION = 5000;
    private static final String FILE_NAME = "SP_FILE_VoiceShakeHelper";
    private static final String KEY = "SP_KEY_VOICE";
    private static final int START = 0;
    private static final int CANCEL = 1;

    private ShakeAnim shakeAnim;
    private boolean isUsed;
    /**
     * A soft reference, so the view can be collected; the handler checks for null before each use.
     */
    private SoftReference<View> mTargetView;
    /**
     * A START that onAnimationEnd queues after cancel() is dropped because of this flag, until
     * start() clears it again.
     */
    private boolean isCancelled;

    private Handler animHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mTargetView == null || mTargetView.get() == null) {
                return;
            }
            switch (msg.what) {
                case START:
                    // The flags are checked when the message is delivered, since they can change
                    // after it was sent.
                    if (isUsed || isCancelled) {
                        return;
                    }
                    mTargetView.get().startAnimation(shakeAnim);
                    break;
                case CANCEL:
                    mTargetView.get().clearAnimation();
                    break;
            }
        }
    };

    public VoiceShakeHelper() {
        init();
    }

    private void init() {
        shakeAnim = new ShakeAnim();
        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isUsed) {
                    return;
                }
                // One burst lasts 200 ms × (10 repeats + 1) = 2200 ms, then a 5000 ms pause
                // follows before the next burst.
                animHandler.sendEmptyMessageDelayed(START, DRUATION);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Read once at construction, with false as the default; afterwards only clickVoice changes
        // it.
        isUsed = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), FILE_NAME, KEY, false);
    }

    public void start() {
        if (isUsed) {
            return;
        }
        isCancelled = false;
        animHandler.sendEmptyMessage(START);
    }

    public void cancel() {
        if (isUsed) {
            return;
        }
        isCancelled = true;
        // Drops any delayed START still pending, so the shaking does not resume after being
        // cancelled.
        animHandler.removeMessages(START);
        animHandler.sendEmptyMessage(CANCEL);
    }

    public void setTargetView(View aView) {
        mTargetView = new SoftReference<>(aView);
    }

    public void clickVoice() {
        if (isUsed) {
            return;
        }
        // cancel() has to run before isUsed is set, because cancel returns early once isUsed is
        // true.
        cancel();
        isUsed = true;
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), FILE_NAME, KEY, isUsed);

    }


    private static class ShakeAnim extends Animation {

        private int mWidth, mHeight;

        public ShakeAnim() {
            super();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            mWidth = width;
            mHeight = height;
            // Fixing the timing here gives every run 200 ms with linear timing, repeated 10 times.
            this.setDuration(200);
            this.setRepeatCount(10);
            this.setInterpolator(new LinearInterpolator());
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Swing up to 20 degrees either way around the view centre
            float factor = (float) (Math.sin(2 * Math.PI * interpolatedTime) * 20);
            // For example, interpolatedTime 0.25 gives 20°, 0.75 gives -20°, and 0 and 0.5 give
            // 0°, so each run is one full swing both ways.
            t.getMatrix().setRotate(factor, mWidth / 2, mHeight / 2);
            super.applyTransformation(interpolatedTime, t);
        }
    }

}
