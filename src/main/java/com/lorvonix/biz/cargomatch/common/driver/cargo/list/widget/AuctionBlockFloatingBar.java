/*
 * Shows a banner counting down to BizAuthHelper.auctionEndTime and rewrites its notice text once a
 * second using message templates from dynamic config. It hides once less than HIDE_TIME * 1000
 * remains before the deadline, or when the user taps close. Ticks run on a Handler that posts
 * tickRunnable. A non-null tickHandler means a tick is pending, and run() only schedules when it
 * is null, so starts never stack. Detaching cancels ticks and sets tickPausedByDetach so that
 * reattaching resumes them, while stopCountdown clears that flag and hides the bar.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.biz.subscribe.widgets.RNRelativeLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class AuctionBlockFloatingBar extends RNRelativeLayout implements View.OnClickListener {
    private TextView mAuctionLockTv;
    private ImageView mAuctionLockCloseIv;
    private Context mContext;

    /**
     * 隐藏竞拍黄色浮层的时间点
     */
    private final static long HIDE_TIME = 1;

    private long deadlineTimeSeconds;
    private Handler tickHandler;
    private boolean tickPausedByDetach;

    private String middleMessageTemplate;
    private String endMessageTemplate;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The deadline is re-read on each tick, so a changed end time applies from the next
            // second. Example: deadline 60500 and AdjustTime 60000 gives 500 < 1000, so the
            // countdown stops.
            deadlineTimeSeconds = BizAuthHelper.auctionEndTime;
            if(deadlineTimeSeconds - AdjustTime.get() < HIDE_TIME * 1000) {
                stopCountdown();
                return;
            }
            mAuctionLockTv.setText(BizAuthHelper.getAuctionBlockingNotice(getMiddleMessageTemplate(), getEndMessageTemplate()));
            // Reschedules itself; the loop ends only when stopCountdown or a detach removes the
            // callback.
            tickHandler.postDelayed(this, 1000L);
        }
    };

    public AuctionBlockFloatingBar(Context context) {
        // init receives getContext(), the wrapped plugin context, not the raw argument, so
        // inflation uses the wrapper.
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"));
        init(getContext());
    }

    public AuctionBlockFloatingBar(Context context, AttributeSet attrs) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs);
        init(getContext());
    }

    @Override
    public void onClick(View view) {
        // Hides the bar and stops ticking; a later showAuctionBlockFloatingBar call shows it
        // again.
        if(view.getId() == R.id.iv_close_auction) {
            setVisibility(View.GONE);
            stopCountdown();
        }
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_auction_blocking_bar, this, true);
        mAuctionLockTv = findViewById(R.id.tv_auction_lock);
        mAuctionLockCloseIv = findViewById(R.id.iv_close_auction);
        findViewById(R.id.iv_close_auction).setOnClickListener(this);
    }

    public void showAuctionBlockFloatingBar() {
        Ymmlog.i("floatingAd", "show auction floating notice,visibility:" + !BizAuthHelper.isAuctionBlockFinished());
        if (!BizAuthHelper.isAuctionBlockFinished()) {
            deadlineTimeSeconds = BizAuthHelper.auctionEndTime;
            // stopCountdown also sets GONE, so it must run before VISIBLE; it also nulls
            // tickHandler so run(0) can schedule.
            stopCountdown();
            setVisibility(View.VISIBLE);
            // A zero delay draws the first notice immediately rather than after a second.
            run(0);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a countdown that a detach interrupted; one stopped explicitly stays
        // stopped.
        if (tickPausedByDetach) {
            tickPausedByDetach = false;
            run(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set only when a countdown was actually running.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
            tickPausedByDetach = true;
        }
    }

    public void stopCountdown() {
        tickPausedByDetach = false;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
        setVisibility(View.GONE);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * with one, as the view callbacks here do.
     */
    private synchronized void run(long suggestedInterval) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, suggestedInterval);
        }
    }

    private String getMiddleMessageTemplate() {
        // The value is cached once non-empty; an empty config value is fetched again on every
        // tick.
        if(TextUtils.isEmpty(middleMessageTemplate)) {
            middleMessageTemplate = CargoDynamicConfigDataSource.getInstance().getAuctionAuthMiddleNotice();
        }
        return middleMessageTemplate;
    }

    private String getEndMessageTemplate() {
        if(TextUtils.isEmpty(endMessageTemplate)) {
            endMessageTemplate = CargoDynamicConfigDataSource.getInstance().getAuctionAuthEndNotice();
        }
        return endMessageTemplate;
    }

}
