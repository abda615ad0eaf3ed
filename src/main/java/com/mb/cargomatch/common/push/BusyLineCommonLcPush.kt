/*
 * Listens on the long-connection push channel for busy-line common messages on the driver client
 * and turns zero-position notices into app events. register, a login, and a logged-in return to
 * the foreground all lead to listenLCPush. After a short delay, listenLCPush hands lcOpConsumer to
 * LCPushService under LC_OP_TYPE. The consumer parses each payload into BusyLineLcData and posts a
 * ZeroPositionEvent on the default EventBus only for the zero-position scene.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.model.ZeroPositionEvent
import com.mb.cargomatch.common.ui.anim.BusyLineLcData
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.zeroposition.ZeroPositionManager
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus
import com.lorvonix.biz.cargomatch.util.push.PushInit

/**
 * 繁忙线路消息长连推送
 */
class BusyLineCommonLcPush : PushInit {
    /**
     * Bound to the main looper, so the delayed registration in listenLCPush runs on the main
     * thread whichever thread calls it.
     */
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
        // The LCPushService lookup happens when the 500 ms delay has passed, not at call time. If
        // no implementation is available then, nothing is registered and no retry is scheduled.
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
            if (!TextUtils.isEmpty(opType) && !TextUtils.isEmpty(content)) {
                try {
                    val busyLineLcData = JsonUtil.fromJson<BusyLineLcData>(content, BusyLineLcData::class.java)
                    if (busyLineLcData == null) {
                        return
                    }
                    // Only a scene equal to zeroPosition is handled; a payload with any other
                    // scene is parsed and then dropped. The event carries the payload's cargo id
                    // and call deadline, with the fixed scene CAN_CALL_CARGO_FROM_QUEUE_LIST.
                    if (LC_ZERO_POSITION_SCENE == busyLineLcData.scene) {
                        EventBus.getDefault().post(
                            ZeroPositionEvent(
                                busyLineLcData.cargoId,
                                busyLineLcData.callDeadlineTime,
                                ZeroPositionManager.ZeroPositionScene.CAN_CALL_CARGO_FROM_QUEUE_LIST)
                        );
                    }

                } catch (e: Exception) {
                    // Parse or post failures are only printed, so a malformed payload never
                    // reaches EventBus.
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        const val TAG = "BusyLineCommonLcPush"
        /**
         * 长连类型-繁忙线路
         */
        const val LC_OP_TYPE = "busy_line_common_msg"

        const val LC_ZERO_POSITION_SCENE = "zeroPosition"
    }
}
