/*
 * Wraps a caller's callback for the listening-switch request, storing the requested state locally
 * before passing each event on.
 */
package com.mb.cargomatch.biz.recommend.homev2.helper

import android.content.Context
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchResp
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse

class ListeningStatusCallback(
    private val open: Boolean,
    private val callback: BizSafeCallback<BizObjResponse<HomeV2ChangeSwitchResp>>?,
    context: Context
) : BizSafeCallback<BizObjResponse<HomeV2ChangeSwitchResp>>(context) {

    override fun onBizSuccess(data: BizObjResponse<HomeV2ChangeSwitchResp>?) {
        // Only a non-null successful response stores open, but a failed business result is still
        // forwarded below, so the caller must check isSuccess itself.
        if (data != null && data.isSuccess()) {
            HomeHelper.saveHomeBtnStatus(open)
        }
        callback?.onBizSuccess(data)
    }

    override fun onError(
        call: Call<BizObjResponse<HomeV2ChangeSwitchResp>>?,
        error: ErrorInfo?
    ) {
        // The base handling runs before the caller's callback, for both error and completion.
        super.onError(call, error)
        callback?.onError(call, error)
    }

    override fun onComplete(call: Call<BizObjResponse<HomeV2ChangeSwitchResp>>?) {
        super.onComplete(call)
        callback?.onComplete(call)
    }
}
