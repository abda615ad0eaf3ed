/*
 * Shows a countdown to a target timestamp in a text view, styled from a DynamicWidget and fed by
 * WidgetContent. init applies size, margins, padding, gravity, font and background once, at
 * construction. setData then works out the remaining seconds, formats them and starts a one-second
 * loop on a Handler. setData, the runnable and stopCountdown all share seconds, timeStr and
 * tickHandler. Detaching from the window stops the loop, and the listener is told when the view is
 * attached and when the countdown reaches zero.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.util.DensityUtil;

public class DynamicTimerView extends AppCompatTextView implements IDynamicView {
    private String mTimeStamp;
    private DynamicWidget mDynamicWidget;
    private OnCountDownListener mOnCountDownListener;
    /**
     * True when timeFormat is 0: minutes and seconds are then joined by a colon; otherwise they
     * are joined by 分 and followed by 秒.
     */
    private boolean mIsMMSS;
    private String mTimeSplinter;
    private WidgetContent mWidgetContent;
    /**
     * Remaining whole seconds; 0 makes the next tick finish the loop, and stopCountdown sets it to
     * -1.
     */
    private long seconds = 0;
    /**
     * Non-null only while a loop is posted; run checks this so it never starts a second loop.
     */
    private Handler tickHandler;
    /**
     * Text for the next tick, rebuilt from seconds by setStrList.
     */
    private String timeStr = "";

    public DynamicTimerView(Context context, DynamicWidget dynamicWidget) {
        super(context);
        mDynamicWidget = dynamicWidget;
        init();
    }

    private void init() {
        mIsMMSS = mDynamicWidget.timeFormat == 0;
        mTimeSplinter = mIsMMSS ? ":" : "分";
        // Width, height and margins are dp values from the widget converted to pixels; the
        // cast-free LinearLayout params assume a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.width),
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.height));
        if (mDynamicWidget.parentIsHorizontalRow()) {
            params.gravity = Gravity.CENTER_VERTICAL;
        } else {
            params.gravity = Gravity.RIGHT;
        }
        params.setMargins(DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft), DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);

        setPadding(
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.offsetRight),
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.offsetDown),
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.offsetLeft),
                DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.offsetTop));
        setLayoutParams(params);
        setIncludeFontPadding(false);//去除上下padding
        if (mDynamicWidget.isGravityLeft()) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (mDynamicWidget.isGravityRight()) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (mDynamicWidget.isGravityCenter()) {
            setGravity(Gravity.CENTER);
        }

        setTypeface(Typeface.defaultFromStyle(mDynamicWidget.isBold() ? Typeface.BOLD : Typeface.NORMAL));
        // For HTML content the color and size are not applied here. A color string that
        // Color.parseColor rejects is only printed, so the previous color stays.
        if (!mDynamicWidget.isHtmlString()) {
            try {
                setTextColor(Color.parseColor(mDynamicWidget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mDynamicWidget.fontSize);
        }
        // 设置背景
        if (!TextUtils.isEmpty(mDynamicWidget.bgColor)) {
            try {
                setBackgroundColor(Color.parseColor(mDynamicWidget.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadUrl(String url) {
        // An empty URL hides the view unless the content is type 1; mWidgetContent must already be
        // set, which setData does before calling this.
        if (StringUtil.isEmpty(url) && mWidgetContent.type != 1) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        ImageLoader.with(getContext()).load(url).into(new Target<Drawable>(this) {
            @Override
            public void onBitmapLoaded(Drawable drawable) {
                super.onBitmapLoaded(drawable);
                if (drawable != null) {
                    // The loaded image replaces the background, including any bgColor set in init.
                    DynamicTimerView.this.setBackground(drawable);
                }
            }
        });
    }

    @Override
    public void refreshLeftMargin(boolean isFirst) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).setMargins(isFirst ? 0 : DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft),
                    DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
            setLayoutParams(params);
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 125 gives minute 2 and second 5, so
     * "02:05", or "02分05秒" in the other format. Minutes above 9 are printed in full, so 6000 gives
     * "100:00".
     */
    private void setStrList() {
        int minute = (int) seconds / 60;
        int second = (int) seconds % 60;
        timeStr = "";
        if (minute > 0 && minute <= 9) {
            timeStr = timeStr + "0" + minute + mTimeSplinter;
        } else if (minute > 9) {
            timeStr = timeStr + minute + mTimeSplinter;
        } else {
            timeStr = timeStr + "00" + mTimeSplinter;
        }

        if (second > 0 && second <= 9) {
            timeStr = timeStr + "0" + second;
        } else if (second > 9) {
            timeStr = timeStr + second;
        } else {
            timeStr = timeStr + "00";
        }
        if (!mIsMMSS) {
            timeStr = timeStr + "秒";
        }

    }

    public void setData(WidgetContent widgetContent) {
        setData(widgetContent, false);
    }

    public void setData(WidgetContent widgetContent, boolean forceUpdate) {
        // 类型1且时间戳未变时不重新计时
        if (widgetContent.type == 1) {
            if (!forceUpdate) {
                if (!TextUtils.isEmpty(mTimeStamp) && mTimeStamp.equals(widgetContent.timeStamp)) {
                    return;
                }
            }
        }
        mTimeStamp = widgetContent.timeStamp;
        mWidgetContent = widgetContent;
        // Both values are cut to whole seconds before subtracting, so a timestamp of 10999 against
        // 9001 gives 10 - 9 = 1.
        seconds = NumberUtil.getLong(widgetContent.timeStamp) / 1000L - AdjustTime.get() / 1000L;
        // Live countdown: type 1 turns orange. If a loop is already running, run does nothing and
        // that loop carries on from the new seconds.
        if (seconds > 0) {
            if (widgetContent.type == 1) {
                setTextColor(Color.parseColor("#FF5B00"));
            }
            loadUrl(widgetContent.imgUrl);
            setStrList();
            setText(timeStr);
            // A delay of 0 posts the first tick at once; that tick shows the same text set just
            // above.
            run(0);
        } else {
            // Expired: non-type-1 content is hidden, while type 1 stays visible in grey showing
            // 00:00 or 00分00秒. A loop that is still running sees seconds 0 on its next tick, stops
            // and notifies the listener.
            if (mWidgetContent.type != 1) {
                setVisibility(GONE);
            } else {
                setTextColor(Color.parseColor("#999999"));
            }
            seconds = 0;
            setStrList();
            setText(timeStr);
        }
    }

    /**
     * Each tick shows timeStr, posts the next tick one second later, then decrements and
     * reformats, so the text shown always comes from the previous step. At 0 it shows the final
     * text, stops and notifies the listener once.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (seconds == 0) {
                setText(timeStr);
                stopCountdown();
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }
            setText(timeStr);
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds -= 1;
            setStrList();
        }
    };

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListener = onCountDownListener;
    }

    /**
     * Removing pending ticks and clearing tickHandler lets a later run start a fresh loop.
     */
    public void stopCountdown() {
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread.
     */
    private synchronized void run(long delaysInMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delaysInMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first keeps ticks from posting to a view that is no longer shown.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    /**
     * Callbacks for the countdown reaching zero and for the view being attached to a window.
     */
    public interface OnCountDownListener {

        void onCountDownFinish();

        void onTimerViewAttach();
    }
}
