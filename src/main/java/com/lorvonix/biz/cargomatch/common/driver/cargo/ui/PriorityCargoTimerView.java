/*
 * Counts down to an expiry time inside a tip template and, at zero, shows an invalid tip instead
 * and tells a listener. setData works out the whole seconds left, formats them into timeStr with
 * setStrList, fills the template and starts tickRunnable through run. Each tick shows the prepared
 * text, posts itself again after a second, decrements seconds and rebuilds timeStr. Detaching
 * stops the countdown by clearing the handler and setting seconds to -1; attaching only notifies
 * the listener through onTimerViewAttach.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.PriorityCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class PriorityCargoTimerView extends LinearLayout implements IDynamicView {
    public static final String TAG = PriorityCargoTimerView.class.getSimpleName();
    private Context mContext;
    private TextView mTimeTv;
    private long seconds = 0;
    private boolean mIsMMSS;
    private String mTimeSplinter;
    private WidgetContent mWidgetContent;
    private String timeStr = "";
    /**
     * Position of the first "%" in the tip template, where the formatted time begins; getTimeStr
     * starts its colour here.
     */
    private int mIndex;
    /**
     * Expiry of the data last applied, kept as text; setData skips data with the same expiry
     * unless isRefreshTime is set.
     */
    private String mTimeStamp;
    private OnCountDownListener mOnCountDownListener;

    public PriorityCargoTimerView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_priority_cargo_view, this, true);
        mTimeTv = view.findViewById(R.id.tv_time);
        mIsMMSS = true;
        mTimeSplinter = mIsMMSS ? ":" : "分";
    }

    /**
     * Builds mm:ss from seconds into timeStr and zero-pads each part: 90 gives "01:30" and 0 gives
     * "00:00".
     */
    private void setStrList() {
        long second = seconds;
        int minute = (int) second / 60;
        int s = (int) second % 60;
        timeStr = "";
        if (minute > 0 && minute <= 9)
            timeStr += "0" + minute + mTimeSplinter;
        else if (minute > 9)
            timeStr += minute + mTimeSplinter;
        else
            timeStr += "00" + mTimeSplinter;
        if (s > 0 && s <= 9)
            timeStr += "0" + s;
        else if (s > 9)
            timeStr += s;
        else
            timeStr += "00";
        if (!mIsMMSS)
            timeStr += "秒";
    }

    private PriorityCargoTimer mTimerData;

    public void setData(PriorityCargoTimer timerData, boolean isRefreshTime) {
        mIndex = timerData.priorityFindCargoCountDownTips.indexOf("%");
        // Because of the early return, applying the same expiry again after a detach does nothing
        // unless isRefreshTime is true, so a restart needs that flag or a new expiry.
        if (isRefreshTime || TextUtils.isEmpty(mTimeStamp)
                || !mTimeStamp.equals(String.valueOf(timerData.priorityFindCargoCountDownExpiresTime))) {
            mTimerData = timerData;
        } else {
            return;
        }
        mTimeStamp = String.valueOf(mTimerData.priorityFindCargoCountDownExpiresTime);
        // Both times are truncated to whole seconds before subtracting: an expiry of 1,000,090,500
        // ms and a current time of 1,000,000,000 ms give 90.
        seconds = (mTimerData.priorityFindCargoCountDownExpiresTime / 1000) - (AdjustTime.get() / 1000);
        Ymmlog.i(TAG + "seconds", seconds + "");
        if (seconds > 0) {
            setStrList();
            mTimeTv.setText(getTimeStr(String.format(mTimerData.priorityFindCargoCountDownTips, timeStr)));
            Ymmlog.i(TAG + "timeStr", timeStr + "");
            // run only posts when no handler exists, so during a running countdown this call just
            // resets seconds and timeStr and the existing chain carries on.
            run(0);
        } else {
            mTimeTv.setText(mTimerData.priorityFindCargoInvalidTips);
            seconds = 0;
        }
    }

    private SpannableString getTimeStr(String tips) {
        SpannableString spannableString = new SpannableString(tips);
        // Colours from mIndex up to, but not including, the last three characters: "ab%scde"
        // filled with "01:30" gives "ab01:30cde" and a span from 2 to 7 that covers the time. No
        // span is set when the text is too short.
        if ((tips.length() - 3) > mIndex) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.cff5b00));
            spannableString.setSpan(span, mIndex, tips.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.mOnCountDownListener = onCountDownListener;
    }

    public void stopCountdown() {
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    public interface OnCountDownListener {

        void onCountDownFinish();

        void onTimerViewAttach();

    }

    private Handler tickHandler;

    private synchronized void run(long delayTime) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayTime);
        }

    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reaching zero clears the handler, shows the invalid tip and calls onCountDownFinish.
            if (seconds == 0) {
                stopCountdown();
                mTimeTv.setText(mTimerData.priorityFindCargoInvalidTips);
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }
            // The text shown is the timeStr prepared for the current seconds. The decrement and
            // setStrList that follow prepare the next tick, so the first tick from run(0) repeats
            // the text already set in setData.
            mTimeTv.setText(getTimeStr(String.format(mTimerData.priorityFindCargoCountDownTips, timeStr)));
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds -= 1;
            setStrList();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Attaching does not restart the countdown; the listener is told so it can supply the data
        // again.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void refreshLeftMargin(boolean hasLeftMargin) {

    }
}
