/*
 * Counts down in whole seconds to the timeStamp of a ShortFamiliarTimer, showing timerDesc with
 * the remaining number, then the grey timerOutDesc once zero is reached. setData derives the
 * remaining seconds and, when they are positive, calls run(0). run creates a Handler and posts
 * tickRunnable only if none exists, and each tick redraws, reposts after a second and decrements.
 * The setData, tick and stopCountdown paths share the seconds and tickHandler fields. Detaching
 * the view stops the loop, and only a forced setData or a new timeStamp starts it again.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.IDynamicView;

/**
 * 倒计时 timer view
 */
public class ShortFamiliarTimerView extends LinearLayout implements IDynamicView {

    public static final String TAG = "ShortFamiliarTimerView";

    /**
     * onCountDownFinish comes only from a tick that hits zero, not from setData finding the time
     * past. onTimerViewAttach comes on each attach.
     */
    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

    private ImageView mHeadView;
    private TextView mPreInfo;
    private TextView mTimeTv;
    private TextView mUnitTv;
    private ShortFamiliarTimer mTimerData;
    private String mTimeStamp;
    private String mTimeSplinter;
    private boolean mIsMMSS;


    private Context mContext;
    private OnCountDownListener mOnCountDownListener;

    private WidgetContent mWidgetContent;

    public ShortFamiliarTimerView(Context context) {
        this(context, null);
    }

    /**
     * The chained constructors allow inflation from XML as well as creation in code. All of them
     * end in init, which inflates the layout into this view.
     */
    public ShortFamiliarTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortFamiliarTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_short_familiar_timer_view, this, true);
        mHeadView = root.findViewById(R.id.iv_header);
        mPreInfo = root.findViewById(R.id.tv_preinfo);
        mTimeTv = root.findViewById(R.id.tv_time);
        mUnitTv = root.findViewById(R.id.tv_unit);
    }


    /**
     * Positive while counting, 0 once expired or when the finish is due on the next tick, and -1
     * after stopCountdown.
     */
    private long seconds = 0;
    private String timeStr = "";

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The finish UI shows whether or not a listener is set, onCountDownFinish only when
            // one is. Either way, no further tick is posted.
            if (seconds == 0) {
                // timer结束，停止定时器，执行callback
                // Stopping first clears tickHandler, and the timed-out text shows before the
                // listener is told, so setData called from onCountDownFinish, or later, can start
                // and show a new loop.
                stopCountdown();
                mPreInfo.setTextColor(Color.parseColor("#999999"));
                mPreInfo.setText(mTimerData.timerOutDesc);

                mUnitTv.setVisibility(GONE);
                mTimeTv.setVisibility(GONE);
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }

            // Both colours are reapplied each tick, so every frame redraws them in the counting
            // blue.
            mPreInfo.setTextColor(Color.parseColor("#0154FE"));
            mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            mPreInfo.setText(mTimerData.timerDesc);

            mUnitTv.setVisibility(VISIBLE);
            mUnitTv.setText(mTimerData.shortFamiliarTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            // Reposting comes before the decrement, so seconds = 2 shows 2 then 1, and the third
            // tick sees 0 and finishes.
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds--;
        }
    };
    private Handler tickHandler;

    public void setData(ShortFamiliarTimer data) {
        setData(data, false);
    }


    public void setData(ShortFamiliarTimer data, boolean isForce) {
        // An unchanged timeStamp is ignored unless forced. After a detach the loop is stopped but
        // mTimeStamp remains, so the same timer resumes only with isForce set to true.
        if (!isForce && !TextUtils.isEmpty(mTimeStamp) && mTimeStamp.equals(String.valueOf(data.timeStamp))) {
            return;
        }
        mTimerData = data;
        mTimeStamp = String.valueOf(mTimerData.timeStamp);

        Ymmlog.i("ShortFamiliarTimerViewloadUrl", mTimerData.timerImgUrl);
        ImageLoader.with(mContext).load(mTimerData.timerImgUrl).into(mHeadView);

        // Truncating each side separately can undercount. For example, timeStamp 60999 and
        // AdjustTime.get() 59001 give 60 - 59 = 1, although nearly 2 seconds remain.
        seconds = mTimerData.timeStamp/1000 - AdjustTime.get()/1000;
        Ymmlog.i("ShortFamiliarTimerViewseconds", ""+seconds);
        // The number is drawn here before the first tick. If a loop is already running, run(0) is
        // a no-op and that loop continues with the new values.
        if (seconds > 0) {
            mPreInfo.setTextColor(Color.parseColor("#0154FE"));
            mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            mPreInfo.setText(mTimerData.timerDesc);
            mUnitTv.setText(mTimerData.shortFamiliarTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            Ymmlog.i("ShortFamiliarTimerViewtimeStr", ""+timeStr);
            mUnitTv.setVisibility(VISIBLE);
            mTimeTv.setVisibility(VISIBLE);
            // 初始化定时器
            run(0);
        } else {
            // Shows the timed-out state directly, without calling onCountDownFinish. A tick left
            // pending from earlier would find 0 and call it.
            mPreInfo.setTextColor(Color.parseColor("#999999"));
            mPreInfo.setText(mTimerData.timerOutDesc);
            mUnitTv.setVisibility(GONE);
            mTimeTv.setVisibility(GONE);
            seconds = 0;
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    /**
     * Nulling tickHandler is what allows run to create a new Handler later.
     */
    public void stopCountdown() {
        seconds = -1;
        // stop the background countdown
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }

    }

    /**
     * The null check keeps the number of pending tick chains at one or fewer.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    /**
     * No tick touches the views once the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        // stop the background countdown
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {

        // Runs before the superclass attach work. Calling setData(data, true) here restarts a
        // stopped count.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void refreshLeftMargin(boolean isFirst) {

    }
}
