/*
 * A 64 dp square FrameLayout whose ImageView fills it. The host calls reset to show the whole ball
 * with the current icon, and closeAnimation to tuck it away. Config is read again on each click
 * and each reset, so a changed config takes effect without rebuilding the view.
 */
package com.mb.cargomatch.common.floatview.inside.lcl.component

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.loader.ImageLoader
import com.mb.cargomatch.base.config.CMConfigUtil
import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.Callback

/**
 * 零担入口悬浮球：显示配置下发的图标，点击跳转配置的链接；列表滑动时半隐藏到屏幕边缘，reset 时复位
 */
class LclView(context: Context, private val callback: Callback) : FrameLayout(context) {
    private val iconIv = ImageView(context)

    /**
     * 配置 "S_ltlbenchmarkDriver"：听单页与大厅各自的开关、每日展示次数，以及入口图标与跳转链接
     */
    class LclConfig {
        var listenCargoEnable: Boolean = false
        var mainSearchEnable: Boolean = false
        var entranceTimesPerDay: Int = 0
        var icon: String? = null
        var jumpUrl: String? = null
    }

    init {
        addView(iconIv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            // Read at click time; when the config is missing, the jump gets a null jumpUrl.
            val config = CMConfigUtil.getConfig(CONFIG_KEY, LclConfig::class.java)
            // Tracking is skipped when the host reports no page name, but the jump still happens.
            callback.getPageName()?.let { page ->
                CMModuleHelper.getTracker().tap(page, "ltl_float_entrance").track()
            }
            CMUtil.startRouterJump(context, config?.jumpUrl)
        }
    }

    /**
     * Width and height are the same 64 dp converted to pixels.
     */
    fun getFloatWidth(): Int = CMUtil.dip2px(FLOAT_SIZE_DP)

    fun getFloatHeight(): Int = CMUtil.dip2px(FLOAT_SIZE_DP)

    // Shows the whole ball again with the configured icon.
    fun reset() {
        // Cancelling first stops a running closeAnimation from moving the ball again after these
        // values are set.
        animate().cancel()
        translationX = 0f
        alpha = 1f
        val icon = CMConfigUtil.getConfig(CONFIG_KEY, LclConfig::class.java)?.icon
        // An empty or missing icon keeps whatever image is already loaded.
        if (!icon.isNullOrEmpty()) {
            ImageLoader.with(context).load(icon).into(iconIv)
        }
    }

    // Slides half of the ball off the right edge and dims it while the list scrolls.
    fun closeAnimation() {
        // Moves by half the pixel width: where 64 dp is 192 px, the ball shifts 96 px right at
        // half alpha over 300 ms.
        animate().translationX(getFloatWidth() / 2f).alpha(0.5f).setDuration(ANIM_DURATION).start()
    }

    companion object {
        private const val CONFIG_KEY = "S_ltlbenchmarkDriver"
        private const val FLOAT_SIZE_DP = 64f
        private const val ANIM_DURATION = 300L
    }
}
