/*
 * Shows a splash-ad skip button that can also count down the seconds before the ad ends on its
 * own. startTimer posts a task on a handler. The task shows the remaining seconds, decrements
 * them, and reposts itself every second. At zero it reports countTimeOver to the listener, hides
 * the ad, and resets the count. A tap reports skip instead, and detaching from the window cancels
 * the timer; without countdown, start and cancel do nothing.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;

public class SplashTimerTextView extends TextView implements View.OnClickListener {

    private boolean mNeedCountDown = false;//是否需要 countdown功能

    /**
     * The runnable checks this flag so that a cancelled timer stops without updating the text or
     * posting itself again.
     */
    private boolean mCancleTimer = true;//标志 是否主动取消定时器
    private Context mContext;
    private int mTextColor = 0xffb3b3b3;

    private SplashTextListener mSplashTextListener;
    private int mCurTimer = AD_SHOW_MIN_TIME;
    private static final int AD_SHOW_MIN_TIME = 3;
    /**
     * The handler is bound to the looper of the thread that creates the view, so the task's
     * setText calls run on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // With a show time of 3, the text reads 3, 2 and 1 at zero, one and two seconds, and
            // the zero check fires at three seconds.
            if (mCurTimer == 0) {
                if (mSplashTextListener != null) {
                    mSplashTextListener.countTimeOver();
                    hideAdView();
                }
                cancleTimer();
                return;
            }
            if (mCancleTimer) {
                return;
            }
            setText(mContext.getString(R.string.splash_count_down_skip,String.valueOf(mCurTimer)));
            mCurTimer--;
            mHandler.postDelayed(mTask, 1000);
        }
    };
    private int mInitShowTime = AD_SHOW_MIN_TIME;//用户初始化设置动画显示时间
    private static final int SPLASH_PLAY_TIME = 3 * 1000;

    public void startTimer() {
        if (mNeedCountDown) {
            mCancleTimer = false;
            mHandler.post(mTask);
        }
    }

    public void cancleTimer() {
        if (mNeedCountDown) {
            // The count is reset to the configured time, so a later startTimer counts the full
            // length again.
            mCurTimer = mInitShowTime;
            mHandler.removeCallbacks(mTask);
            mCancleTimer = true;
        }
    }

    public void setShowTime(int time) {
        // Values are clamped to a minimum: 1 becomes 3 and 5 stays 5. The text only picks up the
        // new value on attach or on the next tick, so call this before the view is attached.
        mCurTimer = mInitShowTime = Math.max(time, AD_SHOW_MIN_TIME);
    }


    public SplashTimerTextView(Context context, boolean needCountDown, SplashTextListener splashTextListener) {
        super(context);
        mContext = context;
        mNeedCountDown = needCountDown;
        mSplashTextListener = splashTextListener;
        init();
    }

    private void init() {
        setTextColor(mTextColor);
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.advertisement_splash_timer_bg));
        setPadding(Utils.dp2px(5), Utils.dp2px(3), Utils.dp2px(5), Utils.dp2px(3));
        setOnClickListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mNeedCountDown) {
            setText(mContext.getString(R.string.splash_count_down_skip, String.valueOf(mCurTimer)));
        } else {
            setText(mContext.getString(R.string.splash_skip));
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancleTimer();
    }

    @Override
    public void onClick(View v) {
        if (mSplashTextListener != null) {
            mSplashTextListener.skip();
            hideAdView();
        }
    }

    //隐藏 splash 广告view
    private void hideAdView() {
        // Both this view and its parent container are hidden, so the whole ad area disappears
        // after either callback.
        try {
            setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface SplashTextListener {
        void countTimeOver();

        void skip();
    }
}
