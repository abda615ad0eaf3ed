/*
 * Listens on the long-connection channel for busy-line pending-delivery messages on the driver
 * client and feeds them to the in-app busy-line float ball. register, a login, and a logged-in
 * return to the foreground each call listenLCPush. After 500 ms on the main looper, listenLCPush
 * adds lcOpConsumer to LCPushService under LC_OP_TYPE. The consumer parses each non-empty payload
 * into BusyLineLcData and passes it to BusyLineFloatBallUtil.updateByLcPush, whatever its scene.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.floatview.inside.busyline.BusyLineFloatBallUtil
import com.mb.cargomatch.common.ui.anim.BusyLineLcData
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.biz.cargomatch.util.push.PushInit

/**
 * 繁忙线路-待发货长连推送
 */
class BusyLineDrainageLcPush : PushInit {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun register() {
        if (!ClientUtil.isDriverClient()) {
            return
        }
        init(PluginCargoContextUtil.get())
    }

    override fun unRegister() {}

    override fun onLoginStatusChanged(isLogin: Boolean) {
        if (isLogin) {
            // 推送初始化
            initLCPush(PluginCargoContextUtil.get())
        }
    }

    /**
     * Only a switch to the foreground with a logged-in account re-adds the consumer, each time
     * with the same instance; going to the background removes nothing.
     */
    override fun onAppShownStatusChanged(isAppForeground: Boolean) {
        if (isAppForeground &&
            ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
            // 重新监听长连
            listenLCPush()
        }
    }

    fun init(context: Context) {
        // 监听长连
        initLCPush(context)
    }

    fun initLCPush(context: Context) {
        // 未登陆时，不注册长连
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(context)) {
            return
        }

        // 监听长连推送
        listenLCPush()
    }

    fun listenLCPush() {
        if (!ClientUtil.isDriverClient()) return
        // The service is looked up when the delayed runnable runs; if none is available then, this
        // attempt ends without a retry.
        mHandler.postDelayed({
            if (ApiManager.getImpl(LCPushService::class.java) != null) {
                Ymmlog.i(TAG, "listenLCPush() >> " + "addPushConsumer success${LC_OP_TYPE}")
                ApiManager.getImpl(LCPushService::class.java)
                    .addPushConsumer(LC_OP_TYPE, lcOpConsumer)
            }
        }, 500)
    }

    private val lcOpConsumer = object : LCPushConsumer {
        override fun onPushData(opType: String?, content: String?) {
            // 刷新繁忙线路悬浮球内容
            if (!TextUtils.isEmpty(opType) && !TextUtils.isEmpty(content)) {
                try {
                    val busyLineLcData = JsonUtil.fromJson<BusyLineLcData>(content, BusyLineLcData::class.java)
                    // A null parse result is skipped. There is no scene filter, so every parsed
                    // payload updates the float ball.
                    if (busyLineLcData != null) {
                        BusyLineFloatBallUtil.updateByLcPush(busyLineLcData)
                    }
                } catch (e: Exception) {
                    // Parse and update exceptions are printed and swallowed, so one bad payload
                    // does not stop later pushes from being handled.
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        const val TAG = "BusyLineDrainageLcPush"

        /**
         * 长连类型-繁忙线路
         */
        const val LC_OP_TYPE = "busy_line_pending_notify"
    }
}
