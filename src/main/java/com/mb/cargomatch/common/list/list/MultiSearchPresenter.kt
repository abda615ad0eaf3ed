/*
 * Turns the filter state inherited from DriverFindGoodsPresenter into a standard cargo search
 * request and handles its result. requestData logs the tap, calls buildListParam, then passes the
 * param to getCall().doRequest with an anonymous callback. On business success the callback
 * updates the paging and filter flags, renders the list through onDataResult, notifies
 * mStandardRespCallback and reports tracking. On error it shows an error view or a search-limit
 * view and logs the failure. buildListParam reads and then clears one-shot flags (isPullRefresh,
 * isFromCommonRouter, isFromFindAll), so each flag affects only the next request it builds.
 */
package com.mb.cargomatch.common.list.list

import androidx.collection.ArrayMap
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil
import com.mb.cargomatch.biz.search.intradaycargo.ui.DriverFindGoodsPresenter
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.mb.cargomatch.biz.search.viewgoods.ViewGoodsBuildRequestUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener
import com.mb.cargomatch.common.list.net.ViewGoodsSearchNet
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper
import com.mb.cargomatch.common.utils.TimeUtil
import com.mb.cargomatch.common.utils.TrackUtil
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.solnorix.phantom.communication.CommunicationServiceManager
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.ICargoListAdParameterService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class MultiSearchPresenter(view: BaseListContract.View, aroundStart: Boolean) : DriverFindGoodsPresenter(view, aroundStart) {


    /**
     * Optional listener that gets the raw response after the list has been rendered; it is called
     * only from onBizSuccess, and when it is null nobody is told.
     */
    private var mStandardRespCallback: OnStandardDSRespCallBack? = null
    fun setOnStandardDSRespCallBack(mCallBack: OnStandardDSRespCallBack?) {
        mStandardRespCallback = mCallBack
    }

    /**
     * Stays true until the first successful refresh, so the filter report is skipped for that
     * first result.
     */
    private var isFirstIn = true

    /**
     * Fills the request only when the current call is a ViewGoodsSearchNet; for any other call
     * type it returns an empty ListParam and leaves the one-shot flags untouched.
     */
    private fun buildListParam(isRefresh: Boolean): ListParam {
        val param = ListParam()
        val cargoReorderConfig = AbTestHelper.getCargoReorderConfig()
        if (getCall() is ViewGoodsSearchNet) {
            val mCount = (getCall() as ViewGoodsSearchNet).mCount
            // Page size comes from the reorder config only when gray is 2 and page_num is at least
            // 15: gray 2 with page_num 30 gives 30, while gray 2 with page_num 10 falls back to
            // mCount.
            val number: Number = if (cargoReorderConfig.gray == 2 && cargoReorderConfig.page_num >= 15) cargoReorderConfig.page_num else mCount
            val mOffSet = (getCall() as ViewGoodsSearchNet).mOffSet
            val mTotalCount = (getCall() as ViewGoodsSearchNet).mTotalCount
            val pageRequestDTO = MBStandardRequest.PageRequestDTO(mOffSet, mTotalCount, number, mOrderMethod)
            // Location can be null here when getLocation finds nothing to send.
            param.mbStandardRequest = MBStandardRequest(ListPageNameConstant.getBusinessPartyNameForBffSearch(mPageName), pageRequestDTO, getLocation())
            (getCall() as ViewGoodsSearchNet).mServerInfo?.let {
                val commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(it)
                param.mbStandardRequest?.commonExtentedRequestDTO = commonExtentedRequestDTO
            }
            // Makes sure an extended DTO exists so the screen codes always have somewhere to go,
            // whether or not server info came back from the previous page.
            if (param.mbStandardRequest?.commonExtentedRequestDTO == null) {
                val commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(null)
                commonExtentedRequestDTO.screenItemCodes = buildScreenCodes()
                param.mbStandardRequest.commonExtentedRequestDTO = commonExtentedRequestDTO
            } else {
                param.mbStandardRequest?.commonExtentedRequestDTO?.screenItemCodes = buildScreenCodes()
            }

            //刷新时如果存在多筛搜索曝光过的货源，则带上这些货源并清空记录
            if (isRefresh && "cargolist" == getPageName()) {
                // Only a refresh of the "cargolist" page takes part; load-more requests never
                // carry exposures.
                val multiSearchExposureCargoId = MultiCargoExposureHelper.multiSearchExposureCargoId
                if (!multiSearchExposureCargoId.isNullOrEmpty()) {
                    val exposureSet = HashSet<Long>()
                    val exposureCargoIds = MultiCargoExposureHelper.multiSearchExposureCargoId
                    if (exposureCargoIds != null) {
                        for (item in exposureCargoIds) {
                            exposureSet.add(item.toLong())
                        }
                    }
                    if (exposureSet.isNotEmpty()) {
                        param.mbStandardRequest?.commonExtentedRequestDTO?.exposureCargos = exposureSet
                    }
                    // The stored ids are cleared once they are read, so the same exposures go out
                    // on one refresh only.
                    MultiCargoExposureHelper.clearMultiSearchExposureCargoId()
                }
            }

            // Route, cargo and truck parts are rebuilt from the current filter fields on every
            // call, for both refresh and load more.
            param.mbStandardRequest.routeRequestDTO = ViewGoodsBuildRequestUtil.getRouteRequestDTO(mStarts, mEnds, paramNearRange)

            param.mbStandardRequest.cargoRequestDTO = ViewGoodsBuildRequestUtil.getCargoRequestDTO(null, ViewGoodsBuildRequestUtil.convertString2List(mCargoWeight),
                    ViewGoodsBuildRequestUtil.convertCapacityList(ViewGoodsBuildRequestUtil.convertCapacityList(ViewGoodsBuildRequestUtil.convertString2List(mCargoVolume))),
                    ViewGoodsBuildRequestUtil.convertString2List(mCargoTypes),
                    ViewGoodsBuildRequestUtil.convertString2List(mCargoTagList),
                    ViewGoodsBuildRequestUtil.convertString2List(mLoadingTime),
                    ViewGoodsBuildRequestUtil.convertString2List(mCargoProperty), null, null, null, null, null)
            param.mbStandardRequest.truckRequestDTO = ViewGoodsBuildRequestUtil.getTruckRequestDTO(mTruckLengths?.discreteListForNewFilter,
                    mTruckTypes, ViewGoodsBuildRequestUtil.convertInt2List(mTruckLoadStyle))

            //添加下拉刷新
            if (isRefresh) {
                // Trigger type is "2" for a pull-down refresh and "0" for any other refresh;
                // changeRouteLine is added only when the refresh came from the common router.
                val bizExtendedFieldMap: MutableMap<String, String> = LinkedHashMap()
                if (isPullRefresh) {
                    bizExtendedFieldMap["todayCargoTriggerType"] = "2"
                } else {
                    bizExtendedFieldMap["todayCargoTriggerType"] = "0"
                }
                if (isFromCommonRouter) {
                    bizExtendedFieldMap["changeRouteLine"] = "external"
                }
                param.mbStandardRequest.bizExtentedFieldMap = bizExtendedFieldMap

                // 下拉刷新以后重置标志位
                isPullRefresh = false
                isFromCommonRouter = false
            }
            // When the extended DTO ends up with no business gray, no exposures, no screen codes
            // and blank server info, it is dropped, so the request sends no empty object. For
            // example, a first refresh with no screen items and no exposures sends null here.
            if (param.mbStandardRequest?.commonExtentedRequestDTO != null && param.mbStandardRequest?.commonExtentedRequestDTO?.businessGray.isNullOrEmpty() && param.mbStandardRequest?.commonExtentedRequestDTO?.exposureCargos.isNullOrEmpty() && param.mbStandardRequest?.commonExtentedRequestDTO?.screenItemCodes.isNullOrEmpty() && param.mbStandardRequest?.commonExtentedRequestDTO?.serverInfo.isNullOrBlank())
                param.mbStandardRequest?.commonExtentedRequestDTO = null
            // Find-all is passed on once and then reset, so only the request built right after the
            // flag was set carries it.
            param.isFindAll = isFromFindAll
            isFromFindAll = false
        }
        return param
    }



    /**
     * Builds the location part from the last known fix, the last subscribed city and the loading
     * distance. Each of these is set only when present or positive. If there is no fix, the city
     * id is 0 and the distance is 0, every field stays null and the method returns null.
     */
    private fun getLocation(): MBStandardRequest.LocationRequestDTO? {
        val locationInfo = CMUtil.getLatestLocationInfo()
        var nearRange: Int? = null
        if (mLoadingDistance > 0) {
            nearRange = mLoadingDistance
        }
        val dto = MBStandardRequest.LocationRequestDTO(null, null, null, nearRange)
        if (locationInfo != null) {
            dto.userLatitude = locationInfo.latitude.toString()
            dto.userLongitude = locationInfo.longitude.toString()
        }
        if (SubscribeCookies.getLastCityId() > 0) {
            dto.locationCityCode = SubscribeCookies.getLastCityId()
        }
        return if (dto.userLatitude == null && dto.userLongitude == null && dto.locationCityCode == null && dto.nearRange == null) {
            null
        } else dto
    }

    /**
     * Returns null rather than an empty list, which lets buildListParam drop the extended DTO when
     * nothing else is set.
     */
    private fun buildScreenCodes(): List<Number>? {
        val codes: MutableList<Number> = ArrayList()
        if (mScreenItemCodes != null) {
            for (code in mScreenItemCodes) {
                codes.add(code.toInt())
            }
        }
        return if (codes.isEmpty())
            null
        else codes
    }

    /**
     * Logs the refresh or load-more tap, builds the request and sends it. The completion callback
     * is anonymous, so all result handling lives in this method.
     */
    override fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh counts as manual ("auto" false) only when the filter changed and this is
            // not the user's first entry; every other refresh is logged as automatic.
            if (mIsFilterChanged && !isUserFirstIn) {
                YmmLogger.commonLog()
                        .page(getPageName())
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", false)
                        .enqueue()
            } else {
                YmmLogger.commonLog()
                        .page(getPageName())
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", true)
                        .enqueue()
            }

        } else {
            YmmLogger.commonLog()
                    .page(getPageName())
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue()
        }
        // Cleared before the request goes out, so later refreshes caused by a filter change are
        // logged as manual.
        isUserFirstIn = false
        val param = buildListParam(isRefresh)
        // Worked out before the request and captured by the callback, where it decides whether the
        // small-truck filter reminder is recorded.
        val hasFilter = TruckLengthAndTypeUtils.isHaveFilter(
                mTruckLengths?.asList(), mTruckTypes, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight)
        // If there is no call, nothing is requested and no callback runs, although the tap has
        // already been logged.
        getCall()?.doRequest(isRefresh, param, object : MBCargoStandardSearchNet.StandardNetCallBack {
            // Result codes that the server returns to guests who hit the search limit; onError
            // checks for them.
            private val RESULT_CODE_REACH_LIMIT = 1001
            private val RESULT_CODE_TOKEN_CHANGE_TOO_MUCH = 1002
            // For users who are not logged in, the Token header from each response is saved
            // through saveGuestToken; the header may be missing, in which case null is passed on.
            override fun onNetworkResponse(call: Call<MBCargoStandardResponse>?, response: Response<MBCargoStandardResponse>?) {

                //从response获取新的token
                if (!ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
                    val token = response?.rawResponse?.headers()?.get("Token")
                    saveGuestToken(token)
                }
                TrackUtil.cargoListTrackNetworkEnd()
            }

            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                if (isRefresh) {
                    // On refresh a ZeroEvent tagged with this page name is posted before the
                    // active check, so it is sent even if the view has gone away.
                    val event = ZeroEvent()
                    event.needUnRegisterPageName = getPageName()
                    EventBus.getDefault().post(event)
                }
                // Loading flags are cleared before the early returns below, so they are reset even
                // when the view is inactive or the response is null.
                mIsLoading = false
                mIsLoadingOnLastFilterChanged = false
                if (!mView.isActive) {
                    return
                }
                if (response == null) {
                    CommonListMonitorListener.trackError(mPageName, 301, "接口异常", "response == null")
                    mIsLoading = false
                    return
                }
                mRefreshFromPull = true
                // Paging continues only while the server says the list is not complete; a refresh
                // whose data is null also stops paging.
                mHasMore = !response.isAll

                //没有数据
                if (isRefresh) {
                    if (response.data == null) {
                        mHasMore = false
                    }
                    (mView as? ViewGoodsFragment)?.reattachStickHeaderItemDecoration()
                }
                mIsFilterChanged = false

                CMModuleHelper.getTrackHelper().cMlog("cargolist", TrackUtils.CMTrackType.TYPE_4).build()
                // The pre-render hook and the tips handling run before onDataResult, so their
                // effects are in place when the list is drawn.
                onResponseSuccessBeforeRenderWithStandardDS(isRefresh, response)
                dealTipsWithStandardDS(response)
                // The cargo-count event fires only on the driver client, only when the returned
                // offset equals 20 and only when totalCount is present.
                if (ClientUtil.isDriverClient() && response.data?.cargoData?.offset == 20 && response.data != null && response.data?.cargoData != null && response.data?.cargoData?.totalCount != null) {
                    val intValue = response.data?.cargoData?.totalCount!!.toInt()
                    NewTrackerTestUtil.getViewTrackerExceptForList(mView.context,"cargolist","cargo_number",null)
                            .param("count", intValue)
                            .track()
                }

                // The filter-assistant view is shown unless every one of these holds: driver
                // client, an offset at or past the configured remind index, small truck with gray
                // on, "never remind" not set, today's filter count below the remind threshold, and
                // no active filter. In that case NEED_RECORD is stored and the view is hidden. For
                // example, with a remind index of 40, an offset of 60, today's count at 1 against
                // a threshold of 3 and no filter, the view is hidden.
                var showFilterAssitantView = true
                if (ClientUtil.isDriverClient()) { //只有司机端启用这个功能
                    val offset = response.data?.cargoData?.offset ?: 0
                    if (offset >= CargoDynamicConfigDataSource.getInstance().smallDriverRemindCargoIndex) {
                        val isNeverRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", false)
                        // The count key starts with today's date string, so the filter count is
                        // kept per day and starts again at 0 on each new date.
                        val selectTimesEnough: Boolean = (SharedPreferenceUtil.get(
                                PluginCargoContextUtil.get(), "FAST_FILTER",
                                TimeUtil.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0) >= CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime())
                        val smallTruckCondition = CargoDynamicConfigDataSource.getInstance().isSmallTruck && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray
                        val needRecord = !isNeverRemind && !selectTimesEnough
                        if (smallTruckCondition && needRecord && !hasFilter) {
                            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", true)
                            showFilterAssitantView = false
                        }
                    }
                }
                // The cargo list may be null here; onDataResult gets it exactly as the server sent
                // it.
                onDataResult(isRefresh, response.data?.cargoData?.cargoList, getConfig().needFloatHeader, showFilterAssitantView)
                // External listeners are told only after the list has been handed to onDataResult.
                mStandardRespCallback?.onGetRespWithStandardDS(isRefresh, response)
                //清理广告访问
                ApiManager.getImpl(ICargoListAdParameterService::class.java).clearCargoListAdVisitSummary()
                TrackUtil.cargoListTrackEnd()
                isVoiceSearch = false
                // Counts every cargo across all returned groups by adding up each group's body
                // size, skipping null bodies: groups holding 3 and 5 items give 8.
                var count = 0
                if (response.data?.cargoData?.cargoList != null) {
                    val cargoList = response.data?.cargoData?.cargoList
                    val list = ArrayList<StandardCargoList?>()
                    list.addAll(cargoList!!)
                    for (l in list.indices) {
                        val body = list[l]?.body
                        if (body != null) {
                            count += body.size
                        }
                    }
                }
                val logExtra = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, count, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight
                        , mLoadingDistance, mTransportDistances, mOrderMethod, mScreenItemCodes)
                // A refresh always reports itself. The filter report is sent only when the main
                // filter changed and this is not the first successful refresh, and
                // isMainFilterChanged is cleared in both cases. Load more reports separately.
                if (isRefresh) {
                    reportRefresh(logExtra)
                    if (isMainFilterChanged) {
                        if (!isFirstIn) {
                            reportFilter(logExtra)
                        }
                        isMainFilterChanged = false
                    }
                    isFirstIn = false
                } else {
                    reportGetMore(logExtra)
                }
                isVoiceSearch = false
            }

            // Clears the loading flags, then shows an error view with a fallback message when no
            // error info is given. It tracks the failure under the endpoint matching the login
            // state and logs a business error.
            override fun onError(call: Any?, error: ErrorInfo?) {
                mIsLoading = false
                mIsLoadingOnLastFilterChanged = false
                if (!mView.isActive) {
                    return
                }
                mView.showErrorView(if (error == null) "接口错误，请稍后再试" else error.message)
                if (ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
                    CMModuleHelper.getTrackHelper().cMlog("cargolist", TrackUtils.CMTrackType.TYPE_3_2)
                            .setUrl("/mc-bff-search/cargoes/search")
                            .setData(if (error == null) "" else error.message).build()
                } else {
                    CMModuleHelper.getTrackHelper().cMlog("cargolist", TrackUtils.CMTrackType.TYPE_3_2)
                            .setUrl("/ymm-cargo-search-app/cargoes/visitorSearch")
                            .setData((if (error == null) null else error.message).toString() + "").build()
                }
                if (!mView.isActive) {
                    return
                }
                val message = if (error == null) null else error.message
                val bizResponse = if (error == null) null else error.bizResponse()

                //触顶防遍历
                if (!ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get()) && bizResponse != null && (bizResponse.result == RESULT_CODE_REACH_LIMIT || bizResponse.result == RESULT_CODE_TOKEN_CHANGE_TOO_MUCH)) {
                    mHasMore = false
                    if (mData != null && mData.size > 0) {
                        showContentView()
                    } else {
                        showEmptyView(mLoadingDistance, mLocation)
                    }
                    if (mView is FindGoodsContract.View) {
                        (mView as FindGoodsContract.View).showUpToSearchLimitErrorView(message)
                    }
                } else {
                    showErrorView(message)
                }

                // With a business response the log carries the result code and the server message;
                // without one it carries only the error message, or an empty string.
                if (bizResponse != null) {
                    val param: MutableMap<String, String?> = ArrayMap()
                    param["code"] = bizResponse.result.toString() + ""
                    param["errorMsg"] = bizResponse.errorMsg
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(param)
                            .highPriority()
                            .enqueue()
                } else {
                    val param: MutableMap<String, String?> = ArrayMap()
                    if (error != null) {
                        param["errorMsg"] = if (error.message != null) error.message else ""
                    } else {
                        param["errorMsg"] = ""
                    }
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(param)
                            .highPriority()
                            .enqueue()
                }
                TrackUtil.cargoListTrackEnd()
                // The failure goes to the monitor service only when that service exists and the
                // error has both a throwable and a message. Any exception from the call is caught
                // and printed so it can't break error handling.
                val service = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService")
                if (service != null && (error?.throwable != null) && error.message != null) {
                    try {
                        val exceptionDetail: MutableMap<String, Any?> = HashMap()
                        exceptionDetail["errorCode"] = error.errorCode
                        exceptionDetail["errorType"] = error.errorType
                        exceptionDetail["throwable"] = ExceptionUtil.getStackTrace(error.throwable)
                        exceptionDetail["errorMsg"] = error.message
                        service.call("monitorErrorLog", "cbp", "error", "page_load_error", "cargolist",
                                ExceptionUtil.getStackTrace(error.throwable), exceptionDetail)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Nothing is done on completion; all state is reset in onBizSuccess and onError.
            override fun onComplete(obj: Any?) {}
        })
    }

    /**
     * Reads the "tips" object under ext.common, parses it into a TruckStickTip and gives it to
     * TruckStickPopManager. It returns early when common is absent or JSON null, and it does
     * nothing when there are no tips or they can't be parsed.
     */
    fun dealTipsWithStandardDS(response: MBCargoStandardResponse?) {
        if (response?.data?.ext?.common == null || response.data?.ext?.common!!.isJsonNull) {
            return
        }
        var truckTips = response.data?.ext?.common?.asJsonObject?.get("tips")
        if (truckTips != null) {
            val truckStickTips = JsonUtil.fromJson(truckTips.toString(), TruckStickTip::class.java)
            if (truckStickTips != null) {
                TruckStickPopManager.getInstance().setDataForList(truckStickTips)
            }
        }
    }

    /**
     * Implemented by callers who need the full standard response, not just the cargo list, after
     * each successful search.
     */
    interface OnStandardDSRespCallBack {
        fun onGetRespWithStandardDS(isRefresh: Boolean, response: MBCargoStandardResponse?)
    }
}
