/*
 * Counts down in whole seconds to the timeStamp of a ShortCargoTimer, showing start text and the
 * remaining number, then switches to grey end text once zero is reached. setData computes the
 * remaining seconds and, when they are positive, calls run(0). run creates a Handler and posts
 * tickRunnable only if no Handler exists. Each tick then redraws, reposts itself a second later
 * and decrements seconds. The seconds and tickHandler fields are shared by setData, the tick and
 * stopCountdown, and the tick runs on the looper of the thread that first called run. Detaching
 * stops the loop, and nothing here restarts it on reattach.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.IDynamicView;

/**
 * 短途专线 的 timer view
 */
public class ShortDistanceTimerView extends LinearLayout implements IDynamicView {

    public static final String TAG = "ShortDistanceTimerView";

    /**
     * onCountDownFinish fires only from a tick that reaches zero, never when setData finds the
     * time already past. onTimerViewAttach fires on every attach.
     */
    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

    private ImageView mHeadView;
    private TextView mPreInfo;
    private TextView mTimeTv;
    private TextView mUnitTv;
    private ShortCargoTimer mTimerData;
    private String mTimeStamp;
    private String mTimeSplinter;
    private boolean mIsMMSS;


    private LinearLayout mBgLl;
    private Context mContext;
    private OnCountDownListener mOnCountDownListener;

    private WidgetContent mWidgetContent;

    public ShortDistanceTimerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_short_timer_view, this, true);
        mHeadView = root.findViewById(R.id.iv_header);
        mPreInfo = root.findViewById(R.id.tv_preinfo);
        mTimeTv = root.findViewById(R.id.tv_time);
        mUnitTv = root.findViewById(R.id.tv_unit);
        mBgLl = root.findViewById(R.id.ll_bg);
    }


    /**
     * Remaining whole seconds. The value is positive while counting, 0 when expired or when the
     * finish is due on the next tick, and -1 after stopCountdown.
     */
    private long seconds = 0;
    private String timeStr = "";

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The finish UI shows whether or not a listener is set, onCountDownFinish only when
            // one is. Either way, this tick posts nothing further.
            if (seconds == 0) {
                // timer结束，停止定时器，执行callback
                // Stopping first clears tickHandler, and the end shows before the listener is told,
                // so a setData call from inside onCountDownFinish, or a later one, can start and
                // show a fresh countdown through run.
                stopCountdown();
                mPreInfo.setTextColor(Color.parseColor("#999999"));
                mPreInfo.setText(mTimerData.endDescribe);

                mUnitTv.setVisibility(GONE);
                mTimeTv.setVisibility(GONE);
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }

            // Start text and colour are rewritten on every tick, so each frame restores them
            // regardless of what was shown before.
            mPreInfo.setTextColor(Color.parseColor("#0154FE"));
            mPreInfo.setText(mTimerData.startDescribe);

            mUnitTv.setVisibility(VISIBLE);
            mUnitTv.setText(mTimerData.shortCargoTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            // Reposting before the decrement means the shown value is the count before it drops.
            // With seconds = 3 the view shows 3, 2, 1 a second apart, and the fourth tick sees 0
            // and finishes, so 0 itself is never displayed.
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds--;
        }
    };
    private Handler tickHandler;

    private void setStrList() {

        int r = (int) seconds / 60;
        int h = (int) seconds % 60;
        timeStr = "";
        if (r > 0 && r <= 9) {
            timeStr += "0" + r + mTimeSplinter;
        } else if (r > 9) {
            timeStr += r + mTimeSplinter;
        } else {
            timeStr += "00" + mTimeSplinter;
        }
        if (h > 0 && h <= 9) {
            timeStr += "0" + h;
        } else if (h > 9) {
            timeStr += h;
        } else {
            timeStr += "00";
        }
        if (!mIsMMSS) {
            timeStr += "秒";
        }
    }

    public void setData(ShortCargoTimer data) {
        setData(data, false);
    }


    public void setData(ShortCargoTimer data, boolean isForce) {
        // Ignores a timeStamp equal to the last accepted one, so rebinding the same data neither
        // reloads the image nor restarts the count. After a detach, mTimeStamp is unchanged while
        // the loop is stopped, so resuming the same timer needs isForce set to true.
        if (!isForce && !TextUtils.isEmpty(mTimeStamp) && mTimeStamp.equals(String.valueOf(data.timeStamp))) {
            return;
        }
        mTimerData = data;
        mTimeStamp = String.valueOf(mTimerData.timeStamp);
        Ymmlog.i("ShortDistanceTimerViewloadUrl", mTimerData .imgUrlV2);
        ImageLoader.with(mContext).load(mTimerData.imgUrlV2).into(mHeadView);

        // Each value is divided by 1000 before subtracting, truncating both. For example,
        // timeStamp 125900 and AdjustTime.get() 120100 give 125 - 120 = 5.
        seconds = mTimerData.timeStamp/1000 - AdjustTime.get()/1000;
        Ymmlog.i("ShortDistanceTimerViewseconds", ""+seconds);

        // The first frame is drawn here so the number appears before any tick runs. If a loop is
        // already running, run(0) does nothing, and that loop carries on with the new seconds and
        // texts.
        if (seconds > 0) {
            mPreInfo.setTextColor(Color.parseColor("#0154FE"));
            mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            mPreInfo.setText(mTimerData.startDescribe);
            mUnitTv.setText(mTimerData.shortCargoTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            Ymmlog.i("ShortDistanceTimerViewtimeStr", ""+timeStr);

            mUnitTv.setVisibility(VISIBLE);
            mTimeTv.setVisibility(VISIBLE);
            // 初始化定时器
            run(0);
        } else {

                // Already expired: the end text shows at once and no finish callback is made here.
                // A tick still pending from an earlier setData would see seconds 0 and run the
                // finish path, listener included.
                mPreInfo.setTextColor(Color.parseColor("#999999"));
            mPreInfo.setText(mTimerData.endDescribe);

            mUnitTv.setVisibility(GONE);
            mTimeTv.setVisibility(GONE);
            seconds = 0;
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    /**
     * Clearing tickHandler is what allows a later run call to build a new Handler. While it stays
     * non-null, run refuses to post.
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
     * Posts only when no Handler exists, so calling it while a loop runs never starts a second
     * chain of ticks.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    /**
     * Stops the loop so that no tick updates views while the view is off the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // stop the background countdown
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {

        // Notifies before the superclass work. A listener wanting the count back can call
        // setData(data, true) from here.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void refreshLeftMargin(boolean isFirst) {

    }

}
