package com.mb.cargomatch.common.floatview.inside.busyline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.mb.cargomatch.common.ui.anim.BusyLineLcData

/**
 * 忙线排队悬浮球：绑定 BusyLineFloatBallService，把长连接推送的排队状态交给它展示、收起或清除
 */
object BusyLineFloatBallUtil {
    private var service: BusyLineFloatBallService? = null
    private var binding = false
    private var lastData: BusyLineLcData? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            binding = false
            service = (binder as? BusyLineFloatBallService.FloatBallBinder)?.service
            lastData?.let { apply(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /**
     * Keeps the latest queue state and shows it on the current page; a "hide" state takes the
     * ball away.
     */
    fun updateByLcPush(data: BusyLineLcData) {
        lastData = data
        val current = service
        if (current == null) {
            bind(PluginCargoContextUtil.get())
            return
        }
        apply(data)
    }

    // The ball sits over an activity window, so it can show only while one of the app's pages is
    // in front.
    fun canShowFloatView(): Boolean = ActivityStack.getInstance().current != null

    // The ball shows on any page while the queue state asks for it.
    fun shouldShowByPage(pageName: String?): Boolean {
        val data = lastData ?: return false
        return !pageName.isNullOrEmpty() && data.showStatus != BusyLineLcData.STATUS_HIDE
    }

    // Folds the ball against the screen edge, for example while the page scrolls.
    fun foldNotification() {
        service?.fold()
    }

    private fun apply(data: BusyLineLcData) {
        val current = service ?: return
        current.updateByLcPush(data)
        if (data.showStatus == BusyLineLcData.STATUS_HIDE) {
            current.clear()
            return
        }
        val page = BusyLineViewManager.getCurrentPageName()
        if (canShowFloatView() && shouldShowByPage(page)) {
            current.show(page)
        }
    }

    private fun bind(context: Context) {
        if (binding) {
            return
        }
        binding = true
        context.bindService(Intent(context, BusyLineFloatBallService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}
