/*
 * Pages through a locally stored list of push cargoes by sending each page-sized slice as
 * "pushHistory" JSON to the renderSimilarList service. The local list is chosen by pageType and
 * read once when the object is built, then again on every refresh. doRequest builds its request
 * from mPageNum and advances mPageNum only when a response succeeds, so the next call sends the
 * next slice. insertPushItem sends a caller-supplied list at offset zero and leaves mPageNum
 * alone. After it succeeds, it removes those cargoes from the part of the local list not yet paged
 * in. hasMore is judged against the local list size, not the server's total count.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.MBStandardRequest.CommonExtentedRequestDTO
import com.mb.cargomatch.common.list.list.model.MBStandardRequest.PageRequestDTO
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo

import org.json.JSONArray
import org.json.JSONObject

class HomeV2PushListNet(pageName: String, context: Context, pageType: String) : MBCargoStandardCommonSearchNet(pageName, context) {

    /**
     * One entry of the pushHistory "cargos" array; both request builders pass "" in place of a
     * null pushScene or pushId.
     */
    data class RenderCargo(var cargoId: Long, var pushScene: String, var pushType: String, var pushTime: Long, var pushId: String) {

        fun toJson(): JSONObject {
            return JSONObject()
                    .put("cargoId", cargoId)
                    .put("pushScene", pushScene)
                    .put("pushType", pushType)
                    .put("pushTime", pushTime)
                    .put("pushId", pushId)

        }
    }

    /**
     * Number of pages loaded successfully since the last refresh; mPageNum * mCount is the start
     * index of the next local slice.
     */
    var mPageNum = 0

    var pageType = ""

    /**
     * Property initializers and init blocks run in declaration order, so this assignment happens
     * before cargos is initialized below and getCargoes sees the constructor's pageType.
     */
    init {
        this.pageType = pageType
    }

    var cargos: MutableList<UnionMessagePushCargoEntity> = getCargoes().toMutableList()

    /**
     * Any pageType other than the three listed falls through to all stored cargoes.
     */
    private fun getCargoes(): List<UnionMessagePushCargoEntity> {
        return when (pageType) {
            "notificationPage" ->
                UnionMessagePushLocalStorage.getCargoes("notification")
            "subscribePage" ->
                UnionMessagePushLocalStorage.getCargoes("subscribe")
            "recommendPage" ->
                UnionMessagePushLocalStorage.getCargoes("recommend")
            else -> UnionMessagePushLocalStorage.getAllCargoes()
        }
    }

    /**
     * With mCount 20 and 45 local cargoes: after two pages 40 < 45 gives true; after three pages
     * 60 < 45 gives false.
     */
    fun hasMore(): Boolean {
        return mPageNum * mCount.toInt() < cargos.size
    }

    /**
     * Replaces the snapshot with a fresh read from storage, dropping any removals made by
     * insertPushItem.
     */
    fun updataCarges() {
        cargos = getCargoes().toMutableList()
    }

    /**
     * An instance with smartRender = 1 is serialized by JsonUtils into the "smart" field of each
     * request.
     */
    inner class Smart {
        var smartRender: Int? = null
    }

    @SuppressLint("CheckResult")
    override fun doRequest(isRefresh: Boolean, param: ListParam?, callBack: MBCargoStandardSearchNet.StandardNetCallBack) {
        // An empty pageName throws IllegalArgumentException; if context.get() returns null, the
        // method returns without calling any callBack method.
        require(!TextUtils.isEmpty(pageName)) { "pagename should not be null.." }
        if (context.get() == null) {
            return
        }
        // Refresh clears the paging counters and the server info, so buildRequest starts again at
        // slice 0 with no carried-over server context and a freshly read local list.
        if (isRefresh) {
            mPageNum = 0
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
            updataCarges()
        }
        // TYPE_3 is logged before the request, TYPE_4 on success and TYPE_3_2 with the error
        // message on failure.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/mc-bff-search-hybrid/cargoes/search").build()
        CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
                .renderSimilarList(buildRequest())
                .enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(context.get()) {
                    override fun onBizSuccess(response: MBCargoStandardResponse?) {
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_4)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search").build()
                        // buildRequest already ran with the old mPageNum, so moving it forward
                        // here only affects the next call; a failed request leaves it unchanged,
                        // and a retry resends the same slice.
                        if (isRefresh) {
                            mPageNum = 1
                        } else {
                            mPageNum += 1
                        }
                        // State is updated before callBack runs, so the caller sees the new offset
                        // and total.
                        setRequestParams(response)
                        callBack.onBizSuccess(response)
                    }

                    override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                        super.onComplete(call)
                        callBack.onComplete(call)
                    }

                    // The caller is notified before the failure is logged.
                    override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                        super.onError(call, error)
                        callBack.onError(call, error)
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search")
                                .setData(error.message)
                                .build()
                    }
                })
    }


    /**
     * Requests offset 0 and total 0 for just the given list; it reads mServerInfo but never
     * changes the paging counters.
     */
    @SuppressLint("CheckResult")
    fun insertPushItem(list: List<UnionMessagePushCargoEntity>, callBack: MBCargoStandardSearchNet.StandardNetCallBack) {
        require(!TextUtils.isEmpty(pageName)) { "pagename should not be null.." }
        if (context.get() == null) {
            return
        }
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/mc-bff-search-hybrid/cargoes/search").build()
        val requestDTO = MBStandardRequest(ListPageNameConstant.getBusinessPartyName(pageName),
                PageRequestDTO(0, 0, mCount, null), getLocation(null))
        // Server info from the last successful page response is forwarded when present.
        mServerInfo?.let {
            requestDTO.commonExtentedRequestDTO = CommonExtentedRequestDTO(it)
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        val pushHistoryJson = JSONObject()
        pushHistoryJson.put("pageType", this.pageType)
        val cargoJsonArr = JSONArray()
        // Every entry of list is sent, whatever its size compared with mCount.
        for (i in list.indices) {
            val cargo = RenderCargo(list[i].cargoId, list[i].pushScene ?: "", list[i].pushType
                    , list[i].pushTime, list[i].pushId ?: "")
            cargoJsonArr.put(cargo.toJson())
        }
        pushHistoryJson.put("cargos", cargoJsonArr)
        map["pushHistory"] = pushHistoryJson.toString()
        val smart = Smart().also {
            it.smartRender = 1
        }
        val jsonSmart = JsonUtils.toJson(smart)
        map["smart"] = jsonSmart
        requestDTO.bizExtentedFieldMap = map

        CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
                .renderSimilarList(requestDTO)
                .enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(context.get()) {
                    override fun onBizSuccess(response: MBCargoStandardResponse?) {
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_4)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search").build()
                        callBack.onBizSuccess(response)
                        // Drop inserted cargoes from the part of the local list not yet paged in
                        for (i in list.indices) {
                            val index = cargos.indexOfFirst {
                                it.cargoId == list[i].cargoId
                            }
                            // A cargo not found gives index -1, which fails the first check
                            // because mPageNum * mCount is never negative. A cargo already sent on
                            // an earlier page is kept. With mPageNum 1 and mCount 20, a match at
                            // index 25 is removed and one at index 5 stays. Each lookup runs again
                            // after any removal, so shifted indices do no harm, but only the first
                            // match for each cargoId is removed.
                            if (index >= mPageNum * mCount.toInt()
                                    && index < cargos.size) {
                                cargos.removeAt(index)
                            }
                        }
                    }

                    override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                        super.onComplete(call)
                        callBack.onComplete(call)
                    }

                    override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                        super.onError(call, error)
                        callBack.onError(call, error)
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search")
                                .setData(error.message)
                                .build()
                    }
                })
    }

    /**
     * A null response or null data leaves every field as it was; missing cargo data sets total and
     * offset to 0.
     */
    private fun setRequestParams(response: MBCargoStandardResponse?) {
        response?.getData()?.let { data ->
            this.mServerInfo = data.serverInfo
            mTotalCount = data.getCargoData()?.getTotalCount() ?: 0
            mOffSet = data.getCargoData()?.offset ?: 0
        }
    }

    /**
     * Offset is mPageNum * mCount and total is the last mTotalCount, so the server page lines up
     * with the local slice sent in pushHistory.
     */
    private fun buildRequest(): MBStandardRequest {
        val requestDTO = MBStandardRequest(ListPageNameConstant.getBusinessPartyName(pageName),
                PageRequestDTO(mPageNum * mCount.toInt(), mTotalCount, mCount, null), getLocation(null))
        mServerInfo?.let {
            requestDTO.commonExtentedRequestDTO = CommonExtentedRequestDTO(it)
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        val pushHistoryJson = JSONObject()
        pushHistoryJson.put("pageType", this.pageType)
        val cargoJsonArr = JSONArray()
        // Only the slice of locally stored cargoes belonging to the current page is sent
        for (i in mPageNum * mCount.toInt()
                until (Math.min((mPageNum + 1) * mCount.toInt(), cargos.size))) {
            // With mCount 20, mPageNum 2 and 45 cargoes, i runs from 40 until 45, giving five
            // entries. Once the start reaches the list size, the range is empty and "cargos" is
            // sent as an empty array.
            val cargo = RenderCargo(cargos[i].cargoId, cargos[i].pushScene ?: "", cargos[i].pushType
                    , cargos[i].pushTime, cargos[i].pushId ?: "")
            cargoJsonArr.put(cargo.toJson())
        }
        pushHistoryJson.put("cargos", cargoJsonArr)
        map["pushHistory"] = pushHistoryJson.toString()
        val smart = Smart().also {
            it.smartRender = 1
        }
        val jsonSmart = JsonUtils.toJson(smart)
        map["smart"] = jsonSmart
        // The map replaces any earlier bizExtentedFieldMap on this new request object and always
        // holds exactly the pushHistory and smart keys.
        requestDTO.bizExtentedFieldMap = map
        return requestDTO
    }
}
