/*
 * Fetches the data for a single subscribed cargo card through renderSimilarList and relays the
 * outcome to the list framework's callback. doRequest checks pageName and the context, builds the
 * request with buildRequest and enqueues it. Success, completion and error are each forwarded to
 * callBack after the base callback has run. setCargoId should be called before doRequest, because
 * buildRequest reads mCargoID to decide which cargo id the request carries.
 */
package com.mb.cargomatch.biz.recommend.rss.component.onecargo

import android.content.Context
import android.text.TextUtils
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo

class RssSubscribeRNViewNet(pageName: String, context: Context) : MBCargoStandardCommonSearchNet(pageName, context) {

    /**
     * Null or empty means the request is sent with no cargo id list.
     */
    private var mCargoID: String? = ""

    fun setCargoId(cargoId: String) {
        mCargoID = cargoId
    }

    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // An empty pageName is treated as a caller error and throws instead of returning.
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pageName should not be null..")
        }
        // If the context is gone, the method returns without calling callBack, so no completion or
        // error is reported.
        if (context.get() == null) {
            return
        }
        val similarCall: Call<MBCargoStandardResponse> = CMModuleHelper.getNetwork()
            .getService(mConfig, HomeV2Service::class.java).renderSimilarList(
            buildRequest()
        )
        similarCall.enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context.get()) {
            override fun onBizSuccess(results: MBCargoStandardResponse?) {
                callBack.onBizSuccess(results)
            }

            // super runs first; the casts only restate the call's type for the callback's
            // signature.
            override fun onComplete(call: Call<MBCargoStandardResponse?>?) {
                super.onComplete(call)
                callBack.onComplete(call as Call<MBCargoStandardResponse>?)
            }

            override fun onError(call: Call<MBCargoStandardResponse?>?, error: ErrorInfo?) {
                super.onError(call, error)
                callBack.onError(call as Call<MBCargoStandardResponse>?, error)
            }
        })
    }

    private fun buildRequest(): MBStandardRequest {
        val listSrcFrom = ListPageNameConstant.getBusinessPartyName("subscribeRoutesOneCargo")
        // Paging values are all zero, and the location is taken from getLocation with a null
        // argument.
        val request = MBStandardRequest(listSrcFrom, MBStandardRequest.PageRequestDTO(0, 0, 0, null), getLocation(null))

        val bizMap: MutableMap<String, String> = LinkedHashMap()
        // The smart flag is serialized to JSON and passed under the "smart" key of the extended
        // field map.
        val smart = Smart()
        smart.smartRender = 1
        bizMap["smart"] = JsonUtils.toJson(smart)
        request.bizExtentedFieldMap = bizMap

        var longList: MutableList<Long>? = null
        // A non-numeric id falls back to 0, so "123" gives [123] while "abc" gives [0].
        if (mCargoID != null && mCargoID != "") {
            val cargoId = mCargoID!!.toLongOrNull()?:0L
            longList = mutableListOf(cargoId)
        }

        // Only the first field, the cargo id list, is set; every other field is null.
        request.cargoRequestDTO = (
            MBStandardRequest.CargoRequestDTO(
                longList,null,null,null,null,
                null,null,null,null,null,null,null)
        )
        return request
    }

    /**
     * Holder serialized by JsonUtils; only smartRender is set, to 1.
     */
    inner class Smart {
        var smartRender: Int? = null
    }

}
