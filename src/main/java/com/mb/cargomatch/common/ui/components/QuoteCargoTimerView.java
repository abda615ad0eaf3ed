/*
 * A countdown badge built on TextView: shows the seconds left until an end time as a
 * minutes:seconds label and updates it once a second. setData turns an absolute end time in
 * seconds into a remaining count, styles the view for the cold or fast-car variant chosen by the
 * type code, and starts a Handler loop that runs tickRunnable. seconds and timeStr are shared
 * between setData, setStrList and the tick, which shows the prepared text, schedules the next
 * tick, then decrements and reformats. Detaching from the window stops the loop, and attaching
 * notifies the listener so its owner can call setData again.
 */
package com.mb.cargomatch.common.ui.components;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CountdownInfo;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type codes select the styling in setData: UP_LEFT and DOWN_RIGHT give the cold look, and
 * GOOD_CARGO gives the fast-car look.
 */
public class QuoteCargoTimerView extends TextView {
    public static final int UP_LEFT = 1;
    public static final int DOWN_RIGHT = 2;
    //好货我找车样式
    public static final int GOOD_CARGO = 3;

    /**
     * Seconds still to count down. It is 0 when the countdown has ended and -1 after
     * stopCountdown.
     */
    private long seconds = 0L;
    /**
     * Label already formatted for the current seconds. The next tick shows it before decrementing.
     */
    private String timeStr = "";
    /**
     * Non-null only while a countdown loop is scheduled. run() checks this so that only one loop
     * exists.
     */
    private Handler tickHandler;
    private OnCountDownListener mOnCountDownListener;
    private int mType;

    public QuoteCargoTimerView(Context context) {
        super(context);
    }

    public QuoteCargoTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteCargoTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //冷运
    public void setColdData(int quoteCargoTimerType, ConcurrentHashMap<String, Bitmap> bitmaps, SubscribeMessage subscribeMessage) {
        if (subscribeMessage == null || subscribeMessage.coldCargo == null) {
            return;
        }
        // The cold end time is in milliseconds and is divided by 1000 because setData compares
        // seconds. The logo bitmap is looked up in the shared cache by the logo's key, and is null
        // when there is no cache or no logo.
        ColdCargo coldCargo = subscribeMessage.coldCargo;
        Bitmap bitmap = null;
        if (bitmaps != null && coldCargo.cargoLogo != null) {
            bitmap = bitmaps.get(coldCargo.cargoLogo.getKey());
        }
        setData(quoteCargoTimerType, bitmap, coldCargo.coldCargoCountDownEndTime / 1000L);
    }

    //好货快车
    public void setGoodCargoFastCarData(int quoteCargoTimerType, ConcurrentHashMap<String, Bitmap> bitmaps, SubscribeMessage subscribeMessage) {
        if (subscribeMessage == null || subscribeMessage.countdownInfo == null) {
            return;
        }
        CountdownInfo countdownInfo = subscribeMessage.countdownInfo;
        Bitmap bitmap = null;
        if (bitmaps != null && countdownInfo.countdownLogo != null) {
            bitmap = bitmaps.get(countdownInfo.countdownLogo.getKey());
        }
        // Same millisecond-to-second conversion as the cold path, using the countdown logo key for
        // the background bitmap.
        setData(quoteCargoTimerType, bitmap, countdownInfo.countdownEndTime / 1000);
    }

    public void setData(long countdownEndTime) {
        // Type 0 matches neither styled variant, so only the text and the countdown change.
        setData(0, null, countdownEndTime);
    }

