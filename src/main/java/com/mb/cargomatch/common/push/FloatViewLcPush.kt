/*
 * Listens on the long-connection channel for float-ball messages on the driver client, records
 * their receipt for tracking, and refreshes the out-of-app float ball. register, a login, and a
 * logged-in return to the foreground lead to listenLCPush. After 500 ms on the main looper,
 * listenLCPush adds lcOpConsumer to LCPushService under LC_OP_TYPE. Each non-empty payload is
 * parsed into FloatViewData, stamped with a receive time, logged through FloatBallLcTrackUtil, and
 * then passed to FloatBallUtil.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewData
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallLcTrackUtil
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.biz.cargomatch.util.push.PushInit

/**
 * 悬浮球外部长连推送
 */
class FloatViewLcPush : PushInit {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun register() {
        if (!ClientUtil.isDriverClient())
            return
        init(PluginCargoContextUtil.get())
    }

    override fun unRegister() {}

    override fun onLoginStatusChanged(isLogin: Boolean) {
        if (isLogin) {
            // 推送初始化
            initLCPush(PluginCargoContextUtil.get())
        }
    }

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
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(context))
            return
        // 监听长连推送
        listenLCPush()
    }

    fun listenLCPush() {
        if (!ClientUtil.isDriverClient()) return
        // The service lookup happens after the delay; when it is null, this attempt registers
        // nothing and is not retried.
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
            // 刷新悬浮球内容
            if (!TextUtils.isEmpty(opType) && !TextUtils.isEmpty(content)) {
                try {
                    val floatViewData = JsonUtil.fromJson<FloatViewData>(content, FloatViewData::class.java)
                    var bizData = floatViewData.bizData
                    // The stamp is written before logReceive, so the receive log carries
                    // clientReceiveTimestamp in milliseconds. If bizData or trackInfo is null, the
                    // stamp is skipped but logging and the update still run.
                    bizData?.trackInfo?.put("clientReceiveTimestamp", System.currentTimeMillis())
                    FloatBallLcTrackUtil.logReceive(
                        FloatBallLcTrackUtil.TRACK_FLOAT_View_LCPush,
                        floatViewData?.bizData?.trackInfo
                    )

                    // bizData is passed on as is, even when it is null.
                    FloatBallUtil.updateByFlaotViewLcPush(floatViewData?.bizData)
                } catch (e: Exception) {
                    // Any exception from parsing, tracking or the update is printed and the
                    // message is dropped.
                    e.printStackTrace()
                    e.message
                }
            }
        }
    }

    companion object {

        const val TAG = "FloatViewLcPush"

        /**
         * 长连类型-悬浮球
         */
        const val LC_OP_TYPE = "floatSendPersistConnect"
    }
}
