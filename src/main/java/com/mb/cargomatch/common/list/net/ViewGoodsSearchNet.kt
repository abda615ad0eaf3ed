/*
 * Sends paged cargo search requests for one page and keeps paging state in fields between calls.
 * doRequest checks its inputs, resets the paging fields on refresh and writes them into the
 * request, collects experiment tags into businessGray, attaches swiped cargo ids, then enqueues
 * the search. On success it forwards the response first and only then copies the returned offset,
 * total count and server info into the fields. cancelCurrentCall stops the call last stored in
 * mCall, and getLocation builds an optional location DTO from the filter, last location and last
 * city.
 */
package com.mb.cargomatch.common.list.net

import android.content.Context
import android.text.TextUtils

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort.util.DeviceMLCargoResortUtils
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.ui.filter.SortResetHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo

class ViewGoodsSearchNet(pageName: String, context: Context) : MBCargoStandardSearchNet(pageName, context) {

    /**
     * Server token from the last successful response; set to null on refresh and only overwritten
     * when a response carries a non-null value.
     */
    var mServerInfo: String? = null
    /**
     * Offset from the last response, or 0 when the response gives null; reset to 0 on refresh.
     */
    var mOffSet: Number = 0
    var mTotalCount: Number = 0

    /**
     * 默认请求20条
     */
    var mCount: Number = 20

    /**
     * Call enqueued by the last request that had a standard request, kept so cancelCurrentCall can
     * stop it.
     */
    var mCall: Call<MBCargoStandardResponse>? = null

