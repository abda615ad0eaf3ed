/*
 * Schedules recommended-cargo card refreshes on the main-thread Handler and reports each one to
 * the listener. receiveRecommendCargoEvent sets the new-cargo and priority-cargo broadcast flags,
 * triggers refreshes or opens a route. A run while the tab is hidden only sets refreshTaskSuspend,
 * and onTabVisible later replays it. Reposting continues only while mitGray is set, the interval
 * is positive and neither flag is set.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent
import com.lorvonix.lib.xavier.XRouter

/**
 * @desc 订阅推荐货源定时刷新
 */
class SubscribeRecommendCardRefreshManager(var listener: OnRecommendCardRefreshListener) {
    var TAG = "SubscribeRecommendCardRefreshManager"

    private val refreshRecommendCardsTask: RefreshRecommendCardsTask = RefreshRecommendCardsTask()
    var handler = Handler(Looper.getMainLooper())
    var tabVisible: Boolean = false
    var recommendCargoRefreshInterval = -1L

    /** 推荐货源的mitgray */
    var mitGray = false

    /** 新订阅货源通知时 周期刷新推荐货源暂停 */
    var newCargoBroadcasting = false

    /** 优先货源通知时 周期刷新推荐货源暂停 */
    var priorityCargoBroadcasting = false

    /** 是否需要在Tab变为可见时，重新加载推荐货源 */
    var refreshTaskSuspend = false

    /**
     * Type 1 refreshes at once, manual when value is positive. Types 2 and 3 set their flag and
     * cancel any pending run when it is set, then, like other types, queue a run delayed by the
     * interval. Type 4 only opens the URL.
     */
    fun receiveRecommendCargoEvent(event: RecommendCargoEvent) {
        var manually = false
        var immediate = false
        when (event.type) {
            1 -> {
                immediate = true
                manually = event.value > 0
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
                val url = event.url
                val context = event.context
                if (!TextUtils.isEmpty(url)) {
                    // The route gets "true" or "false", showing whether periodic recommendation is
                    // active.
                    val scene = recommendScene().toString()
                    val router = XRouter.resolve(
                            context,
                            Uri.parse(url)
                                    .buildUpon()
                                    .appendQueryParameter("recommendScene", scene)
                                    .build()
                                    .toString()
                    )
                    router.start(context)
                }
                return
            }
        }
        executeRefreshRecommendCardsTask(manually, immediate)
    }

    /**
     * 标记 推荐场景，只有在允许刷新推荐的情况下，才算（比如由于有新订阅或优先货源插入的刷新不算）
     */
    private fun recommendScene(): Boolean {
        return mitGray && !newCargoBroadcasting && !priorityCargoBroadcasting
    }

    fun onTabVisible(visible: Boolean) {
        tabVisible = visible
        if (tabVisible) {
            // Refreshes at once when the scene is not periodic or a hidden-tab run was skipped;
            // otherwise the periodic schedule is left as it is.
            if (!recommendScene() || refreshTaskSuspend) {
                executeRefreshRecommendCardsTask(false, true)
            }
        }
    }

    private fun executeRefreshRecommendCardsTask(manually: Boolean, immediate: Boolean) {
        refreshTaskSuspend = false
        // Removing the reused Runnable first makes this request replace a pending delayed run.
        handler.removeCallbacks(refreshRecommendCardsTask)
        refreshRecommendCardsTask.manually = manually
        if (immediate) {
            // Runs synchronously, so the listener may be called before this method returns.
            refreshRecommendCardsTask.run()
        } else {
            handler.postDelayed(refreshRecommendCardsTask, recommendCargoRefreshInterval)
        }
    }

    private fun stopScheduledRefreshRecommendCardsTask() {
        refreshTaskSuspend = false
        handler.removeCallbacks(refreshRecommendCardsTask)
    }

    private inner class RefreshRecommendCardsTask : Runnable {
        /** 实时货源是否手动手动上报 */
        var manually = false
        override fun run() {
            // The flag lets onTabVisible run the skipped refresh once the tab shows.
            if (!tabVisible) {
                refreshTaskSuspend = true
                return
            }
            // Example: mitGray true, interval 30000 and no broadcast gives true, so it reports and
            // reposts in 30000 ms; interval -1 gives false and it stops after one report.
            val isRecommendScene = mitGray && recommendCargoRefreshInterval > 0 && !priorityCargoBroadcasting && !newCargoBroadcasting
            listener.onRecommendCardRefresh(isRecommendScene, manually)
            if (isRecommendScene) {
                handler.postDelayed(refreshRecommendCardsTask, recommendCargoRefreshInterval)
            }
            refreshTaskSuspend = false
        }
    }

    interface OnRecommendCardRefreshListener {
        /**
         * 推荐货源刷新
         *
         * @param recommendScene 是否属于周期推荐场景！
         * @param manual         是否手动刷新上报
         */
        fun onRecommendCardRefresh(recommendScene: Boolean, manual: Boolean)
    }
}
