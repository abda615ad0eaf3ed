/*
 * Requests a similar-cargo recommendation list for one cargo and passes the mapped list elements
 * to a caller callback. The constructor turns the page name into a list source, and requestData
 * stops at once when no source was set. Otherwise it builds the request from the private getters
 * and enqueues it. A successful response goes through onDataResult and then
 * formatListFromResponse, which sets each item's read and first-item flags before the callback
 * runs; an error reports null instead. The getters are evaluated again on every buildRequest call,
 * so the location and swiped-cargo data are read at request time.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.ui.v2

import android.content.Context
import android.text.TextUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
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
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 相似货源推荐列表请求
 */
open class RecommendPagePresenter(mPageName: String, protected var cargoId: Long, private val excludeCargoIds: List<String>, private val stayTimeMillsAtDetail: Long) {
    /**
     * Set by requestData and read by both response paths. Each call replaces it, so a response to
     * an earlier request is delivered to the most recent callback.
     */
    private var mOnResponseCallBack: OnResponseCallBack? = null
    /**
     * Stays null for any page name other than the two matched in init, and then requestData sends
     * nothing.
     */
    private var cargoListSource: String? = null
    protected var mPageName: String

    interface OnResponseCallBack {
        fun onGetResponse(listElements: List<ListElement>?)
    }

    init {
        this.mPageName = mPageName
        // For example, "recommend_cargolist" gives "recommend", while an unlisted page name leaves
        // the source null.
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
        // The early return never calls the callback, so the caller receives no response at all,
        // not even null.
        if (TextUtils.isEmpty(cargoListSource)) {
            // 此入口下必须要有cargoListSource，否则直接结束流程
            return
        }
        mOnResponseCallBack = onResponseCallBack
        val mcBFFSearchCall: Call<MBCargoStandardResponse> = CMModuleHelper.getNetwork()
                .getService(CommonListHelper.getStandardCargoConfig(), CMApi::class.java)
                .getMcBffSearchHybrid(buildRequest())
        //调用标准化接口
        mcBFFSearchCall.enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context) {
            // Failure is reported as null, while success with no cargo gives an empty list, so
            // callers can tell the two apart.
            override fun onError(call: Call<MBCargoStandardResponse>?, error: ErrorInfo?) {
                super.onError(call, error)
                if (mOnResponseCallBack != null) {
                    mOnResponseCallBack!!.onGetResponse(null)
                    return
                }
            }

            override fun onComplete(call: Call<MBCargoStandardResponse>?) {
                super.onComplete(call)
            }

            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                // A null success body invokes no callback.
                if (response == null) return
                onDataResult(response)
            }
        })
    }

    private fun onDataResult(response: MBCargoStandardResponse) {
        // If any level (data, cargoData or cargoList) is missing, the cargo list becomes null and
        // is formatted as an empty list.
        val cargoData = response.data
        val cargoDataInfo = cargoData?.cargoData
        val cargoList = if (cargoDataInfo != null) cargoDataInfo.cargoList else null
        //构造SubscribeMessage的ListElement
        val list = formatListFromResponse(cargoList)
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack!!.onGetResponse(list)
        }
    }

    private fun formatListFromResponse(cargoList: List<StandardCargoList>?): List<ListElement> {
        val list: MutableList<ListElement> = ArrayList()
        val listElements = if (cargoList != null) MBStandardCargoListMapper.getCargoListData(cargoList) else null
        //取出已读信息
        val cargos = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService::class.java).userIdAsLong)
        if (listElements != null && listElements.isNotEmpty()) {
            for (listElement in listElements) {
                // Only SubscribeMessage elements get the read and first flags; other elements are
                // added unchanged.
                if (listElement is SubscribeMessage) {
                    listElement.setRead(cargos.contains(listElement.id))
                    //将列表中的第1个item设置为第一页第一条
                    listElement.isFirstCargo = list.isEmpty()
                }
                list.add(listElement)
            }
        }
        return list
    }

    /**
     * 构建请求值
     */
    fun buildRequest(): MBStandardRequest {
        // The scene string here matches the key used in bizExtentedFieldMap, and the page DTO is
        // fixed.
        val request = MBStandardRequest(
                "similarCargo_recommendList",
                MBStandardRequest.PageRequestDTO(0, null, null, null),
                location
        )
        request.cargoRequestDTO = cargoRequestDTO
        request.userRequestDTO = userRequestDTO
        request.bizExtentedFieldMap = bizExtentedFieldMap
        return request
    }

    //货源信息
    private val cargoRequestDTO: MBStandardRequest.CargoRequestDTO
        private get() {
            // Only this presenter's single cargoId is sent; the other cargo fields stay null.
            val ids: List<Long> = listOf(cargoId)
            return MBStandardRequest.CargoRequestDTO(
                    ids, null, null, null,
                    null, null, null, null, null, null, null, null
            )
        }

    private val userRequestDTO: MBStandardRequest.UserRequestDTO?
        private get() {
            // An empty swiped list leaves userRequestDTO null.
            val user: List<Long> = ListSwipeDeleteUtil.getSwipedCargoList()
            return if (user == null || user.isEmpty()) {
                null
            } else MBStandardRequest.UserRequestDTO(user)
        }

    private val location: MBStandardRequest.LocationRequestDTO?
        private get() {
            val currentLocationInfo = CMUtil.getLatestLocationInfo()
            // sava starts with all fields null, and only latitude and longitude are filled, and
            // only when a location is known.
            var sava: MBStandardRequest.LocationRequestDTO? = MBStandardRequest.LocationRequestDTO(
                    null, null, null, null
            )
            if (currentLocationInfo != null) {
                sava?.userLatitude = currentLocationInfo.latitude.toString()
                sava?.userLongitude = currentLocationInfo.longitude.toString()
            }
            // With no location info, both coordinates stay null and the getter returns null.
            return if (sava?.userLatitude != null || sava?.userLongitude != null) {
                sava
            } else null
        }
    private val bizExtentedFieldMap: Map<String, String>
        private get() {
            // The SimilarCargo object is serialized to JSON under the same key as the scene name.
            val similar = SimilarCargo()
            if (cargoListSource != null) {
                similar.cargoListSource = cargoListSource
            }
            similar.excludeCargoIds = excludeCargoIds
            similar.stayTimeMillsAtDetail = stayTimeMillsAtDetail
            // LinkedHashMap keeps insertion order, so the similar-cargo entry comes before
            // "smart".
            val map: MutableMap<String, String> = LinkedHashMap()
            val similarJson: String = JsonUtils.toJson(similar)
            map["similarCargo_recommendList"] = similarJson
            val smart = Smart()
            // The smart entry is always sent with smartRender set to 1.
            smart.smartRender = 1
            val sameJson: String = JsonUtils.toJson(smart)
            map["smart"] = sameJson
            return map
        }

    /**
     * Serialized by JsonUtils into the "smart" map value.
     */
    inner class Smart {
        var smartRender: Int? = null
    }

    /**
     * Carries the source, the excluded ids and the dwell time, serialized into the scene's map
     * value.
     */
    inner class SimilarCargo {
        var cargoListSource: String? = null
        var excludeCargoIds: List<String>? = null
        var stayTimeMillsAtDetail: Long? = null
    }
}
