/*
 * Shows a countdown to a target time as an image, a description, the whole seconds left and a
 * unit, with colours from an optional theme. setData works out the seconds left from the target
 * and the adjusted clock. It then either starts the ticker or shows the timed-out text at once.
 * The ticker is one Runnable posted on a Handler once a second. It shares the seconds field with
 * setData and stopCountdown, so a later setData changes what a running ticker shows. Detaching
 * from the window stops the ticker, and the listener hears of both the end and each attach.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.JsonUtils;

/**
 * 距离计时器
 */
public class ShortFamiliarTimerView extends LinearLayout implements IDynamicView {

    public static final String TAG = "ShortFamiliarTimerView";
    private Context mContext;
    private ImageView mHeadView;
    private TextView mPreInfo;
    private TextView mTimeTv;
    private TextView mUnitTv;
    /**
     * Whole seconds left. The ticker shows it and then lowers it by one, a past target leaves it
     * at 0, and stopCountdown sets it to -1.
     */
    private long seconds = 0;
    /**
     * Null whenever no tick is scheduled; run only starts a ticker when it is null, so each view
     * has at most one chain of ticks.
     */
    private Handler tickHandler;
    private String timeStr = "";
    private String mTimeSplinter;
    /**
     * Target time of the last data shown, as text; setData compares against it to skip a repeat of
     * the same timer.
     */
    private String mTimeStamp;

    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

    private WidgetContent mWidgetContent;
    private ShortFamiliarTimer mTimerData;

    /**
     * When false, setStrList appends the seconds sign to the formatted time.
     */
    private boolean mIsMMSS;

    public ShortFamiliarTimerView(Context context) {
        this(context, null);
    }

