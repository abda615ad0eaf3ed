/*
 * Pages through a locally stored list of subscribe push cargoes by sending each page's cargo ids
 * and push metadata to the render endpoint, which returns the full list items. The cached list in
 * cargos is the shared source. doRequest reloads it on refresh, buildRequest slices the current
 * page out of it by mPageNum and mCount, and the success callback advances mPageNum and stores the
 * server's paging state through setRequestParams. insertPushItem renders a given batch on its own,
 * then removes those cargoes from the part of the cache not yet paged, so later pages don't repeat
 * them. hasMore compares the pages already fetched with the cache size.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.presenter

import android.content.Context
import android.text.TextUtils
import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.mb.cargomatch.common.switches.SwitchHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import org.json.JSONArray
import org.json.JSONObject

class HomeV2SubscribePushListNet(pageName: String, context: Context, var pageType: String) :
    MBCargoStandardCommonSearchNet(pageName, context) {

    // 实际分页数
    var mPageNum: Int = 0
    /**
     * Snapshot of the stored subscribe pushes, taken at construction. It changes only on refresh
     * through updataCarges or by removals in insertPushItem, and its order defines the page
     * slices.
     */
    var cargos = getCargoes().toMutableList()

    private fun getCargoes(): List<UnionMessagePushCargoEntity> {
        return UnionMessagePushLocalStorage.getCargoes("subscribe")
    }

    /**
     * True while cached entries remain unsent. With mCount 20 and 45 cargoes, after two pages 40 <
     * 45 gives true, and after three pages 60 < 45 gives false.
     */
    fun hasMore(): Boolean {
        return mPageNum * mCount.toInt() < cargos.size
    }

    /**
     * Replaces the cache with a fresh copy from storage, which discards any removals made by
     * insertPushItem.
     */
    fun updataCarges(){
        cargos = getCargoes().toMutableList()
    }

    @Suppress("CallbackMethod")
    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // An empty or null pageName throws IllegalArgumentException before anything is sent or
        // logged.
        require(!TextUtils.isEmpty(pageName)) { "pagename should not be null.." }
        // When the context reference is gone, the method returns without calling callBack, so the
        // caller gets no success, error or completion.
        if (context.get() == null) {
            return
        }

        // Refresh clears local paging and the stored server state and reloads the cache, so
        // buildRequest below slices from index 0 and sends no server info.
        if (isRefresh) {
            mPageNum = 0
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
            updataCarges()
        }

        CMModuleHelper.getTrackHelper()
            .cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/mc-bff-search-hybrid/cargoes/search")
            .build()
        val service = CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
        // buildRequest reads mPageNum before the response arrives, so the request carries the page
        // being fetched, and the counter is advanced only on success.
        service.renderSimilarList(buildRequest())
            .enqueue(object :
                BizSafeCallback<MBCargoStandardResponse>(context.get()) {
                override fun onBizSuccess(response: MBCargoStandardResponse) {
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_4)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .build()
                    // A refresh leaves exactly one page consumed and a load-more adds one, so a
                    // failed request leaves the same slice to be sent again next time.
                    if (isRefresh) {
                        mPageNum = 1
                    } else {
                        mPageNum++
                    }
                    // Server paging values are stored before the caller is notified, so a
                    // follow-up request made from the callback already sees them.
                    setRequestParams(response)

                    callBack.onBizSuccess(response)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                override fun onError(
                    call: Call<MBCargoStandardResponse>,
                    error: ErrorInfo
                ) {
                    // Errors reach callBack without changing mPageNum or the stored server state.
                    super.onError(call, error)
                    callBack.onError(call, error)
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .setData(error.message)
                        .build()
                }
            });
    }

    /**
     * Renders the given pushes at once, outside the paging, with offset and total both 0. It
     * leaves mPageNum and the stored server values untouched, and it omits the incoming source and
     * businessGray that buildRequest adds.
     */
    fun insertPushItem(list: List<UnionMessagePushCargoEntity>, @Suppress("CallbackMethod") callBack: MBCargoStandardSearchNet.StandardNetCallBack) {
        require(!TextUtils.isEmpty(pageName)) { "pagename should not be null.." }
        if (context.get() == null) {
            return
        }
        CMModuleHelper.getTrackHelper()
            .cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/mc-bff-search-hybrid/cargoes/search")
            .build()
        val request = MBStandardRequest(
            ListPageNameConstant.getBusinessPartyName(pageName),
            MBStandardRequest.PageRequestDTO(
                0,
                0,
                mCount,
                null
            ), getLocation(null)
        )

        mServerInfo?.let {
            request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(it)
        }
        // Uses the same pushHistory, smart and trackInfoReq keys as buildRequest, but the cargos
        // array holds exactly the passed list rather than a page slice.
        val map: MutableMap<String, String> = LinkedHashMap()

        val jsonObject = JSONObject()
        jsonObject.put("pageType", pageType)
        val jsonArray = JSONArray()
        list.forEach {
            jsonArray.put(
                RenderCargo(
                    it.cargoId,
                    it.pushScene ?: "",
                    it.pushType,
                    it.pushTime,
                    it.pushId ?: ""
                ).toJson()
            )
        }
        jsonObject.put("cargos", jsonArray)
        val json = jsonObject.toString()
        map["pushHistory"] = json
        val smart = Smart()
        smart.smartRender = 1
        map["smart"] = JsonUtils.toJson(smart)
        ListItemTrackHelper.INSTANCE.Builder(null)
            .append("is_listening", if (HomeHelper.homeBtnStatus) 1 else 0)
            .apply {
                val broadcastTypeSwitches =
                    SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches
                if (broadcastTypeSwitches != null) {
                    append(
                        "current_broadcast_type",
                        JsonUtil.toJson(broadcastTypeSwitches)
                    )
                }
            }
            .build().apply {
                map["trackInfoReq"] = this
            }
        request.bizExtentedFieldMap = map

        val service = CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
        service.renderSimilarList(request)
            .enqueue(object :
                BizSafeCallback<MBCargoStandardResponse>(context.get()) {
                override fun onBizSuccess(response: MBCargoStandardResponse) {
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_4)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .build()
                    // The caller is notified first, and the cache is pruned only afterwards.
                    callBack.onBizSuccess(response)
                    // For each rendered push, finds the first cached entry with the same cargoId.
                    // The labeled run is left on the first match, and an id that is not found
                    // keeps index at -1, which the range check below rejects.
                    list.forEach {
                        var index = -1
                        run cancelForLoop@ {
                            cargos.forEachIndexed { i, uP->
                                if (uP.cargoId == it.cargoId) {
                                    index = i
                                    return@cancelForLoop
                                }
                            }
                        }
                        // Only entries at or beyond the next page start are removed, so pages
                        // already sent keep their indices. For example, with mPageNum 1 and mCount
                        // 20, a match at 25 is dropped and a match at 5 stays.
                        if (index >= mPageNum * mCount.toInt() && index < cargos.size) {
                            cargos.removeAt(index)
                        }

                    }
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                override fun onError(
                    call: Call<MBCargoStandardResponse>,
                    error: ErrorInfo
                ) {
                    super.onError(call, error)
                    callBack.onError(call, error)
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .setData(error.message)
                        .build()
                }
            })
    }


    /**
     * A null response or null data leaves all three values unchanged, while a missing cargo
     * section sets total and offset to 0.
     */
    fun setRequestParams(response: MBCargoStandardResponse?) {
        if (response != null && response.getData() != null) {
            mServerInfo = response.getData()!!.getServerInfo()
            mTotalCount = response.getData()!!.getCargoData()?.getTotalCount() ?: 0
            mOffSet = response.getData()!!.getCargoData()?.getOffset() ?: 0
        }
    }

    private fun buildRequest(): MBStandardRequest {
        val request = MBStandardRequest(
            ListPageNameConstant.getBusinessPartyName(pageName),
            MBStandardRequest.PageRequestDTO(
                if (ListenV2Config.isSubscribeTabEmptyListHitABConfig()) {
                    mOffSet
                } else {
                    mPageNum * mCount.toInt()
                },
                mTotalCount, mCount, null
            ), getLocation(null)
        )

        //设置扩展字段
        mServerInfo?.let {
            request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(it)
        }

        //进入incomingParam使用
        val tab =
            HomeV2Helper.getSourceByTab(17)
        // A positive source for tab 17 is attached as commonExtendMap.incomingSource together with
        // its incomingParam. If server info did not create the extended DTO, it is created here.
        if (tab != null && tab > 0) {
            if (null == request.commonExtentedRequestDTO) {
                request.commonExtentedRequestDTO =
                    MBStandardRequest.CommonExtentedRequestDTO(null)
            }
            // A new CommonExtendMap is assigned whenever the DTO exists, which after the step
            // above is every time this branch runs.
            if (request.commonExtentedRequestDTO != null) {
                request.commonExtentedRequestDTO?.commonExtendMap =
                    (MBStandardRequest.CommonExtendMap())
            }
            val source = MBStandardRequest.InComingSource()
            source.source = tab.toString()
            request.commonExtentedRequestDTO?.commonExtendMap?.incomingSource = source
            request.commonExtentedRequestDTO?.commonExtendMap?.incomingSource?.incomingParam =
                HomeV2Helper.getInComingParamByTab(17)
            // The helper is asked to clear tab 17's entry after its source and param have been
            // copied into the request.
            HomeV2Helper.clearIncomingSourceByTabType(17)
        }

        // The same switch that selects server offsets also tags the request with the
        // subPushBackendRecall gray flag.
        if (ListenV2Config.isSubscribeTabEmptyListHitABConfig()) {
            if (null == request.commonExtentedRequestDTO) {
                request.commonExtentedRequestDTO =
                    MBStandardRequest.CommonExtentedRequestDTO(null)
            }
            val businessGray = ArrayList<String>()
            businessGray.add("subPushBackendRecall")
            request.commonExtentedRequestDTO!!.businessGray = businessGray
        }


        val map: MutableMap<String, String> = LinkedHashMap()

        val jsonObject = JSONObject()
        jsonObject.put("pageType", pageType)
        val jsonArray = JSONArray()
        // The slice end is capped at the cache size, so the last page may be short and a page past
        // the end sends an empty cargos array. With 45 cargoes, mCount 20 and mPageNum 2, indices
        // 40 to 44 are sent.
        val endIndex = ((mPageNum + 1) * mCount.toInt()).coerceAtMost(cargos.size)
        for (i in mPageNum * mCount.toInt() until endIndex) {
            jsonArray.put(
                RenderCargo(
                    cargos[i].cargoId,
                    cargos[i].pushScene ?: "",
                    cargos[i].pushType,
                    cargos[i].pushTime,
                    cargos[i].pushId ?: ""
                ).toJson()
            )
        }
        jsonObject.put("cargos", jsonArray)
        val json = jsonObject.toString()
        map["pushHistory"] = json
        val smart = Smart()
        smart.smartRender = 1
        map["smart"] = JsonUtils.toJson(smart)
        // trackInfoReq records whether the home listen button is on, as 1 or 0, and adds the
        // broadcast type switches as JSON when switch status provides them.
        val trackInfoReq = ListItemTrackHelper.INSTANCE.Builder(null)
            .append("is_listening", if (HomeHelper.homeBtnStatus) 1 else 0)
            .apply {
                val broadcastTypeSwitches =
                    SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches
                if (broadcastTypeSwitches != null) {
                    append("current_broadcast_type", JsonUtil.toJson(broadcastTypeSwitches))
                }
            }
            .build()
        map["trackInfoReq"] = trackInfoReq
        request.bizExtentedFieldMap = map
        return request
    }

    /**
     * One push entry in the pushHistory cargos array. Callers pass an empty string for a null
     * pushScene or pushId, so toJson writes all five keys.
     */
    data class RenderCargo(
        var cargoId: Long,
        var pushScene: String,
        var pushType: String,
        var pushTime: Long,
        var pushId: String
    ) {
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
     * Serialized with JsonUtils into the smart entry of both request builders, each of which sets
     * smartRender to 1.
     */
    inner class Smart {
        var smartRender: Int? = null
    }


}
