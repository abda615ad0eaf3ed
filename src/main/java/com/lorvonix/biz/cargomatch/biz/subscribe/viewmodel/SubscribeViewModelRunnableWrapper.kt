/*
 * Adapts a Function0 to Runnable, invoking the wrapped function once on each run.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

internal class SubscribeViewModelRunnableWrapper(private val function: Function0<Unit>) : Runnable {
    override fun run() {
        AppMethodBeat.i(239847)
        function.invoke()
        AppMethodBeat.o(239847)
    }
}
