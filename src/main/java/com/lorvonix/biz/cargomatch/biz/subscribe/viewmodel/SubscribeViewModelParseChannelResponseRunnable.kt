/*
 * Task that hands a new RecommendCargoEvent(1, 0) to the recommend card refresh manager shared in
 * SubscribeViewModel each time it runs.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent

internal object SubscribeViewModelParseChannelResponseRunnable : Runnable {
    init {
        AppMethodBeat.i(239835)
        AppMethodBeat.o(239835)
    }

    override fun run() {
        AppMethodBeat.i(239834)
        SubscribeViewModel.mRecommendCardRefreshManager.receiveRecommendCargoEvent(RecommendCargoEvent(1, 0))
        AppMethodBeat.o(239834)
    }
}