    public void setData(int type, Bitmap bitmap, long countdownEndTime) {
        mType = type;
        // Remaining seconds are the end time in seconds minus the adjusted current time in
        // seconds. For example, an end of 1000125 and an AdjustTime of 1000000000 ms leave 125
        // seconds, shown as "02:05".
        seconds = countdownEndTime - (AdjustTime.get() / 1000);
        // Styling is applied only while time remains. An expired countdown skips it and ends up
        // hidden below.
        if (isColdCargoType() && seconds > 0) {
            setPadding(0, 0, DensityUtil.dip2px(getContext(), 8), 0);
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setTextColor(Color.parseColor("#FFFFFF"));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            if (bitmap != null) {
                // Bounds are set to the bitmap's own pixel size. When the bitmap is missing, a
                // drawable resource for the type is used instead.
                BitmapDrawable bgBitmap = new BitmapDrawable(bitmap);
                bgBitmap.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                setColdParams(bgBitmap);
            } else {
                setColdParams(getColdDrawable());
            }
        } else if (isGoodCargoFastCarType() && seconds > 0) {
            setIncludeFontPadding(false);
            setPadding(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setTextColor(Color.parseColor("#6E281C"));
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            if (bitmap != null) {
                BitmapDrawable bgBitmap = new BitmapDrawable(bitmap);
                bgBitmap.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                setGoodCargoFastCarParams(bgBitmap);
            } else {
                setGoodCargoFastCarParams(getGoodCargoDrawable());
            }
        }
        if (seconds > 0) {
            setStrList();
            setText(timeStr);
            // The first tick runs with no delay, but it shows the same text as setText above, so
            // the first visible change comes one second later.
            run(0L);
        } else {
            // An already-expired countdown hides the view and resets the count to zero, so the
            // text shows "00:00".
            setVisibility(GONE);
            seconds = 0L;
            setStrList();
            setText(timeStr);
        }
    }

    private boolean isColdCargoType() {
        return mType == 1 || mType == 2;
    }

    private boolean isGoodCargoFastCarType() {
        return mType == 3;
    }

    /**
     * Needs layout params to be already assigned, because getLayoutParams() is written to without
     * a null check. A null drawable keeps the current background but still applies the fixed size.
     */
    private void setColdParams(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = getColdWidth();
        params.height = getColdHeight();
        setLayoutParams(params);
    }

    private void setGoodCargoFastCarParams(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = getGoodCargoWidth();
        params.height = getGoodCargoHeight();
        setLayoutParams(params);
    }


    private int getGoodCargoWidth() {
        return ConvertUtil.dp2px(110);
    }

    private int getGoodCargoHeight() {
        return ConvertUtil.dp2px(17);
    }

    private int getColdWidth() {
        // DOWN_RIGHT uses a 105x21 dp badge, and the other cold type uses 100x17 dp.
        if (mType == DOWN_RIGHT) {
            return ConvertUtil.dp2px(105);
        }
        return ConvertUtil.dp2px(100);
    }

    private int getColdHeight() {
        if (mType == DOWN_RIGHT) {
            return ConvertUtil.dp2px(21);
        }
        return ConvertUtil.dp2px(17);
    }

    private Drawable getColdDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_cold_transport_start_time);
        if (mType == DOWN_RIGHT) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_cold_transport_end_time);
        }
        return drawable;
    }

    private Drawable getGoodCargoDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.bg_good_cargo_fast_car_countdown);
    }

    private void setStrList() {
        // The count is cast to int before the division. The minutes are not wrapped into hours, so
        // 7500 seconds gives "125:00", and 65 seconds gives "01:05".
        int second = (int) seconds % 60;
        int minute = (int) seconds / 60;
        timeStr = "";
        if (minute > 0 && minute <= 9) {
            timeStr += "0" + minute + ":";
        } else if (minute > 9) {
            timeStr += minute + ":";
        } else {
            timeStr += "00:";
        }
        if (second > 0 && second <= 9) {
            timeStr += "0" + second;
        } else if (second > 9) {
            timeStr += second;
        } else {
            timeStr += "00";
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListener = onCountDownListener;
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // When the count reaches 0 the loop is torn down before the listener is told the
            // countdown has finished.
            if (seconds == 0) {
                stopCountdown();
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
            } else {
                // The tick shows the text prepared on the previous pass, schedules the next tick,
                // and then prepares the text for one second less.
                setText(timeStr);
                tickHandler.postDelayed(tickRunnable, 1000);
                seconds--;
                setStrList();
            }
        }
    };

    public void stopCountdown() {
        // The count is set to -1 so that no value reads as an active countdown. Removing the
        // callbacks and dropping the handler lets a later run() start a fresh loop.
        seconds = -1L;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    private synchronized void run(long startDelay) {
        if (tickHandler == null) {
            // A Handler created with no arguments is bound to the calling thread's Looper, so
            // setData has to be called on a thread that has one.
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, startDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps a recycled or removed view from ticking in the background.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is notified on reattach, because the countdown was stopped on detach and
        // only a new setData restarts it.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

}
