/*
 * Keeps a consumer added to the LC push service for one op type, so that each push of that type
 * posts a cold-refresh event on the event bus. register starts this only in the driver client.
 * init tries once right away and again after every login. initLCPush also installs an activity
 * show callback once, which re-adds the consumer whenever an activity is shown while logged in.
 * Every add is posted to the main thread with a 500 ms delay.
 */
package com.lorvonix.biz_cargomatch.util.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.specialist.cold.ColdRefreshEvent
import com.lorvonix.biz.cargomatch.util.push.PushInit
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.account.AccountStateReceiver
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus

class CargoCaptainLcPush : PushInit {
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set on the first logged-in initLCPush and never cleared, so the show callback is installed
     * at most once per instance.
     */
    private var showStateCallbackAdded = false

    // Any push of this type just asks the cold truck team list to refresh
    private val lcOpConsumer: LCPushConsumer = LCPushConsumer { _, _ ->
        EventBus.getDefault().post(ColdRefreshEvent())
    }

    override fun register() {
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get())
        }
    }

    override fun unRegister() {
    }

    /**
     * The receiver is registered with the given context, and it re-runs initLCPush on each login;
     * logout removes nothing.
     */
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

    /**
     * Returns early when not logged in, so the show callback also stays uninstalled until a later
     * call finds a login.
     */
    fun initLCPush(context: Context?) {
        if (!(ApiManager.getImpl(AccountService::class.java)).isLogin(
                context
            )
        ) return
        listenLCPush()

        // The first initLCPush call adds the callback. Each time an activity is shown while
        // logged in, the same consumer is added again.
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
     * The service is checked for null only when the delayed task runs; if it is absent then, this
     * add is skipped with no retry.
     */
    fun listenLCPush() {
        mHandler.postDelayed(Runnable {
            if (ApiManager.getImpl(LCPushService::class.java) != null) {
                Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success$LC_OP_TYPE")
                (ApiManager.getImpl(LCPushService::class.java) as LCPushService).addPushConsumer(
                    LC_OP_TYPE,
                    lcOpConsumer
                )
            }
        }, 500)
    }

    companion object {
        const val TAG = "CargoCaptainLcPush"
        const val LC_OP_TYPE = "refreshColdTruckTeamList"
    }
}
