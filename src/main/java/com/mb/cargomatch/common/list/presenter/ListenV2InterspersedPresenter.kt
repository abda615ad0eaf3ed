/*
 * Requests similar-cargo recommendations for a single cargo and delivers the mapped list through a
 * callback. The page name chosen at construction fixes the list source, and without a source
 * `requestData` does nothing. `buildRequest` puts together the cargo id, the swiped-away ids, the
 * location and a JSON-encoded extension map, and the call is sent asynchronously. On success
 * `onDataResult` maps the list, flags read and first subscribe messages, and passes
 * `clientCargoReRank` through unchanged. On error the callback gets two nulls. The callback lives
 * in a field that is read when the response arrives, so a later `requestData` call also redirects
 * responses that are still in flight.
 */
package com.mb.cargomatch.common.list.presenter

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonElement
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeDataManager
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationInfo

/**
 * @Description 拉取相似货源推荐
 */

open class ListenV2InterspersedPresenter(
    protected var mPageName: String,
    protected var cargoId: Long,
    private val excludeCargoIds: List<String>,
    private val stayTimeMillsAtDetail: Long,
    private val exposedCargoIds: List<Long>,
    private val unexposedCargoIds: List<Long>
) {
    /**
     * Set only in `init`, and only for the two known page names; in every other case it stays null
     * and `requestData` returns at once.
     */
    private var cargoListSource: String? = null

    private var mOnResponseCallBack: OnResponseCallBack? = null

    init {
        // For example, "recommend_cargolist" becomes "recommend", while a page name such as "home"
        // leaves the source null.
        when (mPageName) {
            "recommend_cargolist" -> {
                cargoListSource = "recommend"
            }
            "trucora_listen_second_cargolist" -> {
                cargoListSource = "secondCargolist"
            }
        }
    }

    fun requestData(context: Context, onResponseCallBack: OnResponseCallBack?) {
        // `isEmpty` is true for both null and "", and this path returns without calling the
        // callback, so the caller receives no response at all.
        if (TextUtils.isEmpty(cargoListSource)) {
            return
        }
        // Stored before enqueueing because the response handlers read this field, not the
        // argument.
        mOnResponseCallBack=onResponseCallBack
        CMModuleHelper.getNetwork().getService<CMApi>(
            CommonListHelper.getStandardCargoConfig(),
            CMApi::class.java
        ).getMcBffSearchHybrid(buildRequest()).enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context) {
            override fun onBizSuccess(result: MBCargoStandardResponse?) {
                // A null success body returns without notifying the callback.
                result?:return
                onDataResult(result)
            }

            override fun onError(call: Call<MBCargoStandardResponse>, error: ErrorInfo) {
                super.onError(call, error)
                // A null list marks failure, since a successful response always yields a non-null
                // list, which may be empty.
                mOnResponseCallBack?.onGetResponse(null,null)//返回个null
            }

            override fun onComplete(call: Call<MBCargoStandardResponse>) {
                super.onComplete(call)
            }
        })
    }

    private fun onDataResult(result: MBCargoStandardResponse) {
        // A missing `cargoList` at any level produces an empty list, not null.
        val data = formatListFromResponse(result.data?.cargoData?.cargoList)
        mOnResponseCallBack?.let {
            // Stays null when the response has no `ext`.
            var clientCargoReRank: JsonElement? = null
            result.data?.ext?.let {
                //将clientCargoReRank原样回传
                clientCargoReRank = it.clientCargoReRank
            }
            it.onGetResponse(data, clientCargoReRank)
        }
    }

    private fun formatListFromResponse(cargoList: List<StandardCargoList>?): List<ListElement> {
        val cargoElementArrayList: MutableList<ListElement> = ArrayList()
        val standardCargoElement: List<ListElement>? =
            cargoList?.let { MBStandardCargoListMapper.getCargoListData(it) }
        // Looks up the read records for the current user, even when the list turns out to be
        // empty.
        val messageReadRecordSets = MessageReadRecordDao.getInstance().queryRecentReadRecord(
            PluginCargoContextUtil.get(),
            ApiManager.getImpl(AccountService::class.java).userIdAsLong
        )
        if (standardCargoElement != null && standardCargoElement.isNotEmpty()) {
            for (cargoListElement in standardCargoElement) {
                if (cargoListElement is SubscribeMessage) {
                    cargoListElement.isRead = messageReadRecordSets.contains(cargoListElement.id)
                    // True only when nothing of any type has been added yet, so a subscribe
                    // message that follows another element gets false.
                    cargoListElement.isFirstCargo = cargoElementArrayList.isEmpty()
                }
                cargoElementArrayList.add(cargoListElement)
            }
        }
        return cargoElementArrayList
    }

    //构建 标准化货源列表 请求
    fun buildRequest(): MBStandardRequest {
        // The scene string here must match the key used in `bizExtentedFieldMap`; the page request
        // asks for page 0 with the other fields null.
        val request: MBStandardRequest = MBStandardRequest(
            "similarCargo_recommendList",
            MBStandardRequest.PageRequestDTO(0, null, null, null),
            getLocation()
        )
        request.cargoRequestDTO = getCargoRequestDTO()
        request.userRequestDTO = getUserRequestDTO()
        request.bizExtentedFieldMap = bizExtentedFieldMap
        return request
    }

    //获取货源请求字段，比如指定货源
    private fun getCargoRequestDTO(): MBStandardRequest.CargoRequestDTO {
        return MBStandardRequest.CargoRequestDTO(
            listOf(cargoId), null, null, null, null, null, null, null, null, null, null, null
        )
    }

    //获取用户请求字段，比如滑动删除的货源列表
    private fun getUserRequestDTO(): MBStandardRequest.UserRequestDTO? {
        val swipedCargoList: List<Long>? = ListSwipeDeleteUtil.getSwipedCargoList()
        // A null or empty swipe list leaves `userRequestDTO` null instead of sending an empty
        // list.
        return if (swipedCargoList == null || swipedCargoList.isEmpty()) null else MBStandardRequest.UserRequestDTO(
            swipedCargoList
        )
    }

    //构建地点请求字段
    private fun getLocation(): MBStandardRequest.LocationRequestDTO? {
        val latestLocationInfo: LocationInfo? = CMUtil.getLatestLocationInfo()
        val locationRequestDTO: MBStandardRequest.LocationRequestDTO =
            MBStandardRequest.LocationRequestDTO(null, null, null, null)
        if (null != latestLocationInfo) {
            // Latitude and longitude are always set together, as strings built from the numeric
            // values.
            locationRequestDTO.userLatitude = latestLocationInfo.getLatitude().toString() + ""
            locationRequestDTO.userLongitude = latestLocationInfo.getLongitude().toString() + ""
        }
        // When no location is known, both fields stay null and the whole location DTO is omitted.
        return if (locationRequestDTO.userLongitude == null && locationRequestDTO.userLatitude == null) null else locationRequestDTO
    }

    /**
     * The getter runs on every access, so each `buildRequest` call captures the current home
     * resort feature and the current constructor lists.
     */
    private val bizExtentedFieldMap: Map<String, String>?
        /**
         * 构建标准化货源列表里扩展字段对象
         * @return bizExtentedFieldMap
         */
        get() {
            val similarCargo = SimilarCargo()
            // When the source is null, the field stays null in the JSON; `buildRequest` is public
            // and can be reached without the `requestData` guard.
            cargoListSource?.let {
                similarCargo.cargoListSource = it
            }
            similarCargo.excludeCargoIds = excludeCargoIds
            similarCargo.stayTimeMillsAtDetail = stayTimeMillsAtDetail
            similarCargo.exposedCargoIds = exposedCargoIds
            similarCargo.unexposedCargoIds = unexposedCargoIds
            similarCargo.reRankDriverInfo =
                DeviceMLHomeDataManager.getInstance().getHomeResortFeature()
            val standardExtraInfoMap: MutableMap<String, String> = LinkedHashMap()
            // The whole object becomes one JSON string that is stored as a single map value, not
            // as separate fields.
            val similarCargoStr: String = JsonUtils.toJson(similarCargo)
            standardExtraInfoMap["similarCargo_recommendList"] =
                similarCargoStr
            return standardExtraInfoMap
        }

    /**
     * Payload for the scene entry of the extension map, filled field by field from the presenter's
     * constructor arguments.
     */
    inner class SimilarCargo {
        var cargoListSource: String? = null
        var excludeCargoIds: List<String>? = null//直接屏蔽列表
        var stayTimeMillsAtDetail: Long? = null
        var exposedCargoIds: List<Long> = ArrayList<Long>()//曝光过的货源
        var unexposedCargoIds: List<Long> = ArrayList<Long>()//没曝光过的货源
        var reRankDriverInfo: Map<String, Any>? = null//首页重排特征
    }

    /**
     * Receives either the mapped list plus the raw `clientCargoReRank` on success, or two nulls on
     * a network error.
     */
    interface OnResponseCallBack {
        fun onGetResponse(listElements: List<ListElement>?,jsonInfo: JsonElement?);
    }

}
