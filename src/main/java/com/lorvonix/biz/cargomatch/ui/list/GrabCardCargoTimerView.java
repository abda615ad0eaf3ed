/*
 * Shows a countdown of whole seconds left until a cargo's end time, refreshed once a second. It
 * hides itself when it holds no data or the time runs out. bindView stores the data and starts
 * ticking only if the view is attached to a window. Attaching starts the tick loop and detaching
 * stops it. Each tick reposts itself through a Handler until the end time passes, then hides the
 * view and calls the listener's countDownTimerComplete.
 */
package com.lorvonix.biz.cargomatch.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.IDynamicView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.WidgetEventListener;
import com.lorvonix.biz.cargomatch.model.list.GrabCardCargoTimer;
import com.lorvonix.lib.util.AdjustTime;

public class GrabCardCargoTimerView extends LinearLayout implements IDynamicView {

    private static final String TAG = GrabCardCargoTimerView.class.getSimpleName();

    public static final int MESSAGE_RUNNABLE = 0;
    public static final int MESSAGE_FINISH = 1;

    private View topView;
    private TextView tvTime;
    private TextView tvDesc;
    private LinearLayout llGrab;
    private GrabCardCargoTimer timerData;

    private WidgetEventListener widgetEventListener;

    private Handler tickHandler;
    /**
     * Each run shows the remaining time and reposts itself one second later, so the loop ends only
     * when the data is cleared, the end time passes or the callbacks are removed.
     */
    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            if (timerData == null) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            long currTime = AdjustTime.get();
            tvTime.setText(getTimeStr(currTime));
            // A current time equal to endTime still ticks once more, showing 0s.
            if (currTime <= timerData.endTime) { // 继续倒计时
                tickHandler.postDelayed(tickRunnable, 1000);
            } else { // 倒计时结束
                performCountDownOver();
            }
        }

    };

    public GrabCardCargoTimerView(Context context) {
        this(context, null);
    }

    public GrabCardCargoTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_grab_card_cargo_timer, this);
        topView = findViewById(R.id.top_view);
        llGrab = findViewById(R.id.ll_grab);
        tvTime = findViewById(R.id.tv_time);
        tvDesc = findViewById(R.id.tv_desc);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetEventListener != null) {
                    widgetEventListener.onItemViewClick();
                }
            }
        });
    }

    /**
     * Clearing timerData whenever the view is hidden means a later bindView takes its data as new,
     * and a pending tick finds null and stays GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            timerData = null;
        }
    }

    @Override
    public void refreshLeftMargin(boolean enable) {

    }

    public void setTopViewColor(boolean showTopView, Drawable drawable) {
        if (!showTopView) {
            topView.setVisibility(GONE);
            return;
        }

        topView.setVisibility(VISIBLE);
        if (drawable != null) {
            topView.setBackground(drawable);
        } else {
            // With no drawable given, the top strip falls back to a white background.
            topView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    public void bindView(GrabCardCargoTimer data, WidgetEventListener listener, boolean isTop) {
        this.widgetEventListener = listener;
        // New data is taken when none is held or it differs from the current data, so a recycled
        // row shows its new cargo's countdown.
        if (timerData == null || !data.equals(timerData)) {
            timerData = data;
        }
        // A detached view does not tick; onAttachedToWindow starts it later from the stored data.
        if (timerData == null || !isAttachedToWindow()) {
            return;
        }

        start();
    }

    public synchronized void start() {
        if (timerData == null) {
            setVisibility(GONE);
            return;
        }
        if (this.tickHandler == null) {
            // The handler is made on first start and dropped by stopCountdown, so each attach gets
            // a fresh one on the calling thread's looper.
            this.tickHandler = new Handler();
        }
        // Posting with no delay shows the first value at once instead of a second later.
        this.tickHandler.post(tickRunnable);
    }

    public void stopCountdown() {
        if (this.tickHandler != null) {
            // Removing the pending tick before dropping the handler ends the repost chain, so no
            // ticks run while detached.
            this.tickHandler.removeCallbacks(tickRunnable);
            this.tickHandler = null;
        }
    }

    private String getTimeStr(long currentTime) {
        if (currentTime > timerData.endTime) {
            return null;
        }
        // Integer division truncates, so 10,500 ms left shows 10s and 999 ms left shows 0s.
        long diff = (timerData.endTime - currentTime) / 1000;
        return diff + "s";
    }

    private void performCountDownOver() {
        // Hiding first also clears timerData through setVisibility, before the listener is told
        // the countdown ended.
        setVisibility(GONE);
        if (widgetEventListener != null) {
            widgetEventListener.countDownTimerComplete();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopCountdown();
    }
}
