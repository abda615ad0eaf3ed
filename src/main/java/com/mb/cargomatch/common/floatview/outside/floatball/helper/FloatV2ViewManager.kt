/*
 * Shows a draggable, foldable floating card in a system overlay window and keeps its content
 * refreshed. init builds the view and a touch/fold listener. The listener shares floatBallParams
 * with showFloatBall and the rotation receiver, and each of them changes the params and then calls
 * updateViewLayout. The call order is getInstance, then showFloatBall, which registers with
 * FloatViewManager, adds the window, starts the refresh timer and registers the receiver.
 * hideFloatBall undoes those steps. isShow gates folding, push updates and hiding, while push data
 * and a self-reposting timer feed refresh requests into the view.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.base.util.CMTrackerUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.IFloatView
import com.mb.cargomatch.common.floatview.inside.lcl.manager.FloatViewManager
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View
import com.mb.cargomatch.common.floatview.outside.floatball.interfaces.FloatViewListener
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewData
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo
import com.mb.cargomatch.common.floatview.outside.floatball.network.FloatBallNet
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallLcTrackUtil
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import kotlin.math.abs

/**
 * Singleton built only through getInstance; implements IFloatView so FloatViewManager can rank it
 * by priority and hide it.
 */
class FloatV2ViewManager private constructor(private val context: Context) : IFloatView {
    private var windowManager: WindowManager? = null
    private var floatBall: FloatV2View? = null
    /**
     * Built on the first showFloatBall and kept afterwards, so the position left by drags carries
     * over when the card is hidden and shown again.
     */
    private var floatBallParams: WindowManager.LayoutParams? = null
    /**
     * Set true only after addView succeeds and false after removeView; fold, push updates and
     * hideFloatBall return early while it is false.
     */
    var isShow = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each run requests a refresh with scene "autoRefresh" and then posts itself again, so the
     * chain continues until stopScanTask removes it.
     */
    private val scanRunnable: Runnable = object : Runnable {
        override fun run() {
            floatBall?.getInfo("autoRefresh", 0L, null, "", null)
            startScanTask()
        }
    }

    /**
     * Interval in milliseconds; it stays null without cargo config, which makes startScanTask do
     * nothing.
     */
    private var scanInterval: Long? = null

    init {
        init()
    }

