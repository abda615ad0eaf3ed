/*
 * Shows a floating notice that counts down to the auction block end time, redrawing its text once
 * per second from BizAuthHelper until that end time is less than 1000 ahead of AdjustTime.get(). A
 * single tickHandler, created lazily by run, both marks that a loop is live and posts
 * tickRunnable; stopCountdown and a detach both clear it. A detach during a live loop sets
 * tickPausedByDetach so the next attach restarts the loop, while stopCountdown also hides the bar.
 */
package com.mb.cargomatch.common.cargo.list.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.subscribe.widgets.RNRelativeLayout;
import com.mb.cargomatch.common.utils.BizAuthHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class AuctionBlockFloatingBar extends RNRelativeLayout implements View.OnClickListener {
    /**
     * Reloaded from BizAuthHelper.auctionEndTime on every tick; it is only compared against
     * AdjustTime and is never shown.
     */
    private long deadlineTimeSeconds;
    private String endMessageTemplate;
    private ImageView mAuctionLockCloseIv;
    private TextView mAuctionLockTv;
    private Context mContext;
    private String middleMessageTemplate;
    private Handler tickHandler;
    /**
     * True only between a detach that cancelled a live loop and the next attach or stopCountdown.
     */
    private boolean tickPausedByDetach;
    /**
     * Each run rereads the end time, stops once it is near, or else refreshes the text and reposts
     * itself 1000 ms later on the same handler.
     */
    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            AuctionBlockFloatingBar.this.deadlineTimeSeconds = BizAuthHelper.auctionEndTime;
            // Example: end time 5000 and AdjustTime 4500 give 500, below 1000, so the loop stops
            // and the bar is hidden; 6500 gives 1500, so another tick follows.
            if (AuctionBlockFloatingBar.this.deadlineTimeSeconds - AdjustTime.get() < 1000) {
                AuctionBlockFloatingBar.this.stopCountdown();
                return;
            }
            AuctionBlockFloatingBar.this.mAuctionLockTv.setText(BizAuthHelper.getAuctionBlockingNotice(AuctionBlockFloatingBar.this.getMiddleMessageTemplate(), AuctionBlockFloatingBar.this.getEndMessageTemplate()));
            AuctionBlockFloatingBar.this.tickHandler.postDelayed(AuctionBlockFloatingBar.this.tickRunnable, 1000);
        }
    };

    public AuctionBlockFloatingBar(Context context) {
        // Both constructors wrap the context in a scaled plugin context, and init reads
        // getContext(), so inflation uses the wrapped context.
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"));
        init(getContext());
    }

    public AuctionBlockFloatingBar(Context context, AttributeSet attrs) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs);
        init(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_auction) {
            // Closing hides the bar and cancels any pending tick.
            setVisibility(GONE);
            stopCountdown();
        }
    }

    /**
     * Inflates the bar into this view and wires the close icon; the text stays empty until the
     * first tick.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_auction_blocking_bar, this, true);
        this.mAuctionLockTv = (TextView) findViewById(R.id.tv_auction_lock);
        this.mAuctionLockCloseIv = (ImageView) findViewById(R.id.iv_close_auction);
        findViewById(R.id.iv_close_auction).setOnClickListener(this);
    }

    public void showAuctionBlockFloatingBar() {
        Ymmlog.i("floatingAd", "show auction floating notice,visibility:" + (!BizAuthHelper.isAuctionBlockFinished()));
        if (!BizAuthHelper.isAuctionBlockFinished()) {
            this.deadlineTimeSeconds = BizAuthHelper.auctionEndTime;
            // stopCountdown must run before setVisibility(VISIBLE), because it hides the view. It
            // also clears tickHandler so that run(0) can start a fresh loop.
            stopCountdown();
            setVisibility(VISIBLE);
            // A delay of 0 posts the first tick for the next pass of the looper, so the text
            // appears without waiting a second.
            run(0);
            return;
        }
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a loop cut short by a detach is resumed; a bar that was stopped or never started
        // stays idle.
        if (this.tickPausedByDetach) {
            this.tickPausedByDetach = false;
            run(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null handler means no loop is live, so the pause flag stays false and the next attach
        // starts nothing.
        if (this.tickHandler != null) {
            this.tickHandler.removeCallbacks(this.tickRunnable);
            this.tickHandler = null;
            this.tickPausedByDetach = true;
        }
    }

    public void stopCountdown() {
        // Clearing the flag stops a later attach from restarting a countdown that was stopped on
        // purpose.
        this.tickPausedByDetach = false;
        Handler handler = this.tickHandler;
        if (handler != null) {
            handler.removeCallbacks(this.tickRunnable);
            this.tickHandler = null;
        }
        // Hides the bar on every call, even when no loop was running.
        setVisibility(GONE);
    }

    /**
     * Starts a loop only when none exists, so repeated calls never run two ticks at once; new
     * Handler() binds to the looper of the calling thread.
     */
    private synchronized void run(long time) {
        if (this.tickHandler == null) {
            this.tickHandler = new Handler();
            this.tickHandler.postDelayed(this.tickRunnable, time);
        }
    }

    /**
     * Fetched from the dynamic config on first use and fetched again while it is still null or
     * empty.
     */
    private String getMiddleMessageTemplate() {
        if (TextUtils.isEmpty(this.middleMessageTemplate)) {
            this.middleMessageTemplate = CargoDynamicConfigDataSource.getInstance().getAuctionAuthMiddleNotice();
        }
        return this.middleMessageTemplate;
    }

    private String getEndMessageTemplate() {
        if (TextUtils.isEmpty(this.endMessageTemplate)) {
            this.endMessageTemplate = CargoDynamicConfigDataSource.getInstance().getAuctionAuthEndNotice();
        }
        return this.endMessageTemplate;
    }
}
