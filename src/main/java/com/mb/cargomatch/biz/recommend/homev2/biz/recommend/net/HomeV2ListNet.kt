/*
 * Loads paged cargo lists for one home tab and hands each result to the standard list callback.
 * doRequest resets paging state on refresh, builds a HomeV2ListRequest and enqueues it. On
 * success, setRequestParams stores serverInfo, totalCount and offset, so the next non-refresh call
 * continues from there. buildRequest first calls buildTopCargoes, which turns a pending cargo id
 * held on HomeV2Helper into mInComingSource, then adds tab, exposure, on-device ML,
 * incoming-source and gray fields. Incoming-source data on HomeV2Helper is cleared once a request
 * has been built, so it is not sent again by later requests.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net

import android.content.Context
import android.text.TextUtils

import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSource
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSourceItem
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2ListRequest
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLFeatureManager
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeFeatureInfo
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField
import com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.util.DeviceMLResortABTest
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.CargoViewDataHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager

open class HomeV2ListNet(pageName: String, context: Context, var tabType: Int) :
    MBCargoStandardSearchNet(pageName, context) {
    /**
     * Paging state copied from the last successful response and sent back with the next page
     * request; refresh resets these to null, 0 and 0.
     */
    var serverInfo: String? = null
    var totalCount: Int? = 0
    var offSet: Int? = 0
    /**
     * Filled by buildTopCargoes and read in the same buildRequest, but only when the tab has no
     * positive source of its own; it is set to null after being read there.
     */
    var mInComingSource: InComingSource? = null
    var subTabData: String? = null
    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // TextUtils.isEmpty covers both null and empty, so a page without a name fails before any
        // tracking or network work.
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pagename should not be null..")
        }
        // When the context is gone, the method returns without calling callBack at all, so the
        // caller gets neither a result nor onComplete.
        if (context.get() == null) {
            return
        }
        // A refresh starts from the first page: the request then carries offset 0, no serverInfo
        // and no leftover top-cargo source.
        if (isRefresh) {
            offSet = 0
            totalCount = 0
            serverInfo = null
            mInComingSource = null
        }
        // Tracking for this endpoint goes in three steps: TYPE_3 before sending, TYPE_4 on success
        // and TYPE_3_2 with the error message on failure.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3).setUrl("/smart-app/recommend/queryCargoList").build()
        (CMModuleHelper.getNetwork()
                .getService(mConfig, HomeV2Service::class.java) as HomeV2Service?)!!.renderListenList(
                buildRequest()
            )
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context.get()) {
                public override fun onBizSuccess(response: MBCargoStandardResponse) {
                    CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_4).setUrl("/smart-app/recommend/queryCargoList").build()
                    // Paging state is stored before callBack runs, so a load-more triggered from
                    // the callback already uses the new offset.
                    setRequestParams(response)
                    callBack.onBizSuccess(response)
                }

                public override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                public override fun onError(
                    call: Call<MBCargoStandardResponse>,
                    error: ErrorInfo
                ) {
                    super.onError(call, error)
                    callBack.onError(call, error)
                    CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2).setUrl("/smart-app/recommend/queryCargoList").setData(error.message)
                        .build()
                }
            })
    }

    /**
     * Nothing changes when the response or its data is null. If data exists but cargoData is null,
     * serverInfo still updates while totalCount and offset become null, and the next request is
     * sent with a null offset.
     */
    fun setRequestParams(response: MBCargoStandardResponse?) {
        if (response?.data != null) {
            serverInfo = response.data!!.serverInfo
            totalCount = response.data!!.cargoData?.totalCount
            offSet = response.data!!.cargoData?.offset
        }
    }

    private fun buildRequest(): HomeV2ListRequest {
        val request = HomeV2ListRequest()
        // Must run before the incoming-source choice below, because the else branch reads the
        // mInComingSource it fills.
        buildTopCargoes()
        request.offset = offSet
        request.serverInfo = serverInfo
        //接入业务方名称
        val businessPartyName = ListPageNameConstant.getBusinessPartyName(pageName)
        request.accessBusinessParty = businessPartyName
        //货源的tab标识
        request.tabType = tabType
        //提供给服务端的货源子tab标识
        request.subTabData = subTabData
        //列表曝光上报
        request.exposureCargoList = CargoViewDataHelper.getListenCargoViewData(pageName)
        //device ML特征值打分排序
        val featureInfo1 = DeviceMLFeatureManager.getInstance()
            .getFeature("cargo-resort-home", pageName)
        if (featureInfo1 is DeviceMLHomeFeatureInfo) {
            request.devicemlField = DeviceMLRequestField(featureInfo1.getHomeResortFeatureSting())
        }
        // 当前tab有来源时使用该来源，否则使用置顶货源的来源
        val sourceByTab = HomeV2Helper.getSourceByTab(tabType)
        // A null or 0 source falls to the else branch. For example, if getSourceByTab returns 5, a
        // fresh InComingSource with source 5 is sent, and any pinned top cargo in mInComingSource
        // is not sent with this request.
        if ((sourceByTab ?: 0) > 0) {
            val inComingSource = InComingSource()
            inComingSource.source = sourceByTab
            request.incomingSource = inComingSource
        } else {
            request.incomingSource = mInComingSource
            mInComingSource = null
        }
        // This covers both branches and keeps the incomingParam already set in
        // buildTopCargoes.
        if (request.incomingSource != null && request.incomingSource?.incomingParam == null) {
            request.incomingSource?.incomingParam = HomeV2Helper.getInComingParamByTab(tabType)
        }
        //来源页面
        request.referPageName = HomeV2Helper.referPageName
        //用一次清理一次
        HomeV2Helper.clearIncomingSourceByTabType(tabType)
        // In the gray group the request carries the business gray tag; the page check below may
        // reuse this DTO.
        val mergeCargoPair = DeviceMLResortABTest.getInstance().config
        if (mergeCargoPair.isGray()) {
            val commonExtentedRequestDTO = CargoRequest.CommonExtentedRequestDTO()
            val businessGray = java.util.ArrayList<String>()
            businessGray.add("terminalIntelligence_3")
            commonExtentedRequestDTO.businessGray = businessGray

            request.commonExtentedRequestDTO = commonExtentedRequestDTO
        }
        //查看用户当天是否点击过不感兴趣
        if (pageName == "Otw_cargo_list") {
            // Only for Otw_cargo_list: if today's stored value for this user's key is "0",
            // packageCargoTopFlag "0" is sent. The DTO is created here when the gray branch did
            // not create one.
            if ("0" == SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(
                    "package_no_interest_key" + ApiManager.getImpl(
                        AccountService::class.java
                    ).userId
                )
            ) {
                //表明用户点击过取消，不在设置当前天的数据
                if (request.commonExtentedRequestDTO == null) {
                    request.commonExtentedRequestDTO = CargoRequest.CommonExtentedRequestDTO()
                }
                request.commonExtentedRequestDTO?.packageCargoTopFlag = "0"
            }
        }
        return request
    }

    /**
     * Returns early when no cargo id is pending or it equals -1. Otherwise it wraps the cargo and
     * push ids as a single topCargoes item with the tab's source and extra parameter.
     */
    private fun buildTopCargoes() {
        val mCargoId = HomeV2Helper.mCargoId
        if (mCargoId == null) {
            return
        }
        if (mCargoId==-1L) return
        val inComingSource = InComingSource()
        val inComingSourceItem = InComingSourceItem()
        inComingSourceItem.cargoId = (HomeV2Helper.mCargoId)
        inComingSourceItem.pushId = (HomeV2Helper.mPushId)
        inComingSource.topCargoes = mutableListOf()
        inComingSource.topCargoes?.add(inComingSourceItem)
        //来源
        inComingSource.source = (HomeV2Helper.getSourceByTab(tabType))
        // 额外参数
        inComingSource.incomingParam = (HomeV2Helper.getInComingParamByTab(tabType))
        mInComingSource = inComingSource
        //用一次清理一次
        HomeV2Helper.clearIncomingSourceByTabType(tabType)
        // Clearing the ids makes later calls return early, so the same cargo is pinned only once.
        HomeV2Helper.mCargoId = null
        HomeV2Helper.mPushId = null
    }
}