    /**
     * Runs once from the constructor; the listener reads floatBallParams when events arrive, so it
     * acts on the params object that showFloatBall creates later.
     */
    private fun init() {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        floatBall = FloatV2View(context)

        val floatViewListener = object : FloatViewListener {
            // startX and startY hold the last event position for incremental deltas; tempX and
            // tempY keep the down position to tell a drag from a tap.
            var startX = 0f
            var startY = 0f
            var tempX = 0f
            var tempY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.rawX
                        startY = event.rawY
                        tempX = event.rawX
                        tempY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val rawX = event.rawX
                        val rawY = event.rawY
                        // The delta is measured from the previous move, and start is reset
                        // afterwards. For example, start 100 and raw 112 give x += 12 and a new
                        // start of 112; toInt drops the fractional pixels on each step.
                        val moveX = rawX - startX
                        val moveY = rawY - startY
                        floatBallParams?.apply {
                            x += moveX.toInt()
                            y += moveY.toInt()
                        }
                        windowManager?.updateViewLayout(floatBall, floatBallParams)
                        startX = event.rawX
                        startY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        val x = event.rawX
                        val y = event.rawY
                        // A movement of more than 6 px on either axis returns true, so a drag is
                        // consumed rather than treated as a tap. For example, down at 100 and up
                        // at 105 is 5 px, so it returns false.
                        if (abs(x - tempX) > 6 || abs(y - tempY) > 6) {
                            return true
                        }
                    }
                }
                return false
            }

            // The folded card only moves vertically; x stays pinned to the edge it was snapped to.
            override fun onFoldTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                        tempY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val rawX = event.rawY
                        val moveX = rawX - startY
                        floatBallParams?.apply {
                            y += moveX.toInt()
                        }
                        windowManager?.updateViewLayout(floatBall, floatBallParams)
                        startY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        val x = event.rawY
                        if (abs(x - tempY) > 6) {
                            return true
                        }
                    }
                }
                return false
            }

            override fun onClick(isFold: Boolean, width: Int) {
                floatBallParams?.width = width
                // Snaps to whichever edge isLeft picks for the new width.
                floatBallParams?.x =
                    if (isLeft(width)) {
                        0
                    } else {
                        getScreenWidth() - width
                    }
                windowManager?.updateViewLayout(floatBall, floatBallParams)
            }

            override fun fold(isLeft: Boolean, minWidth: Int) {
                // When not shown, the view is not attached to the window manager, so
                // updateViewLayout must be skipped.
                if (!isShow) {
                    return
                }
                floatBallParams?.width = minWidth
                floatBallParams?.x =
                    if (isLeft) {
                        0
                    } else {
                        getScreenWidth() - minWidth
                    }
                windowManager?.updateViewLayout(floatBall, floatBallParams)
            }

            override fun autoMove(isLeft: Boolean, width: Int) {
                floatBallParams?.x =
                    if (isLeft) {
                        0
                    } else {
                        getScreenWidth() - width
                    }
                windowManager?.updateViewLayout(floatBall, floatBallParams)
            }

            // The card counts as left while x is under half the free width. For example, screen
            // 1080 and width 200 give a threshold of 440, so x 300 is left; null params count as x
            // 0.
            override fun isLeft(width: Int): Boolean = (floatBallParams?.x ?: 0) < (getScreenWidth() - width) / 2
        }
        floatBall?.setOnTouch(floatViewListener)
        val cargo = FloatPIPConfig.config?.cargo
        if (null != cargo) {
            // Converts minutes to milliseconds: 5 becomes 5 * 60 * 1000 = 300000.
            scanInterval =
                (cargo.autoRefreshIntervalMin * 60L).toLong() * 1000
        }
    }

    fun showFloatBall() {
        // FloatViewManager can refuse the view, and then nothing is added.
        val added = FloatViewManager.addView(this)
        if (!added) {
            return
        }
        // A non-null windowToken means the view is already attached, and adding it a second time
        // would throw.
        if (floatBall?.windowToken != null) {
            return
        }
        if (floatBallParams == null) {
            floatBallParams = WindowManager.LayoutParams()
            val width = floatBall?.getFloatWidth() ?: 0
            val height = floatBall?.getFloatHeight() ?: 0

            floatBallParams?.width = width
            floatBallParams?.height = height
            floatBallParams?.gravity = Gravity.START or Gravity.TOP
            // The first placement is centred horizontally, with integer math for y; a height of
            // 2340 gives 2340 / 5 * 3 = 1404.
            floatBallParams?.x = (getScreenWidth() - width) / 2
            floatBallParams?.y = getScreenHeight() / 5 * 3
            // NOT_FOCUSABLE keeps key input with the app below, and NOT_TOUCH_MODAL lets touches
            // outside the card pass through.
            floatBallParams?.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            floatBallParams?.format = PixelFormat.RGBA_8888
            // TYPE_APPLICATION_OVERLAY is required from API 26; older releases use the system
            // alert type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                floatBallParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                floatBallParams?.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
        }
        try {
            val canShow = FloatBallUtil.canShowFloatView()
            CMModuleHelper.getTrackHelper()
                .cMlog(
                    "backgroundpage",
                    TrackUtils.CMTrackType.TYPE_6
                )
                .setData("方形听单悬浮框显示：canShow = $canShow")
                .build()

            CMTrackerUtil.getTracker()
                .exposure("backgroundpage", "suspension_new")
                .region("common_suspension")
                .track()

            // If addView throws, the catch logs the error and isShow stays false, so hideFloatBall
            // later returns early.
            windowManager?.addView(floatBall, floatBallParams)
            floatBall?.reset()
            floatBall?.unFlold()
            floatBall?.getInfo("floatInit", 0L, null, null, null)
            isShow = true
            floatBall?.show()

            FloatBallNet.updataInfo(PluginCargoContextUtil.get())
            // The timer starts only when the gray flag is hit and the interval is positive;
            // startScanTask itself checks only for null.
            if (FloatPIPConfig.config?.hitAutoRefreshGray == true &&
                (FloatPIPConfig.config?.cargo?.autoRefreshIntervalMin ?: -1) > 0
            ) {
                startScanTask()
            }
            // The receiver is registered after each successful show and unregistered in
            // hideFloatBall, keeping the calls paired.
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
            context.registerReceiver(mReceiver, intentFilter)
        } catch (e: Exception) {
            Ymmlog.e("FloatV2View","windowManager.addView(floatBall, floatBallParams); error")
        }
    }

    fun hideFloatBall() {
        if (!isShow) {
            return
        }
        try {
            val canShow = FloatBallUtil.canShowFloatView()
            CMModuleHelper.getTrackHelper()
                .cMlog(
                    "backgroundpage",
                    TrackUtils.CMTrackType.TYPE_6
                )
                .setData("听单悬浮框隐藏：canShow = $canShow")
                .build()
            // All these steps sit in one try, but FloatViewManager.removeView below runs even when
            // one of them throws.
            windowManager?.removeView(floatBall)
            isShow = false
            floatBall?.hide()
            stopScanTask()
            context.unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            Ymmlog.e("FloatV2View","windowManager.removeView(floatBall); error")
        }
        FloatViewManager.removeView(this)
    }

    /**
     * 推送更新处理
     */
    fun updateByLcPush(data: FloatViewData.BizData?) {
        // Null data or an empty list is logged as invalid before visibility is checked, so each
        // rejected push logs exactly one reason.
        if (data?.infoList.isNullOrEmpty()) {
            FloatBallLcTrackUtil.logError(
                FloatBallLcTrackUtil.TRACK_FLOAT_View_LCPush,
                data?.trackInfo,
                FloatBallLcTrackUtil.ERROR_DATA_NOT_VALID
            )
            return
        }
        if (!isShow) {
            FloatBallLcTrackUtil.logError(
                FloatBallLcTrackUtil.TRACK_FLOAT_View_LCPush,
                data?.trackInfo,
                FloatBallLcTrackUtil.ERROR_FRONT_DONT_VISIBLE
            )
            return
        }
        // Only the first entry of infoList drives the refresh.
        data?.infoList?.let {
            floatBall?.getInfo(
                data.scene,
                it[0].cargoId,
                it[0].cargoNum.toString(),
                "",
                data.trackInfo
            )
        }

    }

    fun onRecommendTabVisible() {
        floatBall?.onRecommendTabVisible()
    }

    /**
     * 按推送类型刷新悬浮框信息
     */
    fun autoUpdata(floatViewInfo: FloatViewInfo) {
        if (!isShow) {
            return
        }
        // Types that match no case send an empty scene, and a null cargoId is sent as 0.
        val scene = when (floatViewInfo.type) {
            FloatV2View.ShowType.RECOMMEND -> "recommendPush"
            FloatV2View.ShowType.SUBSCRIBE -> "subscribePush"
            FloatV2View.ShowType.LISTEN -> "fastGrabPush"
            else -> ""
        }
        floatBall?.getInfo(scene, floatViewInfo.cargoId ?: 0L, null, floatViewInfo.pushId, null)
    }

    private fun getScreenWidth(): Int {
        // getSize reports the size for the current rotation; when windowManager is null the size
        // stays 0.
        val size = Point()
        windowManager?.defaultDisplay?.getSize(size)
        return size.x
    }

    private fun getScreenHeight(): Int {
        val size = Point()
        windowManager?.defaultDisplay?.getSize(size)
        return size.y
    }

    /**
     * 通过反射读取系统状态栏高度，失败时返回 0
     */
    @Suppress("UNUSED")
    private fun getStatusHeight(): Int {
        var statusHeight = 0
        try {
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val o = clazz.newInstance()
            val field = clazz.getField("status_bar_height")
            val temp = field[o] as Int
            statusHeight = context.resources.getDimensionPixelSize(temp)
        } catch (e: java.lang.Exception) {
        }
        return statusHeight
    }

    /**
     * Fixed priority reported to FloatViewManager.
     */
    override fun getPriority(): Int {
        return 300
    }

    /**
     * Routes an external hide through hideFloatBall, which also deregisters from FloatViewManager.
     */
    override fun hide() {
        hideFloatBall()
    }

    /**
     * 横屏时将收起状态的悬浮框重新贴靠到屏幕边缘
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Rotation values 1 and 3 are the 90 and 270 degree rotations; the log multiplies by
            // 90 to show degrees.
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            Ymmlog.i(
                "asd", "onReceive: ${(windowManager.defaultDisplay?.rotation ?: 0) * 90}"
            )
            floatBall?.let { floatV2View ->
                val rotation = windowManager.defaultDisplay?.rotation ?: 0
                // Any non-zero x counts as the right side and is re-snapped using the new screen
                // width. A folded card at x 0 stays left, and an unfolded card is left alone.
                if (floatV2View.isFold && (rotation == 1 || rotation == 3)) {
                    floatBallParams?.apply {
                        x = if (floatBallParams?.x != 0) {
                            getScreenWidth() - floatV2View.minWidth
                        } else {
                            0
                        }
                    }
                    // Uses the manager's own window manager, not the local one read from the
                    // broadcast context.
                    this@FloatV2ViewManager.windowManager?.updateViewLayout(floatBall, floatBallParams)
                }
            }

        }
    }


    companion object {
        private var manager: FloatV2ViewManager? = null
        /**
         * Only the first caller's context is stored; later calls return the same instance and
         * ignore their argument.
         */
        fun getInstance(context: Context): FloatV2ViewManager {
            if (manager == null) {
                synchronized(FloatV2ViewManager::class.java) {
                    if (manager == null) {
                        manager = FloatV2ViewManager(context)
                    }
                }
            }
            return manager!!
        }
    }

    fun startScanTask() {
        // Each call queues one more delayed post without removing earlier ones.
        scanInterval?.let { handler.postDelayed(scanRunnable, it) }
    }

    fun stopScanTask() {
        // removeCallbacks drops every pending post of the runnable, which ends the self-reposting
        // chain.
        handler.removeCallbacks(scanRunnable)
    }
}
