/*
 * Shows the PopUtil tricycle interrupt when the remote config enables it and the cargo is not a
 * short-distance broadcast card. Otherwise the click goes on to the next check.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.lorvonix.biz.cargo.impl.util.PopUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse

class TriCycleStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240727)
        val mCargoConfig = CargoDynamicConfigDataSource.getInstance()
        // The == false test turns a null mData into null rather than false, so a missing cargo
        // goes to doNextCheck.
        if (mCargoConfig.isTricycleInterrupt && mData?.isShortDistanceBroadcastCard == false) {
            PopUtil.showTricycleInterrupt(context)
        } else {
            callback?.doNextCheck()
        }
        AppMethodBeat.o(240727)
    }
}
