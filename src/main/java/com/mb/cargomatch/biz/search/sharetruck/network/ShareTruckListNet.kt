/*
 * Sends the share-truck cargo search and keeps paging state between pages, on top of the common
 * standard search. doRequest clears the paging state when refreshing. It then builds the request
 * with buildRequest and posts it. Results go to the caller's callback, after which the response's
 * offset, total count and server info are saved for the next page. topCargoId is cleared the first
 * time an extended-field map is built, so later maps carry only the filter's list type.
 */
package com.mb.cargomatch.biz.search.sharetruck.network

import android.content.Context
import android.text.TextUtils
import com.mb.cargomatch.biz.search.sharetruck.ui.ShareTruckListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil

class ShareTruckListNet(private var topCargoId: Number?,pageName: String, context: Context) :
    MBCargoStandardCommonSearchNet(pageName, context) {

    /**
     * Returns null when there is neither a top cargo id nor a list type in the filter. Otherwise
     * it returns one "shareTruck" entry holding both values as JSON. For example, top cargo 123
     * with list type 2 gives ShareTruckField(123, 2), and a later call with the same filter gives
     * ShareTruckField(null, 2).
     */
    override fun getBizExtentedFieldMap(param: ListParam?): Map<String, String>? {
        if (topCargoId == null && param?.filterSelectedData?.shareTruckTypeResult?.cargoListType == null) {
            return null
        }
        val shareTruckField = ShareTruckField(
                topCargoId, param?.filterSelectedData?.shareTruckTypeResult?.cargoListType?.toInt()
        )
        val bizExtendedMap: MutableMap<String, String> = HashMap()
        bizExtendedMap["shareTruck"] = JsonUtil.toJson(shareTruckField)
        // the top cargo is only sent with the first request
        topCargoId = null
        return bizExtendedMap
    }

    /**
     * An empty pageName throws before any network work. A released context makes the call return
     * without touching paging state or calling callBack.
     */
    override fun doRequest(isRefresh: Boolean, param: ListParam?, callBack: MBCargoStandardSearchNet.StandardNetCallBack) {
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pageName should not be null..")
        }
        if (context.get() == null) {
            return
        }
        // The reset happens before buildRequest, so a refresh never builds on the previous page's
        // offset or server info.
        if (isRefresh) {
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
        }
        val cmApi: CMApi = CMModuleHelper.getNetwork().getService(mConfig, CMApi::class.java)
        cmApi.getMcBffSearch(buildRequest(isRefresh, param))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context.get()) {
                // callBack runs first, so the caller still sees the old offset and count. A
                // missing offset or total is stored as 0. A null server info keeps the previous
                // one.
                override fun onBizSuccess(mbCargoStandardResponse: MBCargoStandardResponse?) {
                    callBack.onBizSuccess(mbCargoStandardResponse)
                    if (mbCargoStandardResponse != null && mbCargoStandardResponse.data != null) {
                        val cargoData = mbCargoStandardResponse.data.getCargoData()
                        if (cargoData != null) {
                            mOffSet = cargoData.offset ?: 0
                            mTotalCount = cargoData.totalCount ?: 0
                        }
                    }
                    if (mbCargoStandardResponse != null && mbCargoStandardResponse.data != null) {
                        val serverInfo = mbCargoStandardResponse.data.getServerInfo()
                        if (serverInfo != null) {
                            mServerInfo = serverInfo
                        }
                    }
                }

                // The base handling runs before the caller's callback, and the same order is used
                // on error.
                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                override fun onError(call: Call<MBCargoStandardResponse>, error: ErrorInfo) {
                    super.onError(call, error)
                    callBack.onError(call, error)
                }
            })
    }

    /**
     * Payload serialized into the "shareTruck" field, where shareTruckStatus carries the filter's
     * list type.
     */
    class ShareTruckField(
        val topCargoId: Number?,
        val shareTruckStatus: Number?
    )

    /**
     * In the new style, any extended DTO from buildStandardRequest is replaced by a new one whose
     * only gray flag is "shareTruckV3NewStyle".
     */
    fun buildRequest(isRefresh: Boolean, param: ListParam?) : MBStandardRequest{
        val buildStandardRequest = buildStandardRequest(isRefresh,param)
        if (ShareTruckListActivity.isNewStyle()) {
            buildStandardRequest.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(null)
            val businessGray: MutableList<String> = ArrayList()
            businessGray.add("shareTruckV3NewStyle")
            buildStandardRequest.commonExtentedRequestDTO?.businessGray = businessGray
        }
        return buildStandardRequest
    }
}
