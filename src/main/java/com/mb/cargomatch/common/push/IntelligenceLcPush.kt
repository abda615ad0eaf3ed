/*
 * Listens, on driver clients with a logged-in account, for long-connection pushes of op type
 * smartPushSwitchBannerCargoShow. It reposts each one as an IntelligenceNewPushReceiveEvent on
 * EventBus. Registration follows the same flow as the drainage listener: register, login change
 * and return to foreground all reach listenLCPush, which adds the consumer on the main thread
 * after 500 ms. Each payload is read as JSON, and its cargoId and report fields are copied into
 * the event.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceNewPushReceiveEvent
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus
import com.lorvonix.biz.cargomatch.util.push.PushInit

class IntelligenceLcPush : PushInit {
    /**
     * Main-looper handler, so the delayed registration always runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun register() {
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get())
        }
    }

    override fun unRegister() {
    }

    override fun onLoginStatusChanged(isLogin: Boolean) {
        if (isLogin) {
            initLCPush(PluginCargoContextUtil.get())
        }
    }

    override fun onAppShownStatusChanged(isAppForeground: Boolean) {
        if (isAppForeground) {
            if (ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
                listenLCPush()
            }
        }
    }

    /**
     * APP启动的时候调用
     * 初始化推送SDK
     *
     * @param context
     */
    fun init(context: Context) {
        initLCPush(context)
    }

    /**
     * 初始化推送SDK
     */
    fun initLCPush(context: Context) {
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(context)) {
            return
        }
        listenLCPush()
    }

    fun listenLCPush() {
        if (!ClientUtil.isDriverClient()) return
        // The service is looked up only when the delay ends. If none exists then, nothing is
        // registered and nothing retries.
        mHandler.postDelayed({
            if (ApiManager.getImpl(LCPushService::class.java) != null) {
                Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success$LC_OP_TYPE")
                ApiManager.getImpl(LCPushService::class.java).addPushConsumer(LC_OP_TYPE, lcOpConsumer)
            }
        }, 500)
    }

    /**
     * Skips empty op types or content.
     */
    private val lcOpConsumer = LCPushConsumer { opType, content ->
        if (!TextUtils.isEmpty(opType) && !TextUtils.isEmpty(content)) {
            try {
                val event = IntelligenceNewPushReceiveEvent()
                // If the content cannot be turned into JSON, json!! throws and the catch below
                // drops the payload, so no event is posted.
                val json = JsonUtils.toJSONObject(content)
                // Every event from this listener carries scene 1.
                event.scene = 1
                event.cargoId = json!!.optString("cargoId")
                event.report = json.optString("report")
                EventBus.getDefault().post(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * The op type this consumer is registered under.
         */
        const val LC_OP_TYPE: String = "smartPushSwitchBannerCargoShow"
        const val TAG = "IntelligenceLcPush"
    }
}
