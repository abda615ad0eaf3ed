/*
 * Schedules one delayed refresh per list item whose countdown has not run out, and posts a
 * ListItemRefreshEvent when it fires. startCountDown walks a page's items and passes each
 * counting-down SubscribeMessage to refreshBackGround. refreshBackGround cancels any pending task
 * under the same page-plus-cargoId key, then posts a new one on a main-looper Handler. Every page
 * shares the one handler and task map, so tasks are told apart only by that combined key.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.util

import android.os.Handler
import android.os.Looper
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.util.AdjustTime
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

object ListAheadReleaseHelper {
    private var handler: Handler
    /**
     * Keyed by pageName + cargoId. The values are weak references, but the handler's queue keeps a
     * posted runnable reachable until it runs or is removed.
     */
    private val currentTask: HashMap<String, WeakReference<Runnable>>

    init {
        handler = Handler(Looper.getMainLooper())
        currentTask = HashMap()
    }

    /**
     * 遍历存储的数据，给倒计时中数据+倒计时
     */
    fun startCountDown(pageName: String?, list: List<ListElement>?) {
        if (pageName.isNullOrEmpty() || list.isNullOrEmpty()) {
            return
        }
        for (element in list) {
            if (element is SubscribeMessage) {
                element.apply {
                    if (element.refreshCountDown > 0) {
                        refreshBackGround(pageName, element)
                    }
                }
            }
        }
    }

    /**
     * 更新后台刷新计时任务
     */
    @Synchronized
    fun refreshBackGround(pageName: String?, cargo: SubscribeMessage?) {
        if (pageName.isNullOrEmpty() || cargo == null) {
            return
        }
        val cargoId = cargo.cargoId
        val key = pageName + cargo.cargoId
        if (currentTask[key] != null) {
            removeCallback(key)
        }
        if (cargo.refreshCountDown <= 0) {
            return
        }
        // The difference is used as the postDelayed delay in milliseconds. For example,
        // refreshCountDown 10000 against AdjustTime.get() 7000 posts in 3000 ms, while 6000
        // against 7000 gives -1000 and schedules nothing.
        val time = cargo.refreshCountDown - AdjustTime.get()
        if (time <= 0) {
            return
        }
        val runnable = Runnable { sendRefreshEvent(pageName, cargo) }
        currentTask[key] = WeakReference(runnable)
        handler.postDelayed(runnable, time)
    }

    /**
     * 清除对应的任务 (pageName + cargoId 组合)
     */
    private fun removeCallback(key: String) {
        val needRemoveRunnable = ArrayList<String>()
        for (key in currentTask.keys) {
            val runnableWeakReference = currentTask[key]
            val runnable = runnableWeakReference?.get()
            if (runnable == null) {
                needRemoveRunnable.add(key)
            }
        }
        needRemoveRunnable.forEach {
            currentTask.remove(it)
        }
        if (currentTask[key] != null && currentTask[key]!!.get() != null) {
            handler.removeCallbacks(currentTask[key]?.get())
            currentTask.remove(key)
        }
    }

    /**
     * 发送刷新事件
     */
    private fun sendRefreshEvent(pageName: String, cargo: SubscribeMessage) {
        // Zeroing the countdown makes a later startCountDown skip this item instead of scheduling
        // it again.
        cargo.refreshCountDown = 0
        val event = ListItemRefreshEvent().apply {
            onlyRefreshPagename = pageName
            cargoId = cargo.cargoId

        }
        EventBus.getDefault().post(event)
    }
}
