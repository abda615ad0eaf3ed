/*
 * Shows a minutes:seconds countdown in a TextView. A Handler re-posts one Runnable every second to
 * drive it. Callers pass an end time through setColdData, setGoodCargoFastCarData or setData.
 * setData turns that time into remaining seconds, styles and sizes the view for the cold-cargo or
 * good-cargo type, and starts the tick loop. Each tick shows the string setStrList prepared,
 * schedules the next tick, decrements the count and rebuilds the string. Detaching stops the loop;
 * attaching only notifies the listener, which must call setData again to resume.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CountdownInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;

import java.util.concurrent.ConcurrentHashMap;

public class QuoteCargoTimerView extends TextView {
    /**
     * UP_LEFT and DOWN_RIGHT both count as cold-cargo types; DOWN_RIGHT only changes the size and
     * the background drawable.
     */
    public static final int UP_LEFT = 1;
    public static final int DOWN_RIGHT = 2;
    public static final int GOOD_CARGO = 3;

    /**
     * Remaining whole seconds; stopCountdown sets it to -1, which setStrList renders as 00:00.
     */
    private long seconds = 0;
    private OnCountDownListener mOnCountDownListener;
    private int mType;
    private String timeStr = "";
    /**
     * Non-null only while a tick chain is scheduled; run uses it as the guard against starting a
     * second chain.
     */
    private Handler tickHandler;
    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {

            // At zero no further tick is posted. The handler is released; the listener is told
            // only when a listener is set.
            if (seconds == 0) {
                stopCountdown();
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }
            // Starting from 3, setData shows 00:03, then ticks show 00:03, 00:02 and 00:01 at 0, 1
            // and 2 seconds, and the tick at 3 seconds finds zero and stops; 00:00 is set only
            // when setData receives an expired time.
            QuoteCargoTimerView.this.setText(QuoteCargoTimerView.this.timeStr);
            // The next tick is posted before the decrement, and it reads the count left after the
            // decrement below.
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds--;
            setStrList();
        }
    };


    public QuoteCargoTimerView(Context context) {
        super(context);
    }

    public QuoteCargoTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteCargoTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Divides the cold cargo end time by 1000 and uses the cached logo found under
     * cargoLogo.getKey() when there is one. A missing message or coldCargo leaves the view
     * unchanged.
     */
    public void setColdData(int type, ConcurrentHashMap<String, Bitmap> bitmapCache, SubscribeMessage subscribeMessage) {
        if (subscribeMessage == null || subscribeMessage.coldCargo == null) {
            return;
        }
        ColdCargo coldCargo = subscribeMessage.coldCargo;
        Bitmap bitmap = null;
        if (bitmapCache != null && coldCargo.cargoLogo != null) {
            bitmap = bitmapCache.get(coldCargo.cargoLogo.getKey());
        }
        setData(type, bitmap, coldCargo.coldCargoCountDownEndTime / 1000);
    }

    /**
     * Same flow as setColdData, but it reads countdownInfo and its countdownLogo.
     */
    public void setGoodCargoFastCarData(int type, ConcurrentHashMap<String, Bitmap> bitmapCache, SubscribeMessage subscribeMessage) {
        if (subscribeMessage == null || subscribeMessage.countdownInfo == null) {
            return;
        }
        CountdownInfo countdownInfo = subscribeMessage.countdownInfo;
        Bitmap bitmap = null;
        if (bitmapCache != null && countdownInfo.countdownLogo != null) {
            bitmap = bitmapCache.get(countdownInfo.countdownLogo.getKey());
        }
        setData(type, bitmap, (countdownInfo.countdownEndTime / 1000));

    }

    /**
     * Type 0 matches neither style branch, so only the text, the visibility and the countdown
     * change.
     */
    public void setData(long seconds) {
        setData(0, null, seconds);
    }

    public void setData(int type, Bitmap bitmap, long seconds) {
        this.mType = type;
        // For example, an end of 1,000,125 with AdjustTime.get()/1000 at 1,000,000 leaves 125
        // seconds, shown as 02:05.
        this.seconds = seconds - (AdjustTime.get() / 1000);
        // Styling runs only for a positive count and is never reset, so a later call with another
        // type keeps the earlier look.
        if (isColdCargoType() && this.seconds > 0) {
            setPadding(0, 0, DensityUtil.dip2px(getContext(), 8), 0);
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setTextColor(Color.parseColor("#FFFFFF"));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            if (bitmap != null) {
                Drawable drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                setColdParams(drawable);
            } else {
                setColdParams(getColdDrawable());
            }
        } else if (isGoodCargoFastCarType() && this.seconds > 0) {
            setIncludeFontPadding(false);
            setPadding(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setTextColor(Color.parseColor("#6E281C"));
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            if (bitmap != null) {
                Drawable drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                setGoodCargoFastCarParams(drawable);
            } else {
                setGoodCargoFastCarParams(getGoodCargoDrawable());
            }
        }
        // A repeated call while ticking starts no second chain, because run skips when tickHandler
        // is set; the running chain simply picks up the new count.
        if (this.seconds > 0) {
            setVisibility(VISIBLE);
            setStrList();
            setText(this.timeStr);
            run(0);
        } else {
            setVisibility(GONE);
            // Clamps a negative remainder to zero so the text reads 00:00.
            this.seconds = 0;
            setStrList();
            setText(this.timeStr);
        }
    }

    private boolean isColdCargoType() {
        return mType == UP_LEFT || mType == DOWN_RIGHT;
    }

    private boolean isGoodCargoFastCarType() {
        return mType == GOOD_CARGO;
    }

    /**
     * Writes width and height into the view's existing layout params, so the view must already
     * have them. A null drawable keeps the current background.
     */
    private void setColdParams(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = getColdWidth();
        layoutParams.height = getColdHeight();
        setLayoutParams(layoutParams);
    }

    private void setGoodCargoFastCarParams(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = getGoodCargoWidth();
        layoutParams.height = getGoodCargoHeight();
        setLayoutParams(layoutParams);
    }

    private int getGoodCargoWidth() {
        return ConvertUtil.dp2px(110);
    }

    private int getGoodCargoHeight() {
        return ConvertUtil.dp2px(17);
    }

    /**
     * DOWN_RIGHT gets 105 by 21 dp and the end-time background; UP_LEFT gets 100 by 17 dp.
     */
    private int getColdWidth() {
        int defaultWidth = ConvertUtil.dp2px(100);
        if (mType == DOWN_RIGHT) {
            defaultWidth = ConvertUtil.dp2px(105);
        }
        return defaultWidth;
    }

    private int getColdHeight() {
        int defaultHeight = ConvertUtil.dp2px(17);
        if (mType == DOWN_RIGHT) {
            defaultHeight = ConvertUtil.dp2px(21);
        }
        return defaultHeight;
    }

    private Drawable getColdDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_cold_transport_start_time);
        if (mType == DOWN_RIGHT) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_cold_transport_end_time);
        }
        return drawable;
    }

    private Drawable getGoodCargoDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_good_cargo_fast_car_countdown);
        return drawable;
    }

    private void setStrList() {
        // The cast applies to seconds before dividing. For 605 this gives min 10 and sec 5, so the
        // string is 10:05. Minutes above 99 print all their digits, and a zero or negative part
        // becomes 00.
        int min = (int) seconds / 60;
        int sec = (int) seconds % 60;
        this.timeStr = "";
        // 设置分钟
        if (min > 0 && min <= 9) {
            this.timeStr += "0" + min + ":";
        } else if (min > 9) {
            this.timeStr += min + ":";
        } else {
            this.timeStr += "00:";
        }

        // 设置秒
        if (sec > 0 && sec <= 9) {
            this.timeStr += "0" + sec;
        } else if (sec > 9) {
            this.timeStr += sec;
        } else {
            this.timeStr += "00";
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.mOnCountDownListener = onCountDownListener;
    }

    public interface OnCountDownListener {
        void onCountDownFinish();
        void onTimerViewAttach();
    }

    /**
     * Drops any pending tick; a call with no handler only resets the count.
     */
    public void stopCountdown() {
        seconds = -1;
        if (tickHandler != null){
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * Creates the handler on the calling thread and posts the first tick; does nothing while a
     * chain is already running.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no tick reaches a detached view; reattaching does not restart the
        // count.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is told before the superclass runs, so it can call setData again to resume.
        if (mOnCountDownListener != null){
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }
}
