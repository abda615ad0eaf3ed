/*
 * Repeatedly shakes a target view until the user taps it once, after which the shaking stops for
 * good. Calls to start, cancel and clickVoice post START or CANCEL messages to a handler on the
 * main looper, and that handler starts or clears the animation. When an animation ends while the
 * loop is running, the listener posts the next START 5 seconds later. The tapped state is saved in
 * shared preferences, so later helpers read isUsed as true and never animate. setTargetView must
 * be called before START is handled, or the handler drops the message.
 */
package com.mb.cargomatch.common.cargo.list;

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

/**
 * 猜你想听(声音)抖动动画辅助类
 *
 */

public class VoiceShakeHelper {

    private static final String FILE_NAME = "SP_FILE_VoiceShakeHelper";
    private static final String KEY = "SP_KEY_VOICE";
    /**
     * This is the pause in milliseconds between shake rounds. One round is 11 plays of 200 ms,
     * about 2.2 s, so a full cycle is about 7.2 s.
     */
    private static final int DRUATION = 5 * 1000;
    private static final int START = 0;
    private static final int CANCEL = 1;

    private boolean isUsed;//List里面的物品图标，点击一次后，就认为用户知道该功能，后面就不再做动画

    /**
     * isShaking is true between the animation's start and end callbacks.
     */
    private boolean isShaking = false;
    /**
     * isRunning is true from a handled START until a handled CANCEL, and the repeat loop continues
     * only while it is set.
     */
    private boolean isRunning = false;

    private ShakeAnim shakeAnim;
    /**
     * The view is held softly, so it can be collected under memory pressure. The handler then
     * ignores all messages.
     */
    private SoftReference<View> mTargetView;

    public VoiceShakeHelper() {
        init();
    }

    private void init() {
        shakeAnim = new ShakeAnim();
        shakeAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isShaking = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShaking = false;

                if (isUsed) {
                    return;
                }

                //开启循环播放
                if (isRunning) {
                    // The next START is posted with a delay, so CANCEL can remove it with
                    // removeMessages before it fires.
                    animHandler.sendEmptyMessageDelayed(START, DRUATION);
                }
            }
        });

        //读取是否使用过，使用过则不再做动画
        isUsed = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), FILE_NAME, KEY, false);
    }

    public void start() {
        if (isUsed) {
            return;
        }
        // This guard avoids posting a second START while a round or the loop is already active.
        if (isShaking || isRunning) {
            return;
        }

        animHandler.sendEmptyMessage(START);
    }

    /**
     * 只能在可视周期内使用，否则会存在无效的情况
     */
    public void cancel() {
        if (isUsed) {
            return;
        }
        // Nothing is shaking or looping, so there is nothing to cancel.
        if (!(isShaking || isRunning)) {
            return;
        }

        animHandler.sendEmptyMessage(CANCEL);
    }

    public void setTargetView(View view) {
        mTargetView = new SoftReference<>(view);
    }

    public void clickVoice() {
        if (isUsed) {
            return;
        }

        // cancel() must run before isUsed is set, because cancel() returns early once isUsed is
        // true.
        cancel();
        isUsed = true;
        // The saved flag makes every later helper's init() load isUsed as true.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), FILE_NAME, KEY, isUsed);
    }

    private Handler animHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This check drops both START and CANCEL when the target view is missing or has been
            // collected.
            if (mTargetView == null || mTargetView.get() == null) {
                return;
            }

            switch (msg.what) {
                case START: {
                    if (isUsed) {
                        return;
                    }

                    // START during a running round does nothing. Otherwise the animation is
                    // started and isRunning turns the loop on.
                    if (!isShaking) {
                        if (mTargetView == null || mTargetView.get() == null) {
                            return;
                        }
                        mTargetView.get().startAnimation(shakeAnim);
                        isRunning = true;
                    }

                    break;
                }

                case CANCEL: {
                    // The animation is cleared only while it is actually playing.
                    if (mTargetView != null && mTargetView.get() != null && isShaking) {
                        mTargetView.get().clearAnimation();
                    }

                    if (isRunning) {
                        // Removing the pending delayed START stops the loop. Clearing isRunning
                        // also stops onAnimationEnd from posting another one.
                        animHandler.removeMessages(START);
                    }
                    isRunning = false;
                    break;
                }
            }
        }
    };

    /**
     * The animation rocks the view back and forth around its centre, using the view size recorded
     * in initialize.
     */
    private static class ShakeAnim extends Animation {
        private int mWidth, mHeight;

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            mWidth = width;
            mHeight = height;

            // Timing is set in initialize, which runs when the animation is first applied to a
            // view. repeatCount 10 means 11 plays of 200 ms each.
            setDuration(200);
            setRepeatCount(10);
            setInterpolator(new LinearInterpolator());
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The angle is 20·sin(2πt) degrees with t rising linearly from 0 to 1. It goes 0, +20
            // at t=0.25, 0 at 0.5, −20 at 0.75 and back to 0, which is one wobble per play. The
            // pivot uses integer halves of the width and height.
            t.getMatrix().setRotate((float) (20 * Math.sin(2 * interpolatedTime * Math.PI)),
                    mWidth / 2, mHeight / 2);
            super.applyTransformation(interpolatedTime, t);
        }
    }
}
