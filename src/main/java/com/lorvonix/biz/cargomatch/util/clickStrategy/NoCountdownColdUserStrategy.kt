/*
 * Records a cold-cargo click and, for drivers, may show a cold-cargo reminder before the click
 * continues. The reminder needs the coldCargoRemindConfig flag, a non-null cargo with
 * privilegeCheck set, and a reminder count below 1. When all hold, a ColdPopLimitHelper listener
 * is registered and the remind schema is opened, and only that listener's hasNotShow resumes the
 * chain. Otherwise doNextCheck runs directly.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.lorvonix.biz.cargo.impl.util.PopUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.lib.common_service.AppInfoService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

class NoCountdownColdUserStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240713)

        Ymmlog.i(
            "traceCargoId",
            "onClickContinueCheckColdCargo" + mData?.id + "Holder:" + this
        )
        // Clicks are counted for every non-countdown cargo, before the driver test and whatever
        // its result.
        if (mData != null && !mData.isColdChainCountdownCargo) {
            PopUtil.recordColdCargoClickedTimes(mData)
        }

        if (isDriver()) {
            val mDynamicConfig = CargoDynamicConfigDataSource.getInstance()
            // The count test lets the reminder open only while its shown count is below 1. For
            // example, a count of 1 skips straight to the doNextCheck below.
            if (mDynamicConfig.coldCargoRemindConfig && mData != null && mData.privilegeCheck && PopUtil.getColdCargoRemindShownTimes() < 1) {
                ColdPopLimitHelper.registerListener(
                    mData,
                    object : ColdPopLimitHelper.ColdPopShowListener {
                        override fun hasNotShow(data: SubscribeMessage) {
                            AppMethodBeat.i(240712)
                            Ymmlog.i("traceCargoId", "hasNotShow" + mData.id + "Holder:" + this)
                            callback?.doNextCheck()
                            AppMethodBeat.o(240712)
                        }
                    })

                PopUtil.jumpUrl(context, PopUtil.getColdCargoRemindSchema(mData))
                // This early return closes the trace with its own o call, because the final o
                // below is skipped.
                AppMethodBeat.o(240713)
                return
            }
        }
        callback?.doNextCheck()

        AppMethodBeat.o(240713)
    }

    /**
     * Uses the same test as NoColdCountdownStrategy: true only when appClientType equals 7.
     */
    fun isDriver(): Boolean {
        AppMethodBeat.i(240714)
        val b = ApiManager.getImpl(AppInfoService::class.java).appClientType == 7
        AppMethodBeat.o(240714)
        return b
    }
}
