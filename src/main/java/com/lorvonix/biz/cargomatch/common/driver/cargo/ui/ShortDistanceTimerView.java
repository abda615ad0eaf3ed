/*
 * Shows a countdown to a cargo timer's timestamp with an icon, a start description, the remaining
 * seconds and a unit, and switches to a grey end description once time runs out. setData works out
 * the whole seconds left and, if any remain, starts a Handler that runs tickRunnable once per
 * second. tickRunnable shares the seconds field with setData: it displays the value, reposts
 * itself and decrements it until it reaches zero. A set theme supplies colors through the
 * ThemeManager callback, otherwise fixed colors apply. Detaching stops the countdown, and
 * attaching notifies the OnCountDownListener.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.JsonUtils;

public class ShortDistanceTimerView extends LinearLayout implements IDynamicView {
    public static final String TAG = "ShortDistanceTimerView";

    private ShortCargoTimer mTimerData;
    private ImageView mHeadView;
    private TextView mPreInfo;
    private TextView mTimeTv;
    private TextView mUnitTv;
    private LinearLayout mBgLl;
    /**
     * Whole seconds left. setData and tickRunnable both read and write it; at 0 the next tick
     * shows the end state, and stopCountdown sets it to -1.
     */
    private long seconds = 0;
    private String timeStr = "";
    /**
     * Timestamp of the last bound timer as text, compared in setData to skip rebinding the same
     * timer.
     */
    private String mTimeStamp;
    /**
     * Non-null only while a countdown is scheduled; run starts a countdown only when it is null,
     * and stopCountdown clears it.
     */
    private Handler tickHandler;
    private OnCountDownListener mOnCountDownListener;
    private Context mContext;
    private WidgetContent mWidgetContent;
    private String mTimeSplinter;
    private boolean mIsMMSS;

    public ShortDistanceTimerView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View myView = LayoutInflater.from(getContext()).inflate(R.layout.view_short_timer_view,
                this, true);
        mHeadView = myView.findViewById(R.id.iv_header);
        mPreInfo = myView.findViewById(R.id.tv_preinfo);
        mTimeTv = myView.findViewById(R.id.tv_time);
        mUnitTv = myView.findViewById(R.id.tv_unit);
        mBgLl = myView.findViewById(R.id.ll_bg);
        String theme = ThemeUtil.getTheme();
        if (!TextUtils.isEmpty(theme)) {
            Ymmlog.i("themeStyle", "setThemeStyle");
            ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_shortTimer",
                    new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                    // Any exception here, such as from a color string that parseColor cannot read,
                    // is caught, leaving the background and colors from the layout.
                    try {
                        mBgLl.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2),
                                Color.parseColor(themeStyle.backgroundColor),
                                Color.parseColor(themeStyle.borderColor),
                                ConvertUtil.dp2px(1)));
                        mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                        mTimeTv.setBackground(ShapeUtils.getRoundRectDrawable(
                                ConvertUtil.dp2px(2),
                                Color.parseColor(themeStyle.textColor), true,
                                ConvertUtil.dp2px(1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setStrList() {
        // seconds is cast to int before dividing; e.g. 125 seconds gives min 2 with 5 left over,
        // so timeStr becomes 02, the splinter, then 05, with 秒 appended unless mIsMMSS is set.
        int min = (int) seconds / 60;
        int mMSeconds = (int) seconds % 60;
        timeStr = "";
        // Minutes from 1 to 9 get one leading zero and zero minutes is written 00; 10 and above
        // are written as they are, so 100 minutes give three digits.
        if (min > 0 && min <= 9) {
            timeStr = timeStr + "0" + min + mTimeSplinter;
        } else if (min > 9) {
            timeStr = timeStr + min + mTimeSplinter;
        } else {
            timeStr = timeStr + "00" + mTimeSplinter;
        }

        if (mMSeconds > 0 && mMSeconds <= 9) {
            timeStr = timeStr + "0" + mMSeconds;
        } else if (mMSeconds > 9) {
            timeStr = timeStr + mMSeconds;
        } else {
            timeStr = timeStr + "00";
        }

        if (!mIsMMSS) {
            timeStr = timeStr + "秒";
        }

    }

    public void setData(ShortCargoTimer shortCargoTimer) {
        setData(shortCargoTimer, false);
    }

    public void setData(ShortCargoTimer shortCargoTimer, boolean refreshData) {
        // Without refreshData, binding a timer with the same timestamp as the current one returns
        // at once, so a running countdown is not restarted; a refresh skips this check.
        // shortCargoTimer must be non-null.
        if (!refreshData && !TextUtils.isEmpty(mTimeStamp) &&
                mTimeStamp.equals(String.valueOf(shortCargoTimer.timeStamp))) {
            return;
        }
        this.mTimerData = shortCargoTimer;
        mTimeStamp = String.valueOf(this.mTimerData.timeStamp);
        Ymmlog.i("ShortDistanceTimerView" + "loadUrl", this.mTimerData.imgUrlV2);
        ImageLoader.with(mContext).load(this.mTimerData.imgUrlV2).into(mHeadView);
        // Both times are divided by 1000 before subtracting; e.g. a timestamp of 95500 and an
        // AdjustTime value of 30900 give 95 - 30 = 65 seconds.
        seconds = (mTimerData.timeStamp / 1000) - (AdjustTime.get() / 1000);
        Ymmlog.i("ShortDistanceTimerView" + "seconds", seconds + "");
        if (seconds > 0) {
            String theme = ThemeUtil.getTheme();
            if (!TextUtils.isEmpty(theme)) {
                Ymmlog.i("themeStyle", "setThemeStyle");
                ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_shortTimer",
                        new ThemeManager.IThemeCallBack() {
                            @Override
                            public void callBack(ThemeStyle themeStyle) {
                                Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                                try {
                                    mPreInfo.setTextColor(Color.parseColor(themeStyle.textColor));
                                    mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                                    mTimeTv.setBackground(
                                            ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2),
                                                    Color.parseColor(themeStyle.textColor), true,
                                                    ConvertUtil.dp2px(1)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                mPreInfo.setTextColor(Color.parseColor("#0154FE"));
                mUnitTv.setTextColor(Color.parseColor("#0154FE"));
            }
            mPreInfo.setText(this.mTimerData.startDescribe);
            mUnitTv.setText(mTimerData.shortCargoTimerUnit);
            mTimeTv.setText(seconds + "");
            Ymmlog.i("ShortDistanceTimerView" + "timeStr", timeStr + "");
            mUnitTv.setVisibility(VISIBLE);
            mTimeTv.setVisibility(VISIBLE);
            // Posts the first tick at once; if a countdown is already scheduled, run does nothing
            // and the existing tick picks up the new seconds value.
            run(0);
        } else {
            // Zero or negative time shows the end state straight away and starts no countdown. If
            // a tick from an earlier bind is still scheduled, it finds seconds at 0, ends the
            // countdown and notifies the listener.
            mPreInfo.setTextColor(Color.parseColor("#999999"));
            mPreInfo.setText(this.mTimerData.endDescribe);
            mUnitTv.setVisibility(View.GONE);
            mTimeTv.setVisibility(View.GONE);
            seconds = 0;
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mOnCountDownListener = listener;
    }


    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

    public void stopCountdown() {
        // 停止倒计时
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (seconds == 0) {
                // The countdown is stopped and its end shown before the listener is notified, so
                // the listener sees no pending tick, and a new time that it sets shows.
                stopCountdown();
                mPreInfo.setTextColor(Color.parseColor("#999999"));
                mPreInfo.setText(mTimerData.endDescribe);
                mUnitTv.setVisibility(View.GONE);
                mTimeTv.setVisibility(View.GONE);
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }

            String theme = ThemeUtil.getTheme();
            if (!TextUtils.isEmpty(theme)) {
                Ymmlog.i("themeStyle", "setThemeStyle");
                ThemeManager.getThemeConfig(theme, "cargoMatch_shortDistance_view_shortTimer",
                        new ThemeManager.IThemeCallBack() {
                            @Override
                            public void callBack(ThemeStyle themeStyle) {
                                Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                                try {
                                    mPreInfo.setTextColor(Color.parseColor(themeStyle.textColor));
                                    mUnitTv.setTextColor(Color.parseColor(themeStyle.textColor));
                                    mTimeTv.setBackground(
                                            ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2),
                                                    Color.parseColor(themeStyle.textColor), true,
                                                    ConvertUtil.dp2px(1)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                mPreInfo.setTextColor(Color.parseColor("#0154FE"));
            }
            mPreInfo.setText(mTimerData.startDescribe);
            mUnitTv.setText(mTimerData.shortCargoTimerUnit);
            // The value is shown before it is decremented, so a start of 3 shows 3, 2, 1, and the
            // fourth tick, three seconds after the first, finds 0 and ends.
            mTimeTv.setText(seconds + "");
            mUnitTv.setVisibility(View.VISIBLE);
            // Reposting relies on tickHandler being non-null, which holds because stopCountdown
            // removes this runnable before clearing the handler.
            tickHandler.postDelayed(this, 1000);
            seconds--;
        }
    };

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the ticks run on whichever
     * thread first calls run.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    @Override
    public void refreshLeftMargin(boolean leftMargin) {

    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking when the view leaves the window. Reattaching does not restart the
        // countdown by itself, and since mTimeStamp is kept, a later setData with the same timer
        // needs refreshData set to restart it.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Notifies the listener before the view's own attach handling, giving the owner a point to
        // bind the timer again.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }
}
