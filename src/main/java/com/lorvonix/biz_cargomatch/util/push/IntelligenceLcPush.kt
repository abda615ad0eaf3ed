/*
 * Listens for smart-push banner messages from the LC push service. Each payload is parsed into an
 * IntelligencePushReceiveEvent and an IntelligencePushEvent, and both are posted on the event bus.
 * Registration follows the same path as the cold-refresh push: it runs only in the driver client,
 * and the consumer is added right away if logged in and again after each login. A once-installed
 * activity show callback also re-adds it, and every add is delayed 500 ms on the main thread.
 */
package com.lorvonix.biz_cargomatch.util.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.biz.cargomatch.util.push.PushInit
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.account.AccountStateReceiver
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class IntelligenceLcPush : PushInit {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set once and never cleared, so the show callback is installed only by the first logged-in
     * initLCPush.
     */
    private var showStateCallbackAdded = false

    // Parses the smart push payload and posts it as events for the banner
    private val lcOpConsumer = object : LCPushConsumer {
        override fun onPushData(opType: String?, content: String?) {
            // An empty op type or empty content drops the push before any parsing.
            if (TextUtils.isEmpty(opType) || TextUtils.isEmpty(content)) return
            try {
                val event = NewIntelligencePush.IntelligencePushReceiveEvent()
                val obj = JsonUtils.toJSONObject(content)
                // extrasMap is required; if it is missing, getJSONObject throws, and the catch
                // below drops the whole push.
                val extrasMap = obj.getJSONObject("extrasMap")
                event.pushContent = JsonUtil.fromJson(
                    extrasMap.toString(),
                    com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush.IntelligencePushContent::class.java
                )
                // isDown is true only for the exact value "down"; a missing location key throws
                // instead of defaulting to false.
                event.isDown = "down" == extrasMap.getString("location")
                // The jump URL is read from paramsMap.url, outside extrasMap, and it is required
                // too.
                event.jumpUrl = obj.getJSONObject("paramsMap").getString("url")
                // pushId is always set to empty for these pushes.
                event.pushId = ""
                // report is a JSON string nested in extrasMap. Price and cargoSource are copied
                // only when present and not JSON null, and are otherwise null. Example: report
                // {"price":null} gives price null.
                val reportJson: JSONObject? = JsonUtils.toJSONObject(extrasMap.getString("report"))
                event.pushContent.price =
                    if ((reportJson != null && !reportJson.isNull("price"))) reportJson.getString("price") else null
                event.pushContent.cargoSource =
                    if ((reportJson != null && !reportJson.isNull("cargoSource"))) reportJson.getString("cargoSource") else null
                // The full event is posted first. Any exception from building the second event
                // comes after this post, so only this one goes out.
                EventBus.getDefault().post(event)
                EventBus.getDefault().post(
                    NewIntelligencePush.IntelligencePushEvent(
                        event.pushContent.cargoId.toLong(),
                        ""
                    )
                )
            } catch (e: Exception) {
                // Every parse failure ends here: the push is lost without a retry, and neither
                // event is sent unless the first post already happened.
                e.printStackTrace()
            }
        }
    }

    override fun register() {
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get())
        }
    }

    override fun unRegister() {
    }

    fun init(context: Context?) {
        initLCPush(context)
        object : AccountStateReceiver() {
            override fun onLogin(accountMgr: AccountService, from: Int) {
                initLCPush(context)
            }

            override fun onLogout(accountMgr: AccountService, from: Int) {
            }
        }.register(context)
    }

    fun initLCPush(context: Context?) {
        if (!(ApiManager.getImpl(AccountService::class.java)).isLogin(context)) return
        listenLCPush()

        // As in the cold-refresh push, the first call adds a show callback that re-adds the same
        // consumer.
        if (showStateCallbackAdded) return
        showStateCallbackAdded = true
        ActivityStack.getInstance().addShowStateCallback { show ->
            if (show) {
                if (ApiManager.getImpl(AccountService::class.java).isLogin(context)) {
                    listenLCPush()
                }
            }
        }
    }

    /**
     * This is called on init, on each login and on each activity show, so the same lcOpConsumer
     * instance can be added many times.
     */
    fun listenLCPush() {
        mHandler.postDelayed({
            if (ApiManager.getImpl(LCPushService::class.java) != null) {
                Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success$LC_OP_TYPE")
                ApiManager.getImpl(LCPushService::class.java).addPushConsumer(
                    LC_OP_TYPE, lcOpConsumer
                )
            }
        }, 500)
    }

    companion object {
        const val TAG = "IntelligenceLcPush"
        const val LC_OP_TYPE = "smartPushSwitchBannerCargoShow"
    }
}
