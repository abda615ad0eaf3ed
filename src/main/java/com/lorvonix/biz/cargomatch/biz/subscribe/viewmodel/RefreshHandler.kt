/*
 * Schedules a one-shot delayed subscription refresh, only while an account is logged in.
 * startPendingRefresh queues a message with MSG_REFRESH_CARGO_COUNT, and handleMessage answers it
 * by calling SubscribeViewModel.refresh(true). stopPendingRefresh removes that message if it is
 * still pending.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.os.Handler
import android.os.Message
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * 登录状态下定时触发订阅数据刷新
 */
class RefreshHandler : Handler() {

    /**
     * 刷新间隔，<= 0 时使用默认间隔
     */
    private var refreshInterval: Long = 0

    private var mCarpoolGray = 0

    override fun handleMessage(msg: Message) {
        AppMethodBeat.i(239788)
        if (msg.what == MSG_REFRESH_CARGO_COUNT) {
            SubscribeViewModel.refresh(true)
        }
        AppMethodBeat.o(239788)
    }

    fun startPendingRefresh(carpoolGray: Int) {
        AppMethodBeat.i(239786)
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
            // Every exit must call AppMethodBeat.o with the id given to i, including this early
            // return.
            AppMethodBeat.o(239786)
            return
        }
        // Clearing any queued message first keeps one pending refresh and restarts its countdown.
        if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
            removeMessages(MSG_REFRESH_CARGO_COUNT)
        }
        Ymmlog.i(TAG, "====startPendingRefresh")
        this.mCarpoolGray = carpoolGray
        // With refreshInterval 0 or negative the delay is 120000 ms (two minutes); with 30000 it
        // is 30 seconds.
        sendMessageDelayed(Message.obtain(this, MSG_REFRESH_CARGO_COUNT), if (refreshInterval <= 0) REFRESH_INTERVAL else refreshInterval)
        AppMethodBeat.o(239786)
    }

    fun stopPendingRefresh() {
        AppMethodBeat.i(239787)
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
            AppMethodBeat.o(239787)
            return
        }
        if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
            Ymmlog.i(TAG, "====stopPendingRefresh")
            removeMessages(MSG_REFRESH_CARGO_COUNT)
        }
        AppMethodBeat.o(239787)
    }

    /**
     * Not validated here; the value is only read by the next startPendingRefresh.
     */
    fun setRefreshInterval(refreshInterval: Long) {
        this.refreshInterval = refreshInterval
    }

    companion object {

        private const val TAG = "SubscribePresenter-RefreshHandler"

        /**
         * Shared by sending, matching and removal so they act on the same message.
         */
        private const val MSG_REFRESH_CARGO_COUNT = 2
        private const val REFRESH_INTERVAL = 120000L
    }
}
