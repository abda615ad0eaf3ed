/*
 * Shows a countdown number as two flip views in a horizontal row: the first is flipped to the
 * number divided by 10, the second to the number itself. startCountDown builds a key, works out
 * the seconds left, and registers timeCallback with CalendarCountDownUtil. Each tick then either
 * animates one step back or rebuilds the views and jumps to the new number. The fields currentKey,
 * currentNum and isRunning tie the ticks to the last start call, and stop() makes later ticks
 * no-ops.
 */
package com.mb.cargomatch.common.ui.calendarcountdown

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.common.ui.calendarcountdown.adapter.CalendarFlipAdapter
import com.mb.cargomatch.common.ui.calendarcountdown.base.CalendarFlipView
import com.mb.cargomatch.common.ui.calendarcountdown.base.OverFlipMode
import com.mb.cargomatch.common.ui.calendarcountdown.util.CalendarCountDownUtil

class CalenderSyncTimeDownView : LinearLayout {
    var minuteAdapter: CalendarFlipAdapter? = null
    var secondAdapter: CalendarFlipAdapter? = null

    var isRunning: Boolean = false

    private var shouldListen: Boolean = false

    /**
     * 记录当前传入的key
     */
    var currentKey: String? = null

    var minutes: CalendarFlipView? = null
    var seconds: CalendarFlipView? = null
    var callback: OnFinishCallBack? = null
    var showZeorCallBack: OnTimeShowZeroCallBack? = null
    var myHandler: Handler = Handler(Looper.getMainLooper())

    var currentNum = -1
    /**
     * Default height in px; width is always height * 18 / 24, so 48 px gives 36 px.
     */
    var needHeight: Int = CMUtil.dip2px(18f)

    /**
     * 时钟当前时间
     */
    var currentTimeVo: Long = System.currentTimeMillis()


    /**
     * Ticks are accepted only while running and only for the key of the latest start call.
     */
    var timeCallback: CalendarCountDownUtil.TimeDownCallBack =
        object : CalendarCountDownUtil.TimeDownCallBack {
            override fun onTimeDown(key: String, num: Int) {
                if (!isRunning || currentKey != key) {
                    return
                }
                val currentTime = System.currentTimeMillis()
                // When listen(true) was called, currentTimeVo keeps the wall-clock time of the
                // last accepted tick.
                if (shouldListen) {
                    currentTimeVo = currentTime
                }
                // A drop of exactly one animates the second view back by one. When the new number
                // ends in 9 (for example 20 to 19, or 10 to 9), the first view steps back too. Any
                // other jump rebuilds the views and flips straight to the number.
                if (num == currentNum - 1) {
                    currentNum--
                    seconds?.peakPrevious(true)
                    if (currentNum % 10 == 9) {
                        minutes?.peakPrevious(true)
                    }
                } else {
                    currentNum = num
                    initViews()
                    fliptToNum(currentNum)
                }
                // At zero, onFinish fires at once and the zero callback fires 600 ms later on the
                // main-thread handler.
                if (num == 0) {
                    callback?.onFinish(currentKey.toString())
                    showZeroCallBack(key)
                }
            }
        }

    private fun showZeroCallBack(key: String) {
        myHandler.postDelayed(object : Runnable {
            override fun run() {
                showZeorCallBack?.onFinish(key)
            }
        }, 600)
    }

    @JvmOverloads
    constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
    ) : super(context, attrs, defStyle, defStyleRes) {
        orientation = HORIZONTAL
        // step init views.
        this.initViews()
    }

    fun listen(shouldListen: Boolean) {
        this.shouldListen = shouldListen
    }

    private fun initViews() {
        // Clears the old flip views and adapters so that fliptToNum starts from fresh views.
        removeAllViews()

        minutes = CalendarFlipView(context)
        addView(minutes, LayoutParams(needHeight * 18 / 24, needHeight))
        minuteAdapter = CalendarFlipAdapter(context)
        minutes?.adapter = minuteAdapter
        minutes?.setOverFlipMode(OverFlipMode.RUBBER_BAND)

        seconds = CalendarFlipView(context)
        val lp = LayoutParams(needHeight * 18 / 24, needHeight)
        lp.setMargins(dip2px(context, 2f), 0, 0, 0)
        addView(seconds, lp)
        secondAdapter = CalendarFlipAdapter(context)
        seconds?.adapter = secondAdapter
        seconds?.setOverFlipMode(OverFlipMode.RUBBER_BAND)
    }

    /**
     * Resizes the current views and stores the height for later rebuilds by initViews.
     */
    fun setViewHeight(height: Int) {
        needHeight = height
        seconds?.apply {
            val lp = this.layoutParams
            lp.height = height
            lp.width = height * 18 / 24
            this.layoutParams = lp
        }
        minutes?.apply {
            val lp = this.layoutParams
            lp.height = height
            lp.width = height * 18 / 24
            this.layoutParams = lp
        }
    }

    /**
     * Affects only the current second view; initViews creates a new one with a 2dp margin.
     */
    fun setDividerWidth(widthPx: Int) {
        seconds?.apply {
            // The cast holds because the params come from LinearLayout.LayoutParams, a
            // MarginLayoutParams subclass.
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(widthPx, 0, 0, 0)
            this.layoutParams = lp
        }
    }

    @Synchronized
    fun stop() {
        isRunning = false
    }

    @Synchronized
    fun startCountDown(cargoId: String?, timeStamp: Long?) {
        startCountDown(cargoId, null, timeStamp)
    }

    @Synchronized
    fun startCountDown(cargoId: String?, status: Int?, timeStamp: Long?) {
        timeStamp ?: return
        val cargoIdOrRelated = getKey(cargoId, status) ?: return

        // A cached count for the key wins over the computed one. Partial seconds round up: 2500 ms
        // gives 3 and 3000 ms gives 3. Negative values such as -1500 give -1, which leads to
        // onFinish instead of a start.
        val leftTime: Long = timeStamp - CalendarCountDownUtil.currentTime
        val leftTimeSecond: Int = CalendarCountDownUtil.cargoIdNum[cargoIdOrRelated]
            ?: (if (leftTime % 1000 > 0) leftTime / 1000 + 1 else leftTime / 1000).toInt()
        currentNum = leftTimeSecond
        if (leftTime >= 0 && currentNum >= 0) {
            currentKey = cargoIdOrRelated
            initViews()
            fliptToNum(currentNum)
            isRunning = true
            CalendarCountDownUtil.startCountDown(cargoIdOrRelated, currentNum, timeCallback)
        } else {
            callback?.onFinish(cargoIdOrRelated)
        }
    }

    private fun fliptToNum(number: Int) {
        // Prefers the cached count for currentKey over the argument.
        val num = CalendarCountDownUtil.cargoIdNum[currentKey] ?: number
        minutes?.flipTo(num / 10)
        seconds?.flipTo(num)
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 2dp at density 3 gives 6.5, which becomes 6.
        return (dpValue * scale + 0.5f).toInt()
    }

    interface OnFinishCallBack {
        fun onFinish(key: String)
    }

    interface OnTimeShowZeroCallBack {
        fun onFinish(key: String)
    }

    companion object {
        /**
         * 获取基于业务场景下的key，其中cargoId字符串拼上status并以下划线分隔
         */
        fun getKey(cargoId: String?, status: Int?): String? {
            if (cargoId.isNullOrEmpty()) {
                return null
            }
            return if (status != null) {
                "${cargoId}_${status}"
            } else {
                cargoId
            }
        }
    }
}
