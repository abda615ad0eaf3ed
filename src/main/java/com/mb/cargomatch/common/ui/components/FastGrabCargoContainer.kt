/*
 * Defines the numeric stage codes of a fast-grab order and a FrameLayout that puts a fixed 39dp
 * text bar at its top, showing the stage label and, while time remains, the seconds left until an
 * absolute end time. refreshData reads stage and end time from a JSON object and restarts a
 * once-per-second redraw. The redraw stops rescheduling once the end time passes, and detaching
 * from the window cancels it.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.util.AdjustTime

/**
 * 快抢的流程 提前提醒-提醒-锁单-可合并资源-支付
 */


//预警阶段
const val WARN_UP_PERIOD = 1

//提醒抢单
const val PICK_UP_PERIOD = 2

//锁单阶段
const val LOCK_UP_PERIOD = 3

//是a+b的阶段
const val SIGN_UP_PERIOD = 4

//参加拼车的阶段
const val SIGN_UP_JOINED_PERIOD = 5

//支付阶段
const val PAY_LOCKUP_PERIOD = 6

const val TAG = "FAST_GRAB"

/**
 * Codes 7 and 8 extend the 1–6 sequence above and are labelled by showBar like the others.
 */
const val PICK_FAIL_PERIOD = 7

const val PICK_OVER_PERIOD = 8

/**
 * 抢单货源卡片外层的操作条容器：顶部一行显示快抢所处阶段和阶段倒计时，
 * 货源模板作为子 View 放在操作条下方，refreshData 用列表下发的 surroundInfo 更新操作条。
 */
class FastGrabCargoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val barView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(CMUtil.dip2px(12), 0, CMUtil.dip2px(12), 0)
        setTextColor(Color.parseColor("#333333"))
        textSize = 13f
    }
    /**
     * Zero or any code without a label gives an empty stage text.
     */
    private var stage = 0
    /**
     * Absolute end time on the AdjustTime.get() clock in milliseconds; 0 means no countdown is
     * shown.
     */
    private var countDown = 0L
    /**
     * Redraws, then reposts itself each second only while the end time is still ahead, so the last
     * run leaves just the stage label.
     */
    private val tick = object : Runnable {
        override fun run() {
            showBar()
            if (countDown > AdjustTime.get()) postDelayed(this, 1000)
        }
    }

    init {
        addView(barView, LayoutParams(LayoutParams.MATCH_PARENT, CMUtil.dip2px(39)))
    }

    fun refreshData(surroundInfo: JsonObject) {
        // A missing or JSON-null field reads as 0, which yields an empty label and no remaining
        // time.
        stage = surroundInfo.get("stage")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        countDown = surroundInfo.get("countDown")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        // Removing the pending tick first keeps repeated refreshes from running two chains and
        // redrawing twice per second.
        removeCallbacks(tick)
        tick.run()
    }

    private fun showBar() {
        val stageText = when (stage) {
            WARN_UP_PERIOD -> "即将开抢"
            PICK_UP_PERIOD -> "抢单中"
            LOCK_UP_PERIOD -> "锁单中"
            SIGN_UP_PERIOD -> "可合并资源"
            SIGN_UP_JOINED_PERIOD -> "已参加拼车"
            PAY_LOCKUP_PERIOD -> "待支付"
            PICK_FAIL_PERIOD -> "抢单失败"
            PICK_OVER_PERIOD -> "抢单结束"
            else -> ""
        }
        val left = (countDown - AdjustTime.get()) / 1000
        // Example: 125400 ms left floors to 125 s and prints the label followed by 02:05; with
        // under one second left, only the label shows.
        barView.text = if (left > 0) String.format("%s  剩余%02d:%02d", stageText, left / 60, left % 60) else stageText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
