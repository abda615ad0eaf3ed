/*
 * Runnable that calls SubscribeViewModel.refreshAwait on whichever thread executes it, adding only
 * trace markers.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

internal object SubscribeViewModelRefreshRunnable : Runnable {
    init {
        AppMethodBeat.i(239837)
        AppMethodBeat.o(239837)
    }

    override fun run() {
        AppMethodBeat.i(239836)
        SubscribeViewModel.refreshAwait()
        AppMethodBeat.o(239836)
    }
}
