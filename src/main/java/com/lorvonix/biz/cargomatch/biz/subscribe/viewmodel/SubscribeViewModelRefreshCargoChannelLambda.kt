/*
 * Callback for the cargo channel request. It records errorMsg and an outcome code on
 * SubscribeViewModel and then releases a waiting latch.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel

internal object SubscribeViewModelRefreshCargoChannelLambda : Function2<CargoChannelModel.CargoChannelResponse?, String?, Unit> {
    init {
        AppMethodBeat.i(239843)
        AppMethodBeat.o(239843)
    }

    override fun invoke(response: CargoChannelModel.CargoChannelResponse?, message: String?) {
        AppMethodBeat.i(239842)
        SubscribeViewModel.errorMsg = message
        // The code is 1 only when the response is non-null, message is empty and parseResponse
        // returns true. Every other case gives 3.
        SubscribeViewModel.lastRequestResult = if (response != null && TextUtils.isEmpty(message) && SubscribeViewModel.parseResponse(response)) 1 else 3
        // countDown runs on both outcomes, so a waiter is always released.
        if (SubscribeViewModel.latch != null) SubscribeViewModel.latch?.countDown()
        AppMethodBeat.o(239842)
    }
}
