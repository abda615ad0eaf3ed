/*
 * Shows a countdown to a grab time, plus either a grab image or a dimmed countdown block,
 * depending on the allowGrab flag of an AccuratePriorityGrabTimer. bindView stores endTime and
 * allowGrab and skips rebinding when neither has changed, unless refresh is forced. Otherwise it
 * restarts a Handler message chain that reposts itself once a second, draws the remaining seconds
 * as minutes:seconds and ends with MESSAGE_FINISH. A TimerViewListener set through
 * setTimeViewListener receives clicks, the finish event and attach notices. Detaching from the
 * window drops pending messages, which ends the chain.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.AccuratePriorityGrabTimer;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.AdjustTime;

public class AccuratePriorityTimerView extends LinearLayout implements IDynamicView {

    /**
     * Handler message codes: MESSAGE_RUNNABLE draws one tick and schedules the next, while
     * MESSAGE_FINISH notifies the listener.
     */
    public static final int MESSAGE_RUNNABLE = 0;
    public static final int MESSAGE_FINISH = 1;
    private static final String TAG = AccuratePriorityTimerView.class.getSimpleName();
    private TextView tvTime;
    private TextView tvDesc;
    private ImageView tvAllowGrab;
    private LinearLayout llGrab;
    private View topView;
    /**
     * End instant in milliseconds, compared with AdjustTime.get(); together with allowGrab it
     * forms the key that lets bindView skip an unchanged rebind.
     */
    private long endTime;
    private boolean allowGrab;
    /**
     * Set only through setForbiddenRun; while true, bindView returns without touching the view.
     */
    private boolean forbiddenRun;
    private Context context;

    public AccuratePriorityTimerView(Context context) {
        this(context, null);
    }

    public AccuratePriorityTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_accurate_priority_grab, this);
        topView = findViewById(R.id.top_view);
        llGrab = findViewById(R.id.ll_grab);
        tvTime = findViewById(R.id.tv_time);
        tvDesc = findViewById(R.id.no_grab_title);
        tvAllowGrab = findViewById(R.id.allow_grab);

    }

    public void setForbiddenRun(boolean msg) {
        forbiddenRun = msg;
    }

    public void setTopViewColor(boolean showTop, Drawable colorDrawable) {
        if (!showTop) {
            topView.setVisibility(GONE);
        } else {
            topView.setVisibility(VISIBLE);
            if (colorDrawable != null) {
                topView.setBackground(colorDrawable);
            } else {
                topView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Returns early on null data or while forbiddenRun is set, so an existing countdown keeps
     * running in those cases.
     */
    public void bindView(AccuratePriorityGrabTimer accuratePriorityGrabTimer, boolean forceRefresh) {
        if (forbiddenRun || accuratePriorityGrabTimer == null) {
            return;
        }
        // Runs before the unchanged-data check, so the image/block visibility and the description
        // refresh even when the timer is not restarted.
        isAllowedGrab(accuratePriorityGrabTimer);
        forbiddenRun = false;
        // The endTime > 0 condition means the first bind, while endTime still holds its initial 0,
        // never takes this shortcut.
        if (!forceRefresh && endTime > 0 && accuratePriorityGrabTimer != null && endTime == accuratePriorityGrabTimer.endTime
                && allowGrab == accuratePriorityGrabTimer.allowGrab) {
            return;
        }
        endTime = accuratePriorityGrabTimer.endTime;
        allowGrab = accuratePriorityGrabTimer.allowGrab;
        // Dims the countdown block to 70% opacity while grabbing is not yet allowed.
        llGrab.setAlpha(accuratePriorityGrabTimer.allowGrab ? 1.0f : 0.7f);
        tvDesc.setText(accuratePriorityGrabTimer.content);
        ImageLoader.with(context)
                .load(accuratePriorityGrabTimer.grabUrl)
                .placeHolder(R.drawable.proirity_grab_view)
                .into(tvAllowGrab);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimerViewListener != null) {
                    mTimerViewListener.onTimerClick(v);
                }
            }
        });
        if (endTime > AdjustTime.get()) {
            setVisibility(VISIBLE);

            // Clears any pending tick first, so two chains never decrement the display at the same
            // time.
            mHandler.removeCallbacksAndMessages(null);

            // Each side is truncated to whole seconds before subtracting: endTime 125500 and now
            // 5200 give 125 - 5 = 120, shown as "2:00".
            long lastSecond = endTime / 1000 - AdjustTime.get() / 1000;

            Message msg = Message.obtain();
            // Within the final second, truncation can give 0 even though endTime is still ahead,
            // so the code finishes at once instead of drawing "0:00".
            msg.what = lastSecond <= 0 ? MESSAGE_FINISH : MESSAGE_RUNNABLE;
            msg.obj = lastSecond;
            mHandler.sendMessage(msg);
        } else {
            // An expired timer hides the whole view, except when allowGrab is true and endTime is
            // 0; in that case only the grab image stays visible.
            if (!accuratePriorityGrabTimer.allowGrab || endTime != 0) {
                setVisibility(GONE);
            }
            llGrab.setVisibility(GONE);
        }
    }

    /**
     * A no-argument Handler delivers on the looper of the thread that builds the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_RUNNABLE:
                    // A value of 65 gives minute 1 and second 5, drawn as "1:05" because the
                    // seconds get zero-padded below 10.
                    long lastSecond = (long) msg.obj;
                    long minute = lastSecond / 60;
                    long second = lastSecond % 60;
                    // When the context is no longer active, nothing is reposted, so the chain
                    // stops silently and no finish event fires.
                    if (LifecycleUtils.isActive(getContext())) {
                        tvTime.setText(minute + ":" + (second >= 10 ? "" : "0") + second);
                        lastSecond--;
                        Message msg2 = Message.obtain();
                        // After "0:01" is drawn, the decrement reaches 0 and the next message, one
                        // second later, is MESSAGE_FINISH.
                        msg2.what = lastSecond > 0 ? MESSAGE_RUNNABLE : MESSAGE_FINISH;
                        msg2.obj = lastSecond;
                        mHandler.sendMessageDelayed(msg2, 1000);
                    }
                    break;
                case MESSAGE_FINISH:
                    performCountDownOver();
                    break;
            }
        }
    };

    private void performCountDownOver() {
        if (LifecycleUtils.isActive(getContext())) {
            if (mTimerViewListener != null) {
                mTimerViewListener.onCountDownFinish();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is told before the superclass attach work runs.
        if (mTimerViewListener != null) {
            mTimerViewListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain; reattaching does not restart it, because a later bindView with the
        // same data returns early unless forceRefresh is true.
        mHandler.removeCallbacksAndMessages(null);
    }

    private TimerViewListener mTimerViewListener;

    @Override
    public void refreshLeftMargin(boolean refreshLeftMargin) {

    }

    public interface TimerViewListener {
        void onCountDownFinish();

        void onTimerClick(View view);

        void onTimerViewAttach();

    }

    public void setTimeViewListener(TimerViewListener timeViewListener) {
        mTimerViewListener = timeViewListener;
    }

    /**
     * Shows the grab image when grabbing is allowed and the countdown block otherwise, and loads
     * the image with a placeholder and sets the description text.
     */
    public void isAllowedGrab(AccuratePriorityGrabTimer data){
        if(data == null){
            return;
        }
        tvAllowGrab.setVisibility(data.allowGrab ? View.VISIBLE : View.GONE);
        llGrab.setVisibility(data.allowGrab ? View.GONE : View.VISIBLE);
        ImageLoader.with(context)
                .load(data.grabUrl)
                .placeHolder(R.drawable.proirity_grab_view)
                .into(tvAllowGrab);
        tvDesc.setText(data.content);
    }
}
