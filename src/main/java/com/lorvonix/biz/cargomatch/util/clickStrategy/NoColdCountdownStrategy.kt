/*
 * Decides whether a click stops at a cold-cargo interrupt page or goes straight to the next check.
 * When the client is a driver and the cargo is non-null, has privilegeCheck set and is not a
 * cold-chain countdown cargo, it registers a ColdPopLimitHelper listener and opens the PopUtil
 * interrupt schema. On that path the chain resumes only when the listener's hasNotShow calls
 * doNextCheck. In every other case, doNextCheck runs at once.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.util.PopUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.lib.common_service.AppInfoService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

class NoColdCountdownStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240710)
        if (isDriver() && mData != null && mData.privilegeCheck && !mData.isColdChainCountdownCargo) {
            Ymmlog.i("traceCargoId", ("PrivilegeCheck" + mData.id) + "Holder:" + this)
            // The listener is registered before the jump, so it is already in place once the page
            // opens.
            ColdPopLimitHelper.registerListener(
                mData,
                object : ColdPopLimitHelper.ColdPopShowListener {
                    override fun hasNotShow(mSubscribeModel: SubscribeMessage?) {
                        AppMethodBeat.i(240709)
                        callback?.doNextCheck()
                        AppMethodBeat.o(240709)
                    }
                })
            PopUtil.jumpUrl(context, PopUtil.getColdCargoInterruptSchema(mData, pageName))
        } else {
            callback?.doNextCheck()
        }
        AppMethodBeat.o(240710)
    }

    /**
     * Returns true only when the AppInfoService client type equals 7.
     */
    fun isDriver(): Boolean {
        AppMethodBeat.i(240711)
        val b = ApiManager.getImpl(AppInfoService::class.java).appClientType == 7
        AppMethodBeat.o(240711)
        return b
    }
}
