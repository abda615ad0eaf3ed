/*
 * Schedules a delayed list-item refresh for each page and cargo. startCountDown passes each
 * SubscribeMessage with a positive refreshCountDown, and its ccMessage, to refreshBackGround.
 * refreshBackGround turns the refresh timestamp into a delay against calibrated time and posts a
 * Runnable on the main-thread handler. currentTask is keyed by page name plus cargoId and holds
 * weak references to these Runnables, so one key is not scheduled twice. When a Runnable fires, it
 * zeroes the cargo's countdown, posts a ListItemRefreshEvent through EventBus and removes its own
 * key.
 */
package com.mb.cargomatch.common.list.itemrefresh.util

import android.os.Handler
import android.os.Looper
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.AdjustTime
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

object ListAheadReleaseHelper {

    /**
     * The handler uses the main looper, so refresh events are posted on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Only removeCallback removes entries, and it also drops any entry whose Runnable has been
     * collected.
     */
    private val currentTask: HashMap<String, WeakReference<Runnable?>?> = HashMap()

    fun startCountDown(pageName: String?, list: List<ListElement?>?) {
        if (pageName.isNullOrEmpty()) {
            return
        }
        if (!list.isNullOrEmpty()) {
            for (listElement in list) {
                if (listElement is SubscribeMessage) {
                    val cargo: SubscribeMessage = listElement
                    if (cargo.refreshCountDown > 0) {
                        refreshBackGround(pageName, cargo)
                        val ccCargo = cargo.ccMessage
                        // The ccMessage is only looked at when its parent also has a positive
                        // countdown.
                        if (ccCargo != null && ccCargo.refreshCountDown > 0) {
                            refreshBackGround(pageName, ccCargo)
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun refreshBackGround(pageName: String?, cargo: SubscribeMessage?) {
        if (pageName.isNullOrEmpty() || cargo == null) {
            return
        }
        val cargoId = cargo.cargoId
        val realCargoId: String = pageName + cargo.cargoId
        // This checks the map entry, not the weak referent, so a key stays blocked until
        // removeCallback removes it, even if its Runnable was collected.
        if (currentTask.get(realCargoId) != null) {
            return
        }
        if (cargo.refreshCountDown <= 0) {
            Ymmlog.i(
                "ListAheadReleaseHelper",
                "pagename: $pageName 当前加入cargoId: ${cargo.cargoId}时间戳<0"
            )
            return
        }
        val adjustTime: Long = AdjustTime.get()
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Delay until the refresh timestamp, corrected by the offset between calibrated and local time
        val backTiming: Long = cargo.refreshCountDown - (adjustTime - currentTimeMillis)
        // showTime equals refreshCountDown minus adjustTime. For example, timestamp 10000,
        // calibrated 5000 and local 4000 give backTiming 9000 and a 5000 ms delay.
        val showTime: Long = backTiming - currentTimeMillis
        Ymmlog.i(
            "ListAheadReleaseHelper",
            "cargoId:$realCargoId  " +
                    "校准时间为：$adjustTime " +
                    " 本地时间为：$currentTimeMillis " +
                    " 刷新时间戳:${cargo.refreshCountDown} " +
                    "  是否倒计时刷新启动： ${showTime > 0}"
        )
        val runnable: Runnable = Runnable {
            sendRefreshEvent(pageName, cargo)
            removeCallback(realCargoId)
        }
        currentTask.put(realCargoId, WeakReference(runnable))
        // If the timestamp has already passed, the entry is still recorded but nothing is posted.
        if (showTime > 0) {
            handler.postDelayed(runnable, showTime)
        }
    }


    /**
     * This runs from inside the fired Runnable, so that Runnable is still reachable and its own
     * key gets removed. removeCallbacks also drops any copy still queued.
     */
    private fun removeCallback(cargoId: String) {
        val recycleKeys: MutableList<String> = ArrayList()
        for (key in currentTask.keys) {
            var runnable: Runnable? = null
            val weakReference = currentTask.get(key)
            if (weakReference != null) {
                runnable = weakReference.get()
            }
            if (runnable == null) {
                recycleKeys.add(key)
            }
        }
        for (recycleKey in recycleKeys) {
            currentTask.remove(recycleKey)
        }
        if (currentTask.get(cargoId) != null && currentTask.get(cargoId)!!.get() != null) {
            val weakReference = currentTask.get(cargoId)
            val runnable: Runnable? = weakReference?.get()
            if (runnable != null) {
                handler.removeCallbacks(runnable)
            }
            currentTask.remove(cargoId)
        }
    }

    private fun sendRefreshEvent(pagename: String?, cargo: SubscribeMessage) {
        // Setting the countdown to zero makes later startCountDown passes skip this cargo.
        cargo.refreshCountDown = 0
        val listItemRefreshEvent = ListItemRefreshEvent()
        listItemRefreshEvent.onlyRefreshPagename = pagename
        listItemRefreshEvent.cargoId = cargo.cargoId
        EventBus.getDefault().post(listItemRefreshEvent)
    }
}
