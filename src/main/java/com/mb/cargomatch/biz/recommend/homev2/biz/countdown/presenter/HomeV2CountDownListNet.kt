/*
 * Loads the countdown cargo list page by page, keeping a paging cursor (offset, total, server
 * info) between calls and resetting it on refresh. doRequest builds the request through
 * buildRequest, which first lets buildTopCargoes move a pinned cargo from HomeV2Helper into
 * mInComingSource, then sends it through HomeV2Service. On success the cursor is saved from the
 * response and the first cover-finished header is synced with the expand flag kept on
 * HomeV2Helper, before the caller's callback runs. HomeV2Helper fields are shared state that this
 * class both reads and clears.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.countdown.presenter

import android.content.Context
import android.text.TextUtils

import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSource
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSourceItem
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.ui.HomeV2CountDownListFragment
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2CountDownListRequest
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.ListenCoverFinishedHeaderDataBean
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.CargoViewDataHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo

class HomeV2CountDownListNet : MBCargoStandardSearchNet {
    /**
     * Pending source holding a pinned cargo; buildTopCargoes fills it and buildRequest's else
     * branch passes it to one request, then nulls it.
     */
    private var mInComingSource: InComingSource? = null
    /**
     * Paging cursor copied back from the last successful response; nullable because
     * setRequestParams reads nullable response fields.
     */
    private var serverInfo: String? = null
    private var offSet: Int? = 0
    private var totalCount: Int? = 0

    constructor(pageName: String, context: Context) : super(pageName, context)

    public override fun doRequest(
            isRefresh: Boolean, param: ListParam?,
            callBack: StandardNetCallBack
    ) {
        // Throws instead of reporting through callBack, so the caller gets an exception rather
        // than onError.
        if (TextUtils.isEmpty(pageName)) {
            throw java.lang.IllegalArgumentException("pagename should not be null..")
        }
        // With no context nothing is sent and no callback fires, so nothing here ends the caller's
        // loading state.
        if (context.get() == null) {
            return
        }

        //如果是刷新则重置下offset 和total
        if (isRefresh) {
            // A refresh starts from offset 0 and drops the server info and any pending
            // pinned-cargo source; a pinned id still on HomeV2Helper is picked up again by
            // buildTopCargoes.
            offSet = 0
            totalCount = 0
            serverInfo = null
            mInComingSource = null
        }

        CMModuleHelper.getTrackHelper().cMlog("new_homepage", TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/smart-app/listenCargo/queryHomeListenCargoList")
                .build()
        val service: HomeV2Service =
                CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
        val call =
                service.renderCountDownList(buildRequest(isRefresh))
        call.enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context.get()) {

            override fun onBizSuccess(response: MBCargoStandardResponse) {
                CMModuleHelper.getTrackHelper().cMlog("new_homepage", TrackUtils.CMTrackType.TYPE_4)
                        .setUrl("/smart-app/listenCargo/queryHomeListenCargoList")
                        .build()
                // Cursor and fold state are stored before the caller's callback, so the next page
                // request and the rendered headers already use them.
                setRequestParams(response)
                saveFoldStatus(isRefresh, response)
                callBack.onBizSuccess(response)
            }


            override fun onComplete(call: Call<MBCargoStandardResponse>) {
                super.onComplete(call)
                callBack.onComplete(call)
            }

            override fun onError(call: Call<MBCargoStandardResponse>, error: ErrorInfo) {
                super.onError(call, error)
                callBack.onError(call, error)
                CMModuleHelper.getTrackHelper().cMlog("new_homepage", TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/smart-app/listenCargo/queryHomeListenCargoList")
                        .setData(error.message)
                        .build()
            }
        })
    }

    /**
     * Saves the next-page cursor; a null response or data leaves it unchanged, while missing
     * cargoData sets offset and total to null, so the next request sends a null offset.
     */
    fun setRequestParams(response: MBCargoStandardResponse?) {
        if (response != null) {
            val data = response.data
            if (data != null) {
                serverInfo = data.serverInfo
                totalCount = data.cargoData?.totalCount
                offSet = data.cargoData?.offset
            }
        }
    }

    //构建常规的fre请求
    private fun buildRequest(isRefresh: Boolean): HomeV2CountDownListRequest {
        val request = HomeV2CountDownListRequest()
        if (isRefresh) {
            // Refresh type is copied from the fragment's field only on refresh; load-more requests
            // keep the default in extra.
            request.extra.refreshType = HomeV2CountDownListFragment.mRefreshType
        }

        // Must run before the source branch below, because it may fill mInComingSource, which the
        // else branch hands on.
        buildTopCargoes()

        request.offset = offSet
        request.serverInfo = serverInfo
        request.exposureCargoList = CargoViewDataHelper.getListenCargoViewData(pageName)

        //处理外部传入的请求参数
        var source = HomeV2Helper.getSourceByTab(11)
        // A positive tab-11 source wins: with source 3 a new InComingSource carrying source 3 is
        // sent; otherwise the pending pinned-cargo source, if any, is sent once and dropped.
        if (source != null && (source ?: 0) > 0) {
            val incomingSource = InComingSource()
            incomingSource.source = source
            request.incomingSource = incomingSource
        } else {
            request.incomingSource = mInComingSource
            mInComingSource = null
        }
        // Applies to whichever source was chosen; when the request has none, the safe call skips
        // it.
        request.incomingSource?.incomingParam = HomeV2Helper.getInComingParamByTab(11)
        request.referPageName = HomeV2Helper.referPageName

        //构建完请求之后清除外部incomingSource
        HomeV2Helper.clearIncomingSourceByTabType(11)

        return request
    }

    //请求中加上需要置顶的货源
    private fun buildTopCargoes() {
        //-1的时候不拼接api参数
        if (HomeV2Helper.mCargoId == null || HomeV2Helper.mCargoId != "-1".toLong()) {
            if (HomeV2Helper.mCargoId != null) {
                val incomingSourceItem = InComingSourceItem()

                //带过来了置顶的货源就存起来 需要置顶
                val cargoId: Long? = HomeV2Helper.mCargoId
                val pushId: String? = HomeV2Helper.mPushId
                incomingSourceItem.cargoId = cargoId
                incomingSourceItem.pushId = pushId
                val inComingSource = InComingSource()
                inComingSource.topCargoes = ArrayList()
                inComingSource.topCargoes?.add(incomingSourceItem)
                inComingSource.source = HomeV2Helper.getSourceByTab(11)
                mInComingSource = inComingSource
                // The helper's id and push id are cleared once moved, so later requests do not pin
                // the same cargo again.
                HomeV2Helper.clearIncomingSourceByTabType(11)
                HomeV2Helper.mCargoId = null
                HomeV2Helper.mPushId = null
            }
        }
    }

    /**
     * Syncs the first cover-finished header with the global expand flag: the first time one is
     * seen its status sets the flag, and after that a header with optFlag 0 takes its status from
     * the flag.
     */
    fun saveFoldStatus(isRefresh: Boolean, response: MBCargoStandardResponse?) {
        // 记录是否全部展开
        response?.data?.cargoData?.let {
            // all equal to 1 records the whole list as open; any other value, null included,
            // records it closed.
            HomeV2Helper.setOpenListAll(it.all == 1)
        }
        response?.data?.cargoData?.cargoList?.forEach {
            if (it.header is ListenCoverFinishedHeaderDataBean) {
                if (HomeV2Helper.listenOpenListCoverHeaderStatusOpen == null) {
                    HomeV2Helper.listenOpenListCoverHeaderStatusOpen = (it.header as ListenCoverFinishedHeaderDataBean).status == ListenCoverFinishedHeaderDataBean.STATUS_OPEN
                } else {
                    // 未操作过折叠时沿用全局记录的展开状态
                    if ((it.header as ListenCoverFinishedHeaderDataBean).optFlag == 0) {
                        (it.header as ListenCoverFinishedHeaderDataBean).status = if (HomeV2Helper.listenOpenListCoverHeaderStatusOpen == true) {
                            ListenCoverFinishedHeaderDataBean.STATUS_OPEN
                        } else {
                            ListenCoverFinishedHeaderDataBean.STATUS_CLOSE
                        }
                    }
                }
                // Returns from saveFoldStatus itself, since forEach is inline, so only the first
                // such header in the list is handled.
                return
            }
        }
    }
}
