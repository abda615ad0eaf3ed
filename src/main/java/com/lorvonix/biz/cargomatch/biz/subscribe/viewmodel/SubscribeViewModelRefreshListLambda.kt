/*
 * No-argument callback that only invalidates the SubscribeViewModel list, for callers that expect
 * a Function0.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

internal object SubscribeViewModelRefreshListLambda : Function0<Unit> {
    init {
        AppMethodBeat.i(239846)
        AppMethodBeat.o(239846)
    }

    override fun invoke() {
        AppMethodBeat.i(239844)
        SubscribeViewModel.invalidateList()
        AppMethodBeat.o(239844)
    }
}
