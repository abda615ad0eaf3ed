/*
 * Shows a hint bubble popup under the cold-cargo extra filter selector, at most once per instance,
 * limited by a stored last-shown date and a server config. showPopup finds the anchor, reads the
 * stored date and asks canShow; canShow writes today's date to storage each time it returns true,
 * so the date is saved before the bubble appears. doShow builds and shows the PopupWindow, keeps
 * it in mPopupWindow and arms an auto-hide task on the main-thread handler. onFinish cancels that
 * task and dismisses whatever popup is held.
 */
package com.lorvonix.biz_cargomatch.ui.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.selector.coldextra.ColdExtraFilterSelector
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 冷货 popup 展示
 */
class ColdCargoListPopup {
    /**
     * Storage key for the last show day, saved as a "yyyy-MM-dd" string.
     */
    private val keyName = "cargo_ColdPopupShowDate"
    private var mPopupWindow: PopupWindow? = null
    /**
     * Cleared before the anchor lookup, so a call that finds no anchor still blocks every later
     * call.
     */
    private var isFirst: Boolean = true
    /**
     * Bound to the main looper so the hide task always runs on the UI thread.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    //自动消失任务
    private val mHidePopupTask: Runnable = Runnable {
        mPopupWindow?.dismiss()
    }

    fun showPopup(context: Context, layout: LinearLayout) {
        if (!isFirst) {
            return
        }
        isFirst = false
        val anchorView = getAnchorView(layout)
        anchorView?.let {
            // Null or empty when the popup has never been recorded, which canShow treats as
            // allowed.
            val date = CMModuleHelper.getStorage().get(keyName, String::class.java)
            val canShow = canShow(date)
            if (canShow) {
                val popover = ColdFilterConfig.getConfig().popover
                val guideUserPopover = popover?.guideUserPopover
                // Uses the built-in hint text when the config has no content.
                doShow(context, anchorView, guideUserPopover?.content ?: "可筛选车公里、订金类型，快来试试~")
            }
        }
    }

    /**
     * Call when the host goes away; it removes a pending hide and dismisses, and only the handler
     * call has an effect when no popup was shown.
     */
    fun onFinish() {
        mMainHandler.removeCallbacks(mHidePopupTask)
        mPopupWindow?.dismiss()
    }

    private fun canShow(last: String?): kotlin.Boolean {
        val popover = ColdFilterConfig.getConfig().popover
        val userPopover = popover?.guideUserPopover
        // A missing or disabled guide config blocks the popup whatever the stored date.
        if (userPopover == null || !userPopover.enable) {
            return false
        }
        val today = Date()
        val format = SimpleDateFormat("yyyy-MM-dd")
        if (TextUtils.isEmpty(last)) {
            CMModuleHelper.getStorage().put(keyName, format.format(today).toString())
            return true
        }
        // The stored day parses to midnight, while today keeps the current time of day.
        val lastDate: Date = format.parse(last)
        val guideUserPopover = ColdFilterConfig.getConfig().popover?.guideUserPopover
        // A missing interval becomes 0, so any stored day not later than now passes.
        val intervalDay = guideUserPopover?.intervalDay ?: 0L
        // Example: stored two days ago, now 10:00 gives 2 days; with intervalDay 3 it returns
        // false and storage is left as is.
        if (getDays(today, lastDate) >= intervalDay) {
            CMModuleHelper.getStorage().put(keyName, format.format(today).toString())
            return true
        }
        return false
    }

    /**
     * Integer division drops partial days, and the result is negative when last is later than
     * today.
     */
    private fun getDays(today: Date, last: Date): Long {
        var diff: Long = today.time - last.time
        var oneDay: Long = 1000 * 60 * 60 * 24
        return diff / oneDay
    }

    private fun doShow(context: Context, anchorView: View, hint: String): PopupWindow {
        // 创建保持缩放的插件上下文
        val pluginContext =
            ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo")
        val hintBubbleView = HintBubbleView(pluginContext, null, 0)
        hintBubbleView.visibility = View.VISIBLE
        hintBubbleView.setHintTxt(hint)
        hintBubbleView.setMaxLines(2)
        hintBubbleView.setHintMargin(25f, 25f)
        hintBubbleView.setTriangleMargin(5, 45f, 45f)
        val result = PopupWindow(
            hintBubbleView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A background drawable is set so the outside-touch dismissal below takes effect.
        result.setBackgroundDrawable(BitmapDrawable())
        //点击弹框外消失
        result.isOutsideTouchable = true
        // Not focusable, so keys and touches keep going to the window underneath.
        result.isFocusable = false
        PopupWindowCompat.setWindowLayoutType(
            result,
            WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        )
        // Raises the bubble by a quarter of the anchor height to overlap its bottom edge, aligned
        // to the end; an 80px anchor gives a y offset of -20.
        result.showAsDropDown(anchorView, 0, -anchorView.getHeight() / 4, Gravity.END)
        delayHide()
        // The hide task reads this field only when it fires, so assigning after delayHide still
        // lets it dismiss this window.
        mPopupWindow = result
        return result
    }

    private fun delayHide() {
        // Removing first restarts the 7000 ms timer instead of queueing a second dismiss.
        mMainHandler.removeCallbacks(mHidePopupTask)
        mMainHandler.postDelayed(mHidePopupTask, 7000L)
    }

    /**
     * Returns the first ColdExtraFilterSelector among the direct children of the layout's first
     * child when that child is a LinearLayout; otherwise the first child itself, or null for an
     * empty layout.
     */
    private fun getAnchorView(layout: LinearLayout): View? {
        var anchorView = layout.getChildAt(0)
        if (anchorView != null && anchorView is LinearLayout) {
            val linearLayout = anchorView as LinearLayout
            for (i in 0 until linearLayout.childCount) {
                val child = linearLayout.getChildAt(i)
                if (child is ColdExtraFilterSelector) {
                    return linearLayout.getChildAt(i)
                }
            }
        }
        return anchorView
    }
}