    override fun doRequest(isRefresh: Boolean, param: ListParam?, callBack: MBCargoStandardSearchNet.StandardNetCallBack) {
        // An empty pageName throws, but a cleared context returns without invoking any callback,
        // so the caller gets no completion.
        if (TextUtils.isEmpty(pageName)) throw IllegalArgumentException("pageName should not be null..")
        if (null == context.get()) return
        SortResetHelper.saveMultiSearchTime();
        var cargoReorderConfig = AbTestHelper.getCargoReorderConfig()

        // Only a refresh writes the page fields; otherwise the request keeps whatever paging
        // values param already holds.
        if (isRefresh) {
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
            var count = mCount


            if ("cargolist" == pageName) {
                //灰度为2且page_num不少于15时，按page_num请求
                if (cargoReorderConfig.gray == 2) {
                    var page_num = cargoReorderConfig.page_num
                    // For example, with gray 2, page_num 30 gives count 30, while page_num 10
                    // falls back to mCount, 20.
                    count = if (page_num >= 15) page_num else mCount
                }
            }
            // Null-safe chain: if param or any nested DTO is null, that value is silently not
            // written.
            param?.mbStandardRequest?.pageRequestDTO?.offset = mOffSet
            param?.mbStandardRequest?.pageRequestDTO?.count = count
            param?.mbStandardRequest?.pageRequestDTO?.totalCount = mTotalCount
            param?.mbStandardRequest?.commonExtentedRequestDTO?.serverInfo = mServerInfo
        }

        // Tags from every matching branch below go into one list, and it is sent only if
        // non-empty.
        val businessGray: MutableList<String> = mutableListOf()

        if ("cargolist" == pageName) {
            when (cargoReorderConfig.gray) {
                0 -> {
                    //置顶货源灰度ABTEST上报
                    businessGray.add("cargoResortClientAbGray_0")
                }
                1 -> {
                    //置顶货源灰度ABTEST上报
                    businessGray.add("cargoResortClientAbGray_1")
                }
                2 -> {
                    //置顶货源灰度ABTEST上报
                    businessGray.add("cargoResortClientAbGray_2")
                }
            }

            //服务端多合一，且开启多合一gray
            if (AbTestHelper.getMultiSearchGray()) {
                businessGray.add("screenItemMergeGray")
            }
        }
        if (param?.isFindAll == true) {
            businessGray.add("findAll")
            // The findAll flag is consumed here, so it is sent once unless the caller sets it
            // again.
            param?.isFindAll = false
        }
        //根据AB灰度给后台传值，Key值需要和服务端统一
        when (DeviceMLCargoResortUtils.getInstance().config.gray) {
            0 -> {
                businessGray.add("terminalIntelligence_0")
            }
            1 -> {
                businessGray.add("terminalIntelligence_3")
            }
        }
        if (businessGray.isNotEmpty()) {
            // Creates the extended DTO when absent so the tags have a place to go.
            if (param?.mbStandardRequest?.commonExtentedRequestDTO == null) {
                param?.mbStandardRequest?.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(null)
            }
            param?.mbStandardRequest?.commonExtentedRequestDTO?.businessGray = businessGray
        }

        param?.mbStandardRequest?.userRequestDTO = userRequestDTO

        // With no standard request, nothing is enqueued and callBack is never called.
        param?.mbStandardRequest?.let {
            mCall = CMModuleHelper.getNetwork()
                    .getService(mConfig, CMApi::class.java).getMcBffSearch(it)
            mCall?.enqueue(object : BizSafeCallback<MBCargoStandardResponse>(this@ViewGoodsSearchNet.context.get()) {
                override fun onBizSuccess(bean: MBCargoStandardResponse?) {
                    // The caller is notified before the fields update, so during this callback
                    // mOffSet still holds the previous value.
                    callBack.onBizSuccess(bean)
                    bean?.data?.cargoData?.let { cargoData ->
                        mOffSet = cargoData.offset ?: 0
                        mTotalCount = cargoData.totalCount ?: 0
                    }
                    bean?.data?.serverInfo?.let {
                        mServerInfo = it
                    }
                }

                override fun onError(call: Call<MBCargoStandardResponse>?, errorInfo: ErrorInfo?) {
                    super.onError(call, errorInfo)
                    callBack.onError(call, errorInfo)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>?) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }
            })
        }
    }

    /**
     * Read again on each access; an empty swipe list yields null so no user DTO is attached.
     */
    private val userRequestDTO: MBStandardRequest.UserRequestDTO?
        get() {
            val swipedCargoList: List<Long> = ListSwipeDeleteUtil.getSwipedCargoList()
            return if (swipedCargoList.isNullOrEmpty()) null else MBStandardRequest.UserRequestDTO(swipedCargoList)
        }

    fun getLocation(param: ListParam?): MBStandardRequest.LocationRequestDTO? {
        val latestLocationInfo = CMUtil.getLatestLocationInfo()
        var distance: Int? = null
        // Distance is kept only when present, not "-1" and positive: "50" gives 50, "0" gives
        // null.
        if (param?.filterSelectedData?.startCityResult?.distance != null
                && param.filterSelectedData?.startCityResult?.distance?.equals("-1") != true
                && (param.filterSelectedData?.startCityResult?.distance?.toInt() ?: 0) > 0) {
            distance = param.filterSelectedData?.startCityResult?.distance?.toInt()
        }
        val locationRequestDTO = MBStandardRequest.LocationRequestDTO(null, null, null, distance)
        if (latestLocationInfo != null) {
            locationRequestDTO.userLatitude = latestLocationInfo.latitude.toString()
            locationRequestDTO.userLongitude = latestLocationInfo.longitude.toString()
        }
        // A city id of 0 or less is treated as absent.
        if (SubscribeCookies.getLastCityId() > 0) {
            locationRequestDTO.locationCityCode = SubscribeCookies.getLastCityId()
        }
        // Returns null rather than an empty DTO when none of the four fields were set.
        return if (locationRequestDTO.userLatitude == null && locationRequestDTO.userLongitude == null
                && locationRequestDTO.locationCityCode == null && locationRequestDTO.nearRange == null) null else locationRequestDTO
    }

    fun cancelCurrentCall() {
        // Cancels only when a call exists and is not already canceled.
        if (null != mCall && !mCall!!.isCanceled) mCall?.cancel()
    }
}
