package com.lorvonix.biz.biz_coldtruck.service

import android.content.Context
import com.google.gson.JsonObject
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse

/**
 * The cold tab's pushed cargo cards: fetching them, and turning the push switch on or off.
 */
object CCPushCargoService {

    /**
     * Fetches the cards for the given request id; the block gets the cards, or an empty answer
     * when the server sends none.
     */
    fun fetch(context: Context, uuid: String?, block: (PushOrderCardInfoResp) -> Unit) {
        val request = mutableMapOf<String, Any>()
        uuid?.let { request["uuid"] = it }
        CCModule.network().getService(CCAPIService::class.java)
            .getPushOrderCardInfo(request)
            .enqueue(object : BizSafeCallback<BizObjResponse<PushOrderCardInfoResp>>(context) {
                override fun onBizSuccess(data: BizObjResponse<PushOrderCardInfoResp>) {
                    block(data.data ?: PushOrderCardInfoResp())
                }
            })
    }

    /**
     * Turns the push switch on or off; the block runs once the server has taken the change.
     */
    fun openOrCloseSwitch(context: Context, open: Boolean, block: () -> Unit) {
        val request = JsonObject().apply { addProperty("open", open) }
        CCModule.network().getService(CCAPIService::class.java)
            .openOrClosePushOrderSwitch(request)
            .enqueue(object : BizSafeCallback<BizObjResponse<Boolean>>(context) {
                override fun onBizSuccess(data: BizObjResponse<Boolean>) {
                    block()
                }
            })
    }
}
