/*
 * Delayed task that logs each run and, when data is set, opens the RN widget page that
 * SubscribeViewModel builds from that JSON.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.lib.log.statistics.Ymmlog

class SubscribeViewModelGetSubtractionRunnable internal constructor() : Runnable {
    /**
     * Written by the routes callback just before each post. It is copied to a local once per run.
     */
    var data: String? = null
    override fun run() {
        AppMethodBeat.i(239833)
        Ymmlog.i("subscribe_hall", "setSubscribeData show")
        val data = this.data
        if (data != null) {
            IntentUtil.start(SubscribeViewModel.getRnWidgetSchema(data))
        }
        AppMethodBeat.o(239833)
    }
}
