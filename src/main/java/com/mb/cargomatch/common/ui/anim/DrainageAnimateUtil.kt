package com.mb.cargomatch.common.ui.anim

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.xavier.XRouter

/**
 * 导流动效：在页面底部弹出一条带标题的引导条，点击跳转 jumpUrl，数秒后自动收起
 */
class DrainageAnimateUtil {
    private val handler = Handler(Looper.getMainLooper())
    private var animView: View? = null
    private val dismissTask = Runnable { removeAnimView() }

    /**
     * Replaces any bar still showing. Nothing shows without a parent, a context or a title.
     */
    fun showDrainageAnimate(parent: ViewGroup?, context: Context?, pageName: String?, title: String?, jumpUrl: String?) {
        if (parent == null || context == null || title.isNullOrEmpty()) {
            return
        }
        removeAnimView()
        val bar = TextView(context).apply {
            text = title
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setPadding(CMUtil.dip2px(16f), CMUtil.dip2px(8f), CMUtil.dip2px(16f), CMUtil.dip2px(8f))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E6FF5B00"))
                cornerRadius = CMUtil.dip2px(18f).toFloat()
            }
            setOnClickListener {
                if (!jumpUrl.isNullOrEmpty()) {
                    XRouter.resolve(context, jumpUrl).start(context)
                }
                removeAnimView()
            }
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = CMUtil.dip2px(24f) }
        parent.addView(bar, params)
        animView = bar
        bar.translationY = CMUtil.dip2px(80f).toFloat()
        bar.animate().translationY(0f).setDuration(ANIM_DURATION).start()
        handler.postDelayed(dismissTask, SHOW_DURATION)
    }

    // Stops the pending dismiss and takes the bar off at once.
    fun unRegisterAnimate() {
        removeAnimView()
    }

    private fun removeAnimView() {
        handler.removeCallbacks(dismissTask)
        animView?.let { view ->
            view.animate().cancel()
            (view.parent as? ViewGroup)?.removeView(view)
        }
        animView = null
    }

    companion object {
        private const val ANIM_DURATION = 300L
        private const val SHOW_DURATION = 5000L
    }
}
