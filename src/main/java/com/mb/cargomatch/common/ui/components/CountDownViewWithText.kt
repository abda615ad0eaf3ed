/*
 * Displays a prefix text, an mm:ss countdown to an absolute end time and a suffix text, all taken
 * from a props map passed to updateView. Ticking runs only while the timer is started and the
 * window is visible. start, stop and the window and visibility callbacks all funnel into
 * updateTimer, which starts or cancels the posted tick chain only when that combined state
 * changes. When the end time is reached the view stops itself and hides.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.base.component.mediumBold
import com.lorvonix.biz.cargomatch.util.LinkTextUtils
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class CountDownViewWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(
        ScaleDisplayUtils.createKeepScaledPluginContext(
            context,
            PluginUtil.getPackageName()
        ), attrs, defStyleAttr
    ) {
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null
    private var tvMin: TextView? = null
    private var tvSecond: TextView? = null
    private var tvColumn: TextView? = null
    private val TAG = "CountDownTimerView"
    /**
     * Ticks are spaced one second apart; doCountDownTimer subtracts its own drawing time from
     * this.
     */
    private var mTimeInterval: Long = TimeUnit.SECONDS.toMillis(1)

    //prefixStr，suffixStr，stopTimeInFuture
    private val KEY_PREFIX_STR = "prefixStr"
    private val KEY_SUFFIX_STR = "suffixStr"
    /**
     * The value under this key is an absolute end time on the AdjustTime.get() clock, in
     * milliseconds, not a duration.
     */
    private val KEY_STOP_TIME_IN_FUTURE = "countdownNumber"
    /**
     * mStarted is what start/stop requested; mRunning is whether a tick chain is currently posted.
     */
    private var mStarted = false
    private var mRunning = false

    private var mTimeInFuture: Long = 0L
    private var mStopTimeInFuture: Long = 0L

    private var pageName: String? = null

    private var mContext = ScaleDisplayUtils.createKeepScaledPluginContext(             context,
        PluginUtil.getPackageName())
    private var mTickRunnable: Runnable? = null
    /**
     * Set from window visibility and cleared on detach; ticking needs both this and mStarted.
     */
    private var mVisible = false

    init {
        inflate(mContext, R.layout.layout_count_down_with_text, this)
        initView()

        // A tick that fires after the chain was stopped does nothing, because each tick re-checks
        // mRunning.
        mTickRunnable = object : Runnable {
            override fun run() {
                if (mRunning) {
                    doCountDownTimer()
                }
            }
        }
    }

    private fun initView() {
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        tvMin = findViewById(R.id.tv_time_min)
        tvSecond = findViewById(R.id.tv_time_second)
        tvColumn = findViewById(R.id.tv_time_colon)
        tvColumn?.mediumBold()
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    /**
     * All three keys must be present and non-null, and the end time must still be in the future;
     * any failure clears the end time and hides the view.
     */
    fun updateView(props: Map<Any, Any?>) {
        if (!props.containsKey(KEY_PREFIX_STR) || !props.containsKey(KEY_SUFFIX_STR) || !props.containsKey(
                KEY_STOP_TIME_IN_FUTURE
            )
        ) {
            mStopTimeInFuture = 0

            setVisibility(GONE)

            return
        }


        if (props[KEY_STOP_TIME_IN_FUTURE] == null || props[KEY_SUFFIX_STR] == null || props[KEY_PREFIX_STR] == null) {
            mStopTimeInFuture = 0

            setVisibility(GONE)

            return
        }

        (props[KEY_STOP_TIME_IN_FUTURE] as? Number)?.let {
            mStopTimeInFuture = it.toLong()
        }

        // Example: with an end time of now + 90000 the check passes and the display starts at
        // 01:30; an end time equal to now hides the view.
        if (mStopTimeInFuture <= AdjustTime.get() || props[KEY_SUFFIX_STR] == null || props[KEY_PREFIX_STR] == null) {
            mStopTimeInFuture = 0

            setVisibility(GONE)

            return
        }

        (props[KEY_PREFIX_STR] as? String)?.let {
            LinkTextUtils.setTextHtmlClick(tvLeft, null, it, null)
        }

        (props[KEY_SUFFIX_STR] as? String)?.let {
            LinkTextUtils.setTextHtmlClick(tvRight, null, it, null)
        }

        // Visible first, then start; the timer still waits for the window to be visible before the
        // first tick.
        setVisibility(VISIBLE)
        start()
    }

    fun start() {
        mStarted = true
        updateTimer()
    }

    fun stop() {
        mStarted = false
        updateTimer()
    }

    /**
     * Acts only on a change: starting while the window is hidden posts nothing, and a later
     * onWindowVisibilityChanged(VISIBLE) then draws the first tick at once.
     */
    private fun updateTimer() {
        val running = mStarted && mVisible
        if (running != mRunning) {
            if (running) {
                doCountDownTimer()
            } else {
                removeCallbacks(mTickRunnable)
            }
            mRunning = running
        }

    }

    /**
     * 完成
     */
    private fun onFinish() {
        // Clearing both flags keeps later visibility callbacks from restarting a finished
        // countdown.
        mRunning = false
        mStarted = false

        setVisibility(GONE)
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mVisible = visibility == VISIBLE
        updateTimer()
    }

    /**
     * Detaching counts as not visible, so the pending tick is removed and the view does not keep
     * posting after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mVisible = false
        updateTimer()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateTimer()
    }


    /**
     * Example: 65400 ms left and drawing takes 20 ms, so the next tick is posted after 980 ms.
     * With 700 ms left the wait is 700 minus drawing time, landing on the end, where the next tick
     * finishes. If drawing took 2300 ms, 1000 − 2300 = −1300 is raised by whole intervals to 700.
     */
    private fun doCountDownTimer() {
        var delay: Long = 0

        // advance to the next step
        var millisLeft = mStopTimeInFuture - AdjustTime.get()
        if (millisLeft <= 0) {
            onFinish()
        } else {
            // the client may have fallen behind...let's try to get back in sync
            val startTime = AdjustTime.get()

            updateText(millisLeft)

            val delta = AdjustTime.get() - startTime

            /*
             If less than a full interval is left, wait out the rest.
             Otherwise, delay the next tick so that the interval between ticks
             is fixed.
             */
            if (millisLeft < mTimeInterval) {
                millisLeft -= delta
                delay = if (millisLeft < 0) 0 else millisLeft
            } else {
                delay = mTimeInterval - delta
                while (delay < 0) delay += mTimeInterval
            }
            postDelayed(mTickRunnable, delay)
        }

    }

    /**
     * Seconds are floored and split into minutes and seconds with two-digit padding: 65400 ms
     * gives 65 s, shown as 01 and 05; 6000 s shows minutes as 100.
     */
    private fun updateText(now: Long) {

        val min = "00"
        val format = DecimalFormat(min)
        val secondsInFuture = now / 1000
        tvMin?.text = format.format((secondsInFuture / 60)).toString()
        tvMin?.mediumBold()
        tvSecond?.text = format.format((secondsInFuture % 60)).toString()
        tvSecond?.mediumBold()

    }


}