    public ShortFamiliarTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortFamiliarTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.view_short_familiar_timer_view, this, true);
        mHeadView = contentView.findViewById(R.id.iv_header);
        mPreInfo = contentView.findViewById(R.id.tv_preinfo);
        mTimeTv = contentView.findViewById(R.id.tv_time);
        mUnitTv = contentView.findViewById(R.id.tv_unit);

        // Theme colours arrive through a callback; a colour string that Color.parseColor rejects
        // is caught, and the layout's default look stays.
        final String theme = ThemeUtil.getTheme();
        if (!TextUtils.isEmpty(theme)) {
            Ymmlog.i("themeStyle-cargoMatch_shortDistance_view_familiarTimer", "setThemeStyle");
            ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_familiarTimer", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle-cargoMatch_shortDistance_view_familiarTimer", JsonUtils.toJson(themeStyle));
                    try {
                        mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                        mTimeTv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2), Color.parseColor(themeStyle.textColor), true, ConvertUtil.dp2px(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Builds timeStr as two-digit minutes, the separator, then two-digit seconds: 125 seconds
     * gives 02, the separator and 05. Minutes above 99 take more digits.
     */
    private void setStrList() {
        int hour, second;
        hour = (int) seconds / 60;
        second = (int) seconds % 60;
        timeStr = "";
        if (hour > 0 && hour <= 9) {
            timeStr += "0" + hour + mTimeSplinter;
        } else if (hour > 9) {
            timeStr += hour + mTimeSplinter;
        } else {
            timeStr += "00" + mTimeSplinter;
        }

        if (second > 0 && second <= 9) {
            timeStr += "0" + second;
        } else if (second > 9) {
            timeStr += second;
        } else {
            timeStr += "00";
        }

        if (!mIsMMSS) {
            timeStr += "秒";
        }
    }

    public void setData(ShortFamiliarTimer timer) {
        setData(timer, false);
    }

    public void setData(ShortFamiliarTimer timer, boolean refresh) {
        // Unless refresh is set, a timer with the same target as the one shown is ignored, so
        // binding it again neither restarts nor recolours it.
        if (!refresh
                && (!TextUtils.isEmpty(mTimeStamp)
                && mTimeStamp.equals(String.valueOf(timer.timeStamp)))) {
            return;
        }
        mTimerData = timer;
        mTimeStamp = String.valueOf(mTimerData.timeStamp);
        Ymmlog.i("ShortFamiliarTimerView" + "loadUrl", mTimerData.timerImgUrl);
        ImageLoader.with(mContext).load(mTimerData.timerImgUrl).into(mHeadView);
        // Each time is cut to whole seconds before subtracting: a target of 95,500 ms and a clock
        // of 30,900 ms give 95 - 30 = 65.
        seconds = (mTimerData.timeStamp / 1000) - (AdjustTime.get() / 1000);
        Ymmlog.i("ShortFamiliarTimerView" + "seconds", seconds + "");
        if (seconds > 0) {
            final String theme = ThemeUtil.getTheme();
            if (!TextUtils.isEmpty(theme)) {
                Ymmlog.i("themeStyle", "setThemeStyle");
                ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_familiarTimer", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeStyle) {
                        Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                        try {
                            mPreInfo.setTextColor(Color.parseColor(themeStyle.textColor));
                            mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                            mTimeTv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2), Color.parseColor(themeStyle.textColor), true, ConvertUtil.dp2px(1)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                mPreInfo.setTextColor(Color.parseColor("#0154FE"));
                mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            }
            mPreInfo.setText(mTimerData.timerDesc);
            mUnitTv.setText(mTimerData.shortFamiliarTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            Ymmlog.i("ShortFamiliarTimerView" + "timeStr", timeStr + "");
            mUnitTv.setVisibility(VISIBLE);
            mTimeTv.setVisibility(VISIBLE);
            // run(0) posts the first tick at once. If a ticker is already running, no second one
            // is posted, and the running one carries on from the new seconds value.
            run(0);
        } else {
            mPreInfo.setTextColor(Color.parseColor("#999999"));
            mPreInfo.setText(mTimerData.timerOutDesc);
            mUnitTv.setVisibility(GONE);
            mTimeTv.setVisibility(GONE);
            // If a ticker is still running, it sees 0 on its next tick and takes the finish path,
            // which also calls the listener.
            seconds = 0;
        }
    }

    private OnCountDownListener mOnCountDownListener;

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    /**
     * Each tick first checks for zero; otherwise it shows the current value, reschedules itself a
     * second later and lowers the count. Starting from 3, it shows 3, 2 and 1 and finishes on the
     * fourth tick, about three seconds in.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (seconds == 0) {
                // The countdown stops and shows its end whether or not a listener is set; only
                // the listener call needs one. No further tick is posted. The end shows before the
                // listener is told, so a new time that it sets shows.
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
            // The theme is looked up again on every tick, so the colours follow whichever theme is
            // current at that moment.
            final String theme = ThemeUtil.getTheme();
            if (!TextUtils.isEmpty(theme)) {
                Ymmlog.i("themeStyle", "setThemeStyle");
                ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_familiarTimer", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeStyle) {
                        Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                        try {
                            mPreInfo.setTextColor(Color.parseColor(themeStyle.textColor));
                            mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                            mTimeTv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2), Color.parseColor(themeStyle.textColor), true, ConvertUtil.dp2px(1)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                mPreInfo.setTextColor(Color.parseColor("#0154FE"));
                mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            }
            mPreInfo.setText(mTimerData.timerDesc);
            mUnitTv.setVisibility(VISIBLE);
            mUnitTv.setText(mTimerData.shortFamiliarTimerUnit);
            mTimeTv.setText(String.valueOf(seconds));
            tickHandler.postDelayed(this, 1000);
            seconds--;
        }
    };

    /**
     * Removes any pending tick and drops the handler, so that a later run can start a fresh
     * ticker.
     */
    public void stopCountdown() {
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a thread that
     * has one.
     */
    private synchronized void run(long delay) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach means no pending tick goes on updating a detached view; nothing in
        // this class restarts the ticker on attach.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is told before the superclass handles the attach.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void refreshLeftMargin(boolean isLeft) {

    }
}
