/*
 * Shows a countdown to a deadline timestamp beside an empty spacer, over a background image that
 * Glide loads and that also sets the view's size. setData stores the timer data. If the view is
 * attached, start then posts tickRunnable on a Handler. Each tick reloads the image, writes the
 * remaining mm:ss from getTimeStr and posts itself again one second later until the deadline has
 * passed. Attaching calls start and detaching calls stopCountdown, so a view that got data while
 * detached starts counting once it is attached.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.PriorityCargoNewTimer;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;

public class PriorityCargoNewTimerView extends LinearLayout implements IDynamicView {
    public static final String TAG = PriorityCargoTimerView.class.getSimpleName();
    private TextView mTimeTv;
    private boolean mIsMMSS;
    private String mTimeSplinter;
    private PriorityCargoNewTimer mTimerData;
    private DynamicWidget mDynamicWidget;
    private Handler tickHandler;

    public PriorityCargoNewTimerView(Context context, DynamicWidget dynamicWidget) {
        super(context);
        this.mDynamicWidget = dynamicWidget;
        setOrientation(HORIZONTAL);
        View space = new View(getContext());
        // The spacer and the time text both have zero width and weight 1, so each gets half the
        // row and the text is centred in the right half.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.weight = 1;
        space.setLayoutParams(lp1);
        addView(space);

        mTimeTv = new TextView(getContext());
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp5.weight = 1;
        mTimeTv.setLayoutParams(lp5);
        mTimeTv.setGravity(Gravity.CENTER);
        mTimeTv.setTextSize(12);
        mTimeTv.setTextColor(Color.parseColor("#FF5B00"));
        mTimeTv.setPadding(DensityUtil.dip2px(getContext(), 10), 0, 0, 0);
        addView(mTimeTv);
        // The mode is fixed to mm:ss here, so the separator is ":" and getTimeStr never adds the 秒
        // suffix.
        mIsMMSS = true;
        mTimeSplinter = mIsMMSS ? ":" : "分";
    }

    /**
     * Returns null once nowTimeStamp is past mTimerData.timeStamp, which blanks the text;
     * otherwise it works from the whole seconds left, truncated. For example, 125,400 ms left
     * gives 125 s, which is 2 min 5 s and prints as "02:05"; minutes above 99 print without
     * padding, such as "120:00".
     */
    private String getTimeStr(long nowTimeStamp) {
        StringBuilder timeStr = new StringBuilder();
        if (nowTimeStamp > mTimerData.timeStamp) {
            return null;
        }
        long timeRemaining = (mTimerData.timeStamp - nowTimeStamp) / 1000;
        int minutes = (int) (timeRemaining / 60);
        int seconds = (int) (timeRemaining % 60);

        if (minutes > 0 && minutes <= 9)
            timeStr.append("0").append(minutes);
        else if (minutes > 9)
            timeStr.append(minutes);
        else
            timeStr.append("00");
        timeStr.append(mTimeSplinter);
        if (seconds > 0 && seconds <= 9)
            timeStr.append("0").append(seconds);
        else if (seconds > 9)
            timeStr.append(seconds);
        else
            timeStr.append("00");
        if (!mIsMMSS)
            timeStr.append("秒");
        return timeStr.toString();
    }

    public void setData(PriorityCargoNewTimer timerData) {
        // Replaces the stored data only when none is held yet or when its JSON form differs; equal
        // JSON keeps the old object, which displays the same.
        if (mTimerData == null || !JsonUtil.toJson(mTimerData).equals(JsonUtil.toJson(timerData))) {
            mTimerData = timerData;
        }
        // While detached, counting waits for onAttachedToWindow, which calls start.
        if (mTimerData != null && isAttachedToWindow()) {
            start();
        }
    }

    public synchronized void start() {
        if (mTimerData == null) {
            setVisibility(GONE);
            return;
        }
        if (tickHandler == null) {
            tickHandler = new Handler();
        }
        // Removing any pending tick first keeps a single tick chain when start is called again
        // from both setData and attach.
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.post(tickRunnable);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimerData == null) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            long nowTimeStamp = AdjustTime.get();
            // The image is reloaded on every tick: imgUrl while time remains and logoImgUrl from
            // the deadline on, each resolved through ConfigUtil.getFileServerUrl.
            Glide.with(getContext())
                    .load(ConfigUtil.getFileServerUrl((nowTimeStamp >= mTimerData.timeStamp) ? mTimerData.logoImgUrl : mTimerData.imgUrl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (mDynamicWidget != null && resource != null) {
                                ViewGroup.LayoutParams params = getLayoutParams();
                                // The width in dp keeps the image's aspect ratio at the widget
                                // height, using integer division: a 200x50 image at height 20
                                // gives 80 dp.
                                int width = resource.getIntrinsicWidth() * mDynamicWidget.height / resource.getIntrinsicHeight();
                                params.width = DensityUtil.dip2px(getContext(), width);
                                params.height = DensityUtil.dip2px(getContext(), mDynamicWidget.height);
                                setLayoutParams(params);
                            }
                            setBackground(resource);
                        }
                    });
            String timeStr = getTimeStr(nowTimeStamp);
            mTimeTv.setText(timeStr);
            // The tick at exactly the deadline shows "00:00" and still posts again; the next tick,
            // past the deadline, gets null text and ends the chain.
            if (nowTimeStamp <= mTimerData.timeStamp) {
                tickHandler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    public void stopCountdown() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            // Clearing the handler makes the next start build a fresh one.
            tickHandler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        start();
        super.onAttachedToWindow();
    }

    @Override
    public void refreshLeftMargin(boolean hasLeftMargin) {

    }
}
