/*
 * Callback for the subscribe line request. It stores errorMsg and lastRequestResult on
 * SubscribeViewModel and counts down the shared latch when one is set, just like the cargo channel
 * callback.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel

internal object SubscribeViewModelRefreshSubscribeLineLambda : Function2<SubscribeModel.SubscribeLineResp?, String?, Unit> {
    init {
        AppMethodBeat.i(239840)
        AppMethodBeat.o(239840)
    }

    override fun invoke(response: SubscribeModel.SubscribeLineResp?, message: String?) {
        AppMethodBeat.i(239839)
        SubscribeViewModel.errorMsg = message
        // A result of 1 needs a response, an empty message and a true parseResponse. Anything else
        // yields 3.
        SubscribeViewModel.lastRequestResult = if (response != null && TextUtils.isEmpty(message) && SubscribeViewModel.parseResponse(response)) 1 else 3
        if (SubscribeViewModel.latch != null) SubscribeViewModel.latch?.countDown()
        AppMethodBeat.o(239839)
    }
}
