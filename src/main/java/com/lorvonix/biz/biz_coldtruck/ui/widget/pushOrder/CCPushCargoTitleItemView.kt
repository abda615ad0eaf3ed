/*
 * Renders one pushed cargo item as a title row and runs a grab countdown for it. setData shows the
 * row only when the item has a renderStyle, writes a bold city line plus description as rich text,
 * and starts a timer toward renderStyle.countDownTime measured against AdjustTime.get(). The timer
 * is the shared state: it updates tv_grab once a second, and it falls back to the fixed label when
 * the time runs out or has already passed. It is cancelled on detach and restarted on reattach
 * when none is running. Tapping the row reports the tap and opens the item's href, or SCHEMA when
 * that is null.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem
import com.lorvonix.biz.biz_coldtruck.ui.widget.loading.CCPushCargoLoadingAnimView
import com.lorvonix.biz.biz_coldtruck.util.extension.openSchema
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.AdjustTime

import io.manbang.davinci.service.view.IRichText

class CCPushCargoTitleItemView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.cc_item_push_cargo_title, this)
    }

    private var data: PushOrderCargoItem? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts the loading animation on the icon once the inflated children exist.
        findViewById<CCPushCargoLoadingAnimView>(R.id.img_icon).show(true)
    }

    fun setData(data: PushOrderCargoItem?) {
        this.data = data
        // hasShow stays false when data or its renderStyle is null, and the whole row is then
        // hidden below.
        var hasShow = false
        data?.let { cargoItem ->
            cargoItem.renderStyle?.let {
                hasShow = true
                visibility = View.VISIBLE
                (ApiManager.getImpl(IRichText::class.java) as? IRichText)?.setText(
                    findViewById<TextView>(R.id.text),
                    "<b>${it.cityLineInfo ?: ""}</b> " + (it.topDesc ?: "")
                )
                tryStartTimer()
            }
        }
        if (!hasShow) {
            visibility = View.GONE
        }
        // Only items with a positive cargoId get a click listener; a null item or a missing
        // cargoId counts as 0.
        if ((data?.cargoInfo?.cargoId ?: 0L) > 0L) {
            setOnClickListener {
                // Repeated taps are dropped; the handler reads this.data when the tap happens, so
                // it reports and opens the latest item set.
                if (!FastClickUtil.isCanClick()) return@setOnClickListener
                CCPushCargoReporter.trackerItemTap(this.data, 1)
                openSchema(
                    context,
                    this.data?.cargoInfo?.href ?: SCHEMA
                )
            }
        }

    }
    private fun tryStartTimer() {
        val countDownTime = data?.renderStyle?.countDownTime ?: 0L
        // Example: a countDownTime 10000 ms ahead of AdjustTime.get() gives a ten-second
        // countdown. A missing countDownTime defaults to 0, which gives a negative timeLeft and
        // shows the fixed label at once.
        var timeLeft = countDownTime - AdjustTime.get()
        if (timeLeft > 0) {
            startTimer(timeLeft)
        } else {
            stopTimer()
            findViewById<TextView>(R.id.tv_grab).text = "去抢单"
        }
    }

    private fun startTimer(time: Long) {
        // Cancels any running timer first, so that only one countdown writes to tv_grab.
        stopTimer()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds: Long = millisUntilFinished / 1000
                // Skips the label update while the host context is not active, but the timer keeps
                // counting.
                if (!LifecycleUtils.isActive(context)) return
                (ApiManager.getImpl(IRichText::class.java) as IRichText).setText(
                    findViewById<TextView>(R.id.tv_grab), "${seconds}秒内优先抢"
                )
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_grab).text = "去抢单"
            }
        }
        countDownTimer?.start()
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private var countDownTimer: CountDownTimer? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var countDownTime = data?.renderStyle?.countDownTime ?: 0L
        // Restarts only when no timer exists, such as after detach set it to null; tryStartTimer
        // still shows the fixed label if the deadline passed in the meantime.
        if (null == countDownTimer && countDownTime > 0L) {
            tryStartTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops ticks from updating a view that has left the window.
        stopTimer()
    }

    companion object {
        const val SCHEMA =
            "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=match-pages-coldrecommend-index&referPageName=push"
    }
}
