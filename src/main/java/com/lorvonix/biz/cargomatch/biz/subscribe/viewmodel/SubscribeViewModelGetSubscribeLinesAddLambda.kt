/*
 * Callback for adding subscribe lines. It hands the response, which may be null, straight to
 * SubscribeViewModel.updateData and then invalidates the list so the change is redrawn.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp

internal object SubscribeViewModelGetSubscribeLinesAddLambda : Function1<SubscribeLineAddResp?, Unit> {
    init {
        AppMethodBeat.i(239828)
        AppMethodBeat.o(239828)
    }

    override fun invoke(subscribeLineAddResp: SubscribeLineAddResp?) {
        AppMethodBeat.i(239827)
        SubscribeViewModel.updateData(subscribeLineAddResp)
        SubscribeViewModel.invalidateList()
        AppMethodBeat.o(239827)
    }
}
