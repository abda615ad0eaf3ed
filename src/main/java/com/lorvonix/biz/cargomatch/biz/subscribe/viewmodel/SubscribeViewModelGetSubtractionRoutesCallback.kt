/*
 * Network callback for subtraction routes, in which only onBizSuccess adds behaviour. A non-empty
 * data list is serialised to JSON, stored on the shared SubscribeViewModel.getSubtractionRunnable,
 * and scheduled on the main handler. onComplete and onError only defer to YmmBizCallback.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.SubtractionRoutesResponse
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.network.core.Call

class SubscribeViewModelGetSubtractionRoutesCallback internal constructor() : YmmBizCallback<SubtractionRoutesResponse>() {
    override fun onComplete(call: Call<SubtractionRoutesResponse>) {
        AppMethodBeat.i(239829)
        super.onComplete(call)
        AppMethodBeat.o(239829)
    }

    override fun onBizSuccess(response: SubtractionRoutesResponse) {
        AppMethodBeat.i(239830)
        // An empty or null list leaves any display that is already pending untouched.
        if (CollectionUtil.isNotEmpty(response.data)) {
            // Only the latest non-empty result is shown, 3 seconds after it arrives
            SubscribeViewModel.mainHandle.removeCallbacks(SubscribeViewModel.getSubtractionRunnable)
            // data is written after the pending run is removed and before the new post, so the
            // next run reads this payload. For example, replies at 0 s and 1 s produce a single
            // run near 4 s that uses the second payload.
            SubscribeViewModel.getSubtractionRunnable.data = JsonUtil.toJson(response.data)
            SubscribeViewModel.mainHandle.postDelayed(SubscribeViewModel.getSubtractionRunnable, 3000)
        }
        AppMethodBeat.o(239830)
    }

    override fun onError(call: Call<SubtractionRoutesResponse>, error: ErrorInfo) {
        AppMethodBeat.i(239832)
        super.onError(call, error)
        AppMethodBeat.o(239832)
    }
}
