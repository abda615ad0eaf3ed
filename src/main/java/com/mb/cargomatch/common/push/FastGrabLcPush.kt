/*
 * Listens on the long-connection channel for fast-grab warm-up messages on the driver client and
 * rebroadcasts them as ZeroPositionEvent. As a Kotlin object it is a single process-wide instance,
 * so its handler and consumer are shared by every caller. register, a login, and a logged-in
 * return to the foreground lead to listenLCPush. After 500 ms on the main looper, listenLCPush
 * adds lcOpConsumer under LC_OP_TYPE. The consumer reads cargoId and notificationType from the
 * JSON body and acts only on the warm-up type.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.model.ZeroPositionEvent
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.zeroposition.ZeroPositionManager
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus
import com.lorvonix.biz.cargomatch.util.push.PushInit

/**
 * 秒抢
 */
object FastGrabLcPush : PushInit {
    /**
     * Kept on the main looper, so registration runs on the main thread.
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
        // The LCPushService lookup runs after the 500 ms delay; if it yields null, no consumer is
        // added and nothing retries.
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
                    val contentObj = JsonUtils.toJSONObject(content)
                    val cargoId = contentObj.optString("cargoId")
                    val notificationType = contentObj.optString("notificationType")

                    // Matching is by exact string; a missing notificationType or any other value
                    // takes no branch and nothing is posted.
                    when (notificationType) {
                        // 秒抢预热消息
                        "fastGrabPKWarmupPushDispatch" -> {
                            // The cargo id string is passed as read, the deadline is null, and the
                            // scene is always FAST_GRAB.
                            val event = ZeroPositionEvent(
                                "" + cargoId.toString(),
                                null,
                                ZeroPositionManager.ZeroPositionScene.FAST_GRAB)
                            // 是否是长连 true是长连 false是推送
                            event.setIslongConn(true)
                            EventBus.getDefault().post(event)
                        }

                    }
                } catch (e: Exception) {
                    // JSON errors are printed and the message is dropped.
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 打开秒抢页面能够收到预热长连的类型-秒抢
     */
    const val LC_OP_TYPE = "mc-rc-reach-service-zero-position"

    const val TAG = "FastGrabLcPush"
}
