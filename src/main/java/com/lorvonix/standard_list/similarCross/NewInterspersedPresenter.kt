/*
 * Fetches cargo similar to one given cargo and delivers the mapped list to an OnResponseCallBack.
 * The constructor turns the page name into a cargoListSource, and requestData sends nothing unless
 * that mapping succeeded. buildRequest assembles the request from the cargo id, the swiped cargo,
 * the latest location and a JSON extension map, reading current values on every call. Response
 * items are mapped to list elements, marked read against local read records, and the first one is
 * flagged; the callback stored by the latest requestData call then receives them.
 */
package com.lorvonix.standard_list.similarCross

import android.content.Context
import android.text.TextUtils
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.standard_list.api.CMComponentApi
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil
import com.lorvonix.standard_list.utils.LocationUtils
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.lorvonix.standard_list.utils.bookmark.MessageReadRecordDao

open class NewInterspersedPresenter(
    mPageName: String,
    protected var cargoId: Long,
    private val excludeCargoIds: List<String>,
    private val stayTimeMillsAtDetail: Long
) {
    private var mOnResponseCallBack: OnResponseCallBack? = null
    protected var mPageName: String = mPageName
    /**
     * Stays null for any page name not listed in init, which turns requestData into a no-op.
     */
    private var cargoListSource: String? = null

    init {
        when (mPageName) {
            "cold_storage_cargo_list", "cold_storage_cargo_list_mainpage", "cold_specialLine_cargo_list" -> cargoListSource = "coldStorageCargo"
            "nearby_recommend_list" -> cargoListSource = "nearby"
            "subscribe_cargolist" -> cargoListSource = "subscribe"
            "cargolist" -> cargoListSource = "todayCargo"
            "pushedlist" -> cargoListSource = "broadcastRecord"
            else -> {}
        }
    }

    @JvmOverloads
    fun requestData(context: Context, onResponseCallBack: OnResponseCallBack?, api: String? = null) {
        // On this early return the callback is neither stored nor called, so a caller waiting for
        // onGetResponse gets no reply.
        if (TextUtils.isEmpty(cargoListSource)) {
            return
        }
        // The callback is kept in a field rather than captured, so overlapping requests all report
        // to the most recent callback.
        mOnResponseCallBack = onResponseCallBack
        CMModuleHelper.getNetwork().getService(CommonListHelper.getStandardCargoConfig(), CMComponentApi::class.java)
            .getMcBffSearchHybrid(if (api.isNullOrEmpty()) "/mc-bff-search-hybrid/cargoes/search" else api, buildRequest())
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context) {
                override fun onBizSuccess(bizResp: MBCargoStandardResponse?) {
                    // A null success body ends here without a callback. By contrast, onError
                    // passes null to the callback.
                    bizResp ?: return
                    onDataResult(bizResp)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                }

                override fun onError(call: Call<MBCargoStandardResponse>, error: ErrorInfo) {
                    super.onError(call, error)
                    mOnResponseCallBack?.onGetResponse(null)
                }
            })
    }

    private fun onDataResult(bizResp: MBCargoStandardResponse) {
        val formatListFromResponse = formatListFromResponse(bizResp.data?.cargoData?.cargoList)
        mOnResponseCallBack?.onGetResponse(formatListFromResponse)
    }

    private fun formatListFromResponse(responseCargoList: MutableList<StandardCargoList>?): MutableList<ListElement?> {
        val dataList: MutableList<ListElement?> = mutableListOf()
        // A null response list skips mapping and yields an empty result, but the read records are
        // still queried.
        val cargoList = responseCargoList?.let { MBStandardCargoListMapper.getCargoListData(it) }
        val dao = MessageReadRecordDao.getInstance()
        val context = ContextUtil.get()
        val userId: Long = ApiManager.getImpl(AccountService::class.java).getUserIdAsLong()
        val recentIds = dao.queryRecentReadRecord(context, userId)
        if (!cargoList.isNullOrEmpty()) {
            cargoList.forEach { item ->
                if (item is SubscribeMessage) {
                    item.isRead = recentIds.contains(item.id)
                    // True only for a SubscribeMessage added while dataList is still empty, which
                    // means the first element overall. For [A, B], A is first and B is not; if the
                    // first element is not a SubscribeMessage, no element is flagged.
                    item.isFirstCargo = dataList.isEmpty()
                }
                dataList.add(item)
            }
        }
        return dataList
    }

    fun buildRequest(): MBStandardRequest {
        val bizScene = "similarCargo"
        // Requests page 0, with the other paging fields left null.
        val pageRequestDTO = MBStandardRequest.PageRequestDTO(0, null, null, null)
        val standardRequest = MBStandardRequest(bizScene, pageRequestDTO, locationRequestDTO)
        standardRequest.cargoRequestDTO = cargoRequestDTO
        standardRequest.userRequestDTO = userRequestDTO
        standardRequest.bizExtentedFieldMap = bizExtentedFieldMap
        return standardRequest
    }

    /**
     * Defined as a getter, so each buildRequest call reads the current cargoId, which subclasses
     * can reassign.
     */
    private val cargoRequestDTO: MBStandardRequest.CargoRequestDTO
        get() =MBStandardRequest.CargoRequestDTO(
            listOf(cargoId),
            null, null, null,
            null, null, null, null, null, null, null, null)

    private val userRequestDTO: MBStandardRequest.UserRequestDTO?
        get() {
            val swipedCargoList = ListSwipeDeleteUtil.getSwipedCargoList()
            // Returns null, rather than an empty DTO, when no cargo has been swiped away.
            return if (swipedCargoList.isNullOrEmpty()) null
            else MBStandardRequest.UserRequestDTO(swipedCargoList)
        }


    private val locationRequestDTO: MBStandardRequest.LocationRequestDTO?
        get() {
            val locationInfo = LocationUtils.getLatestLocationInfo(ContextUtil.get())

            val mbLocationRequestDTO =
                MBStandardRequest.LocationRequestDTO(null, null, null, null)

            if (locationInfo != null) {
                mbLocationRequestDTO.userLatitude = locationInfo.latitude.toString()
                mbLocationRequestDTO.userLongitude = locationInfo.longitude.toString()
            }

            // Latitude and longitude are set together, so the DTO is either complete or replaced
            // by null when no location is known.
            return if (mbLocationRequestDTO.userLatitude == null && mbLocationRequestDTO.userLongitude == null) null
            else mbLocationRequestDTO
        }

    private val bizExtentedFieldMap: MutableMap<String, String>
        get() {
            val similarCargo = SimilarCargo()
            similarCargo.cargoListSource = cargoListSource
            similarCargo.excludeCargoIds = excludeCargoIds
            similarCargo.stayTimeMillsAtDetail = stayTimeMillsAtDetail
            val map = LinkedHashMap<String, String>()
            val key = "similarCargo"
            // The whole SimilarCargo object is sent as one JSON string under the similarCargo key,
            // which is the map's only entry.
            val value = JsonUtils.toJson(similarCargo)
            map[key] = value

            return map
        }

    interface OnResponseCallBack {
        /**
         * Receives the mapped list on success, or null when onError fires.
         */
        fun onGetResponse(list: List<ListElement?>?)
    }

    inner class SimilarCargo {
        // 货源列表来源
        var cargoListSource: String? = null

        // 排除的货源id
        var excludeCargoIds: List<String>? = null

        // 在详情页停留的时间（毫秒）
        var stayTimeMillsAtDetail: Long? = null
    }
}
