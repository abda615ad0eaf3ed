/*
 * Drives a repeating refresh of recommendation cards on the main thread and tells the listener
 * when to redraw. Incoming RecommendCargoEvent objects and tab-visibility changes set flags
 * (mitGray, the two broadcasting flags, tabVisible). Those flags decide whether one shared
 * Runnable runs now, is posted after recommendCargoRefreshInterval, or is cancelled. Each run
 * reports to the listener and reschedules itself only while the recommendation scene holds. If the
 * tab is hidden, a run sets refreshTaskSuspend instead, so the next onTabVisible(true) restarts
 * it.
 */
package com.mb.cargomatch.biz.search.subscribe.manager

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent
import com.lorvonix.lib.xavier.XRouter

class SubscribeRecommendCardRefreshManager(var listener: OnRecommendCardRefreshListener) {

    interface OnRecommendCardRefreshListener {
        fun onRecommendCardRefresh(recommendScene: Boolean, manual: Boolean)
    }

    var TAG = "SubscribeRecommendCardRefreshManager"

    var handler = Handler(Looper.getMainLooper())

    var mitGray: Boolean = false
    var tabVisible: Boolean = false
    var priorityCargoBroadcasting: Boolean = false
    var newCargoBroadcasting: Boolean = false
    var refreshTaskSuspend: Boolean = false

    var recommendCargoRefreshInterval: Long = -1


    /**
     * Type 1 runs the task at once, and value > 0 marks the run as manual. Types 2 and 3 record a
     * broadcast flag and cancel any pending run when the flag turns on, then post a delayed run.
     * Type 4 only opens the event URL with recommendScene appended, for example
     * ?recommendScene=false while a broadcast is on, and skips the refresh. Any other type falls
     * through to a delayed, non-manual run.
     */
    fun receiveRecommendCargoEvent(event: RecommendCargoEvent) {
        var executeRefreshRecommendCardsTask = true
        var refreshManually = false
        var refreshImmediately = false
        when (event.type) {
            1 -> {
                refreshManually = event.value > 0
                refreshImmediately = true
            }
            2 -> {
                newCargoBroadcasting = event.value > 0
                if (newCargoBroadcasting) {
                    stopScheduledRefreshRecommendCardsTask()
                }
            }
            3 -> {
                priorityCargoBroadcasting = event.value > 0
                if (priorityCargoBroadcasting) {
                    stopScheduledRefreshRecommendCardsTask()
                }
            }
            4 -> {
                executeRefreshRecommendCardsTask = false
                val url: String? = event.url
                val context = event.context
                if (!TextUtils.isEmpty(url)) {
                    val recommendScene = recommendScene()
                    val uri = Uri.parse(url).buildUpon()
                            .appendQueryParameter("recommendScene", recommendScene.toString())
                            .build()
                    val mbUrl = uri.toString()
                    XRouter
                            .resolve(context, mbUrl)
                            .start(context)
                }
            }

        }
        if (executeRefreshRecommendCardsTask) {
            executeRefreshRecommendCardsTask(refreshManually, refreshImmediately)
        }
    }


    /**
     * 新货+优先货源广播中，   关闭定时任务
     */
    private fun recommendScene() = mitGray && !newCargoBroadcasting && !priorityCargoBroadcasting


    /**
     * Showing the tab triggers an immediate run when outside the recommendation scene, or after a
     * run was skipped because the tab was hidden. Hiding the tab only stores the flag.
     */
    fun onTabVisible(visible: Boolean) {
        tabVisible = visible
        //非推荐货源场景，或定时任务被暂停
        if (tabVisible && (!recommendScene() || refreshTaskSuspend)) {
            executeRefreshRecommendCardsTask(refreshManually = false, refreshImmediately = true)
        }
    }




    ///////////////任务执行
    private fun executeRefreshRecommendCardsTask(refreshManually: Boolean, refreshImmediately: Boolean) {
        refreshTaskSuspend = false
        // Removing the callback first keeps the shared task from being queued twice, so repeated
        // events do not stack timers.
        handler.removeCallbacks(refreshRecommendCardsTask)
        refreshRecommendCardsTask.manually = refreshManually
        if (refreshImmediately) {//立即执行该任务
            refreshRecommendCardsTask.run()
        } else {//循环执行该任务
            handler.postDelayed(refreshRecommendCardsTask, recommendCargoRefreshInterval)
        }
    }

    private fun stopScheduledRefreshRecommendCardsTask() {
        refreshTaskSuspend = false
        handler.removeCallbacks(refreshRecommendCardsTask)
    }

    private inner class RefreshRecommendCardsTask : Runnable {
        var manually: Boolean = false
        override fun run() {
            if (!tabVisible) {
                refreshTaskSuspend = true
                return
            }
            // Unlike recommendScene(), this also requires a positive interval, so with the default
            // of -1 the task never reschedules itself.
            val recommendScene = mitGray && recommendCargoRefreshInterval > 0 &&
                    !priorityCargoBroadcasting && !newCargoBroadcasting
            listener.onRecommendCardRefresh(recommendScene, manually)
            if (recommendScene) {
                handler.postDelayed(refreshRecommendCardsTask, recommendCargoRefreshInterval)
            }
            refreshTaskSuspend = false
        }
    }

   private val refreshRecommendCardsTask = RefreshRecommendCardsTask()
}
