/*
 * Callback for the recommended-lines request. A non-null response is merged into
 * SubscribeViewModel and the list is invalidated. After that, one view event is logged for each
 * recommended line.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger

internal object SubscribeViewModelFetchRecommendLineLambda : Function2<RecommendLineResponse?, String?, Unit> {
    init {
        AppMethodBeat.i(239825)
        AppMethodBeat.o(239825)
    }

    override fun invoke(response: RecommendLineResponse?, errorMessage: String?) {
        AppMethodBeat.i(239824)
        if (response != null) {
            SubscribeViewModel.updateData(response)
            SubscribeViewModel.invalidateList()
            if (response.lines != null) {
                // Each line logs its start and end under page subscribe_hall and element
                // recommendation. A null or empty lines list logs nothing.
                for (bean in response.lines) {
                    YmmLogger.commonLog().page("subscribe_hall")
                            .elementId("recommendation").view()
                            .param("start", bean.start)
                            .param("end", bean.end)
                            .enqueue()
                }
            }
        }
        AppMethodBeat.o(239824)
    }
}
