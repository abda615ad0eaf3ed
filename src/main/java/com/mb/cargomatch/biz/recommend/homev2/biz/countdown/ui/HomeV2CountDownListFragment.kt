/*
 * Shows the countdown cargo list inside the home screen. The companion factory gives each new
 * instance a presenter and a network call, and the base list fragment then fills the adapter
 * through setContent and addContent, which both pass the rows through dealData. dealData reads the
 * status of a cover-finished header row: it either shows every row or moves the rows after that
 * header into mCoverFinishedData and adds a transparent filler row, and the header's fold callback
 * runs dealData again on the adapter's current rows. A pushed cargo is fetched by id and put at
 * the top of the list, unless it is already in the first three rows or the list is being pulled
 * down. Page-view and duration events go out from onStart, onStop and onHiddenChanged, and a
 * main-thread event marks matching rows as read.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.countdown.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mb.cargomatch.R
import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.common.holder.TJListenCoverFinishedHeaderHolder.OnCoverFinishedHodlerCallBack
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.model.HomeV2QueryPushCargoRequest
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.presenter.HomeV2CountDownListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.presenter.HomeV2CountDownPresenter
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNetV2
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.model.CommonEmptyHolderBean
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.ListenCoverFinishedHeaderDataBean
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.list.tj.TJListenTransparentBean
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.push.countdown.model.CountDownPushClickEvent
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.framework.MBModule
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

import `in`.srain.cube.views.ptr.PtrFrameLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements IPage so the page tracker can read the module info and page alias that the last two
 * methods return.
 */
class HomeV2CountDownListFragment : HomeV2BaseListFragment(), IPage {

    /**
     * Created in onCreate and null before that, so intoPage and leavePage send nothing if they are
     * called earlier.
     */
    private var mTracker: MBPageTracker? = null
    /**
     * Set from outside; when true, the next refresh start counts as a tab-click refresh and the
     * flag is reset to false.
     */
    var isClickTab: Boolean? = null

    /**
     * Rows hidden while the cover header is folded. An open pass of dealData appends them again at
     * the end of the list, and setContent clears them so rows from older content never come back.
     */
    private val mCoverFinishedData: MutableList<Any> = mutableListOf()

    /**
     * Listeners that the single scroll listener added in onViewCreated calls for every scroll
     * event, in list order; it reads the list at each event, so listeners added later are still
     * called.
     */
    var scrollListeners: ArrayList<RecyclerView.OnScrollListener> = ArrayList()

    companion object {

        const val REFRESH_PULL_LIST = 1
        const val REFRESH_CLICK_TAB = 2

        // Kept in the companion, so every instance shares it; onRefreshBegin writes it before it
        // calls refreshList.
        var mRefreshType = REFRESH_PULL_LIST

        const val PAGE_NAME = "countdown_cargolist"
        const val PUSH_SCENE = "listenV2SeckillPush"

        // The presenter is built with the new fragment and given its network call before
        // setPresenter, and the arguments carry the page name and a fixed tab name for the base
        // list.
        fun newInstance(context: Context, tab: HomeV2TabData.Tab): HomeV2CountDownListFragment {
            val fragment: HomeV2CountDownListFragment = HomeV2CountDownListFragment()

            // Later used for the string lookups in dealData and showNoMore and as the context of
            // the push query callbacks.
            fragment.outterContext = context

            val config = MBCargoStandardPresenterConfig()

            val presenter = HomeV2CountDownPresenter(fragment, PAGE_NAME, config)
            presenter.setCall(HomeV2CountDownListNet(PAGE_NAME, context))

            fragment.setPresenter(presenter)

            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            bundle.putString("GOODS_LIST_TAB_NAME", "new_homepage")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_countdown_list_v2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only add animations run, for 400 ms, so an inserted push row animates in; remove, move
        // and change take zero time, and change animations are off so notifyItemChanged in
        // cargoNotify rebinds in place.
        val animator = DefaultItemAnimator()
        animator.addDuration = 400
        animator.removeDuration = 0
        animator.moveDuration = 0
        animator.supportsChangeAnimations = false
        animator.changeDuration = 0
        mRecyclerView?.itemAnimator = animator
        // One listener forwards each scroll callback to every entry of scrollListeners.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                for (listener in scrollListeners) {
                    listener.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (listener in scrollListeners) {
                    listener.onScrolled(recyclerView, dx, dy)
                }
            }
        })
    }

    override fun initRefreshLayout(root: View) {
        // Must be assigned before initRefreshView, whose handler is built on mRefreshLayout cast
        // to PtrFrameLayout.
        mRefreshLayout = findRefreshLayout(root)
        initRefreshView()
    }

    override fun createAdapter(): RecyclerViewAdapter<*> {
        // The base adapter is cast to CargoListAdapter so it can take this fragment as item
        // reporter and a fold callback that reruns the folding pass.
        val adapter = super.createAdapter() as CargoListAdapter
        adapter.setItemReporter(this)
        adapter.mFoldCallBack = object : OnCoverFinishedHodlerCallBack {
            override fun onClick() {
                dealFoldData()
            }
        }
        return adapter
    }

    override fun msgFromRN(jsonObject: JSONObject) {
        super.msgFromRN(jsonObject)
        // After the base class handles the message, an adapter with no items shows the empty view.
        if (mAdapter.itemCount == 0) showEmptyView()
    }

    override fun setContent(list: MutableList<Any?>?) {
        // Cleared first so the open pass of dealData cannot append hidden rows from earlier
        // content; null entries are dropped before folding.
        mCoverFinishedData.clear()
        super.setContent(dealData(list?.filterNotNull()).toMutableList<Any?>())
    }

    override fun addContent(list: MutableList<Any?>?) {
        // The base class appends first, then the folding pass runs over the whole adapter list.
        // setData runs only when the size changed: with 10 rows, a folded header and 4 rows after
        // it, 4 rows are hidden and a filler is added, so 7 differs from 10 and the adapter is
        // reset.
        super.addContent(list)
        val data = dealData(mAdapter.dataCopy)
        if (data.size == mAdapter?.dataCopy?.size) return
        mAdapter.setData(data)
    }

    override fun showContentView() {
        super.showContentView()
        // Makes the pull-to-refresh layout visible along with the content.
        requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)?.visibility =
            View.VISIBLE
    }

    /**
     * 初始化RefreshView
     */
    private fun initRefreshView() {
        val mPullRefreshView =
            requireView().findViewById<CommonSwipeRefreshLayout?>(R.id.refreshLayout)
        mPullRefreshView?.setPtrHandler(
            object : CommonPtrHandler(mRefreshLayout as PtrFrameLayout) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    // A refresh begun right after a tab click is recorded as REFRESH_CLICK_TAB
                    // once, because the flag is cleared here; every other refresh counts as a
                    // pull.
                    mRefreshType = if (isClickTab == true) {
                        isClickTab = false
                        REFRESH_CLICK_TAB
                    } else {
                        REFRESH_PULL_LIST
                    }
                    refreshList()
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // A page view with resume set to true is sent only while the bottom tab is visible and the
        // list tab was clicked.
        if (HomeV2Helper.isBottomTabVisiable && HomeV2Helper.clickListTab) {
            intoPage(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Each stop sends the stay-duration event.
        leavePage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown, the list-tab flag is set, the list scrolls to the top and refreshes, and a
        // page view is sent; when hidden, the flag is cleared and a duration event is sent.
        if (!hidden) {
            HomeV2Helper.clickListTab = true
            autoRefresh()
            intoPage()
        } else {
            HomeV2Helper.clickListTab = false
            leavePage(false)
        }
    }

    /**
     * 进入页面上报
     */
    fun intoPage(resume: Boolean = false) {
        // The page view carries the listening status and 1 or 0 for whether the floating view can
        // be shown.
        mTracker?.pv(resume)?.param("is_listening", HomeHelper.homeBtnStatus)
            ?.param(
                "is_authorize_suspension",
                if (FloatBallUtil.canShowSuspendView()) 1 else 0
            )?.track()
    }

    /**
     * 离开页面上报
     */
    fun leavePage(onPause: Boolean = false) {
        mTracker?.pvDuration(onPause)?.track()
    }

    /**
     * 自动刷新
     */
    fun autoRefresh() {
        // Scrolls to the first row before auto refresh starts, then calls swithToBackToTopV2 with
        // false.
        mRecyclerView?.scrollToPosition(0)
        requireView().findViewById<CommonSwipeRefreshLayout?>(R.id.refreshLayout)?.autoRefresh()
        HomeV2Helper.swithToBackToTopV2(false)
    }

    fun queryPushCargo(cargoId: Long, pushId: String) {
        // No push query is made while the list is pulled down, so the inserted row cannot clash
        // with a running refresh.
        if (refreshingNow()) return
        requestPushCargoNetBySmart(cargoId, pushId)
    }

    /**
     * 通过搜索接口查询推送货源并插入列表
     */
    private fun requestPushCargoNetByMC(cargoId: Long, pushId: String) {
        // Logs TYPE_3 before the call, TYPE_4 on success and TYPE_3_2 with the error message on
        // failure; on success only the body of the first cargo entry is inserted.
        CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/mc-bff-search-hybrid/cargoes/search")
            .build()
        (CMModuleHelper.getNetwork()
            .getService(CommonListHelper.getStandardCargoConfig(), CMApi::class.java) as CMApi)
            .getMcBffSearchHybrid(createPushRequestByMc(cargoId, pushId))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(outterContext) {
                override fun onBizSuccess(data: MBCargoStandardResponse?) {
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_4)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .build()
                    val list = data?.data?.cargoData?.cargoList
                    // A null or empty cargo list ends the callback with nothing inserted.
                    if (CollectionUtil.isEmpty(list)) return
                    list?.get(0)?.body?.let { insertPushDataToList(it) }
                }

                override fun onError(call: Call<MBCargoStandardResponse>, errorInfo: ErrorInfo?) {
                    super.onError(call, errorInfo)
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .setData(errorInfo?.message)
                        .build()
                }
            })
    }

    private fun createPushRequestByMc(cargoId: Long, pushId: String): MBStandardRequest {
        val pageRequestDTO = MBStandardRequest.PageRequestDTO(0, 0, 20, null)
        val locationInfoDTO = HomeV2ListNetV2.getLocation(null)

        // The request uses PUSH_SCENE and the current location; the cargo id and push id go in as
        // a one-element array under "cargo" in the cross-source parameters.
        val coreRequest = MBStandardRequest(PUSH_SCENE, pageRequestDTO, locationInfoDTO)

        val dSearchRecommentListRequest = MBStandardRequest.CommonExtentedRequestDTO(null)
        val commonExtendMap = MBStandardRequest.CommonExtendMap()
        val crossSourceDTO = MBStandardRequest.CrossSource()
        val crossExtendParam = JsonObject()
        val cargoDetailArray = JsonArray()
        val cargoDetail = JsonObject()
        cargoDetail.addProperty("cargoId", cargoId)
        cargoDetail.addProperty("pushId", pushId)
        cargoDetailArray.add(cargoDetail)
        crossExtendParam.add("cargo", cargoDetailArray)
        crossSourceDTO.crossParam = crossExtendParam
        commonExtendMap.crossSource = crossSourceDTO
        dSearchRecommentListRequest.commonExtendMap = commonExtendMap
        coreRequest.commonExtentedRequestDTO = dSearchRecommentListRequest

        // 额外字段
        val fixMap: MutableMap<String, String> = mutableMapOf()
        // The tracking string always has is_listening as 1 or 0, and adds the broadcast type
        // switches as JSON only when the switch status has them.
        val trackInfo = ListItemTrackHelper.INSTANCE.Builder(null)
            .append("is_listening", if (HomeHelper.homeBtnStatus) 1 else 0)
            .run {
                SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.apply {
                    append("current_broadcast_type", JsonUtil.toJson(this))
                }
                this
            }
            .build()
        // Extra fields are sent as strings: tracking info, a smart render flag of 1 and the
        // clickNeedReport value.
        fixMap["trackInfoReq"] = trackInfo
        val smartRequest = JsonObject().apply {
            addProperty("smartRender", 1)
        }
        fixMap["smart"] = JsonUtils.toJson(smartRequest)
        val recommendRequest = JsonObject().apply {
            addProperty("clickNeedReport", HomeV2Helper.clickNeedReport)
        }
        fixMap["feedRecommendListCargo"] = JsonUtils.toJson(recommendRequest)
        coreRequest.bizExtentedFieldMap = fixMap
        return coreRequest
    }


    /**
     * 查询推送货源详情并插入列表
     */
    private fun requestPushCargoNetBySmart(cargoId: Long, pushId: String) {
        // Same logging and insertion flow as the search path, but the request carries only the
        // cargo id and push id.
        CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/smart-app/listenCargo/queryCargoDetail")
            .build()
        (CMModuleHelper.getNetwork()
            .getService(CommonListHelper.getStandardCargoConfig(), CMApi::class.java) as CMApi)
            .queryPushV2Cargo(HomeV2QueryPushCargoRequest(cargoId, pushId))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(outterContext) {
                override fun onBizSuccess(data: MBCargoStandardResponse?) {
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_4)
                        .setUrl("/smart-app/listenCargo/queryCargoDetail")
                        .build()
                    val list = data?.data?.cargoData?.cargoList
                    if (CollectionUtil.isEmpty(list)) return
                    list?.get(0)?.body?.let { insertPushDataToList(it) }
                }

                override fun onError(call: Call<MBCargoStandardResponse>, errorInfo: ErrorInfo?) {
                    super.onError(call, errorInfo)
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/smart-app/listenCargo/queryCargoDetail")
                        .setData(errorInfo?.message)
                        .build()
                }
            })
    }

    private fun insertPushDataToList(data: List<ListElement>) {
        // Only data[0] is ever inserted; an empty list does nothing.
        if (data.size == 0) return
        // If any of the first three rows has the same cargoId as the new row, the insert is
        // skipped so a repeated push does not show twice.
        mAdapter.dataCopy.forEachIndexed { position, t ->
            if (position == 0 || position == 1 || position == 2) {
                if ((t as? SubscribeMessage)?.cargoId == (data[0] as? SubscribeMessage)?.cargoId) {
                    return
                }
            }
        }
        val temp = mAdapter.dataCopy
        // A leading empty-state row is removed before the insert so the pushed cargo becomes the
        // first real row.
        if (temp.isNotEmpty() && temp[0] is CommonEmptyHolderBean) {
            temp.removeAt(0)
            mAdapter.setData(temp)
        }
        if (data[0] != null) {
            val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
            // The first fully visible row is read before the insert; if it was row 0, the list
            // scrolls back to 0 afterwards so a user at the top sees the new row, otherwise the
            // scroll position is kept.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            (mAdapter as CargoListAdapter).insert(0, data[0])
            if (position == 0) mRecyclerView?.scrollToPosition(0)
        }
        // Switches from an empty or error view to the list.
        showContentView()
    }

    private fun refreshingNow(): Boolean {
        val mRefreshLayoutLocation = IntArray(2)
        mRefreshLayout?.getLocationOnScreen(mRefreshLayoutLocation)
        val mRecyclerViewLocation = IntArray(2)
        mRecyclerView?.getLocationOnScreen(mRecyclerViewLocation)
        // Compares the screen tops of the two views: refresh layout at y 200 and list at y 260
        // gives 60, which is 5 or more, so the list counts as pulled down.
        return mRecyclerViewLocation[1] - mRefreshLayoutLocation[1] >= 5
    }

    fun dealFoldData() {
        // Reruns the folding pass on the adapter's current rows, so tapping the header toggles
        // between the open and folded forms.
        mAdapter?.setData(dealData(mAdapter?.dataCopy))
    }

    /**
     * Returns a new list and changes mCoverFinishedData and the footer as side effects.
     */
    private fun dealData(data: List<Any>?): MutableList<Any> {
        val result: MutableList<Any> = mutableListOf()
        var isCoverOpen = true
        var mTransparentBean: TJListenTransparentBean? = null
        // The last header row decides the status, and the result is stored in HomeV2Helper; with
        // no header the list is treated as open.
        data?.forEach {
            if (it is ListenCoverFinishedHeaderDataBean) {
                isCoverOpen = it.status == ListenCoverFinishedHeaderDataBean.STATUS_OPEN
                HomeV2Helper.listenOpenListCoverHeaderStatusOpen = isCoverOpen
            }
        }
        data?.apply {
            if (isCoverOpen) {
                // Open: old filler rows are dropped and the hidden rows are appended at the end,
                // then the store is emptied.
                forEach {
                    if (it !is TJListenTransparentBean) {
                        result.add(it)
                    }
                }
                result.forEachIndexed { index, bean ->
                    if (bean is ListenCoverFinishedHeaderDataBean) {
                    }
                }
                appendData(result, mCoverFinishedData)
                mCoverFinishedData.clear()
            } else {
                result.clear()
                mCoverFinishedData.clear()
                var needFold = true
                // Folded: rows are hidden from a header up to the next recommend title. For
                // [H(height 300), A, B, T, C, D] the result is [H, T, C, D, filler] with A and B
                // hidden; the filler has originHeight 300 and recommendCargoNum 6-1-3=2. Rows
                // before the first header are kept.
                forEachIndexed { index, bean ->
                    if (bean is ListenCoverFinishedHeaderDataBean) {
                        result.add(bean)
                        if (bean.coverHeight > 0) {
                            mTransparentBean = TJListenTransparentBean()
                            (mTransparentBean as TJListenTransparentBean).originHeight =
                                bean.coverHeight
                        }
                        needFold = false
                    } else if (bean is CargolistRecommendTitleBean) {
                        result.add(bean)
                        if (mTransparentBean != null) {
                            (mTransparentBean as TJListenTransparentBean).recommendCargoNum =
                                size - 1 - index
                        }
                        needFold = true
                    } else {
                        if (needFold) {
                            result.add(bean)
                        } else {
                            mCoverFinishedData.add(bean)
                        }
                    }
                }

                // The filler goes last and exists only when a header had a coverHeight above 0.
                if (mTransparentBean != null) {
                    result.add(mTransparentBean as TJListenTransparentBean)
                }
            }
        }
        // Open with getOpenListAll false ends loading and shows the no-data text as a status
        // message; any other case shows no-more with the same text.
        if (isCoverOpen && !HomeV2Helper.getOpenListAll()) {
            mMoreAdapterDecorator.loadFinish()
            mMoreAdapterDecorator.setLogoutStatusMsg(
                outterContext.getString(
                    R.string.recommend_nodata
                )
            )
        } else {
            mMoreAdapterDecorator.showNoMore(
                outterContext.getString(
                    R.string.recommend_nodata
                )
            )
        }
        return result
    }

    private fun appendData(result: MutableList<Any>, appendData: MutableList<Any>) {
        // Copies rows in order but skips filler rows, so reopening never keeps an old filler.
        appendData.forEach {
            if (it !is TJListenTransparentBean) {
                result.add(it)
            }
        }
    }

    fun hasRecommendList(): Boolean {
        // True for an empty list and for any list whose last row is not a cover header; false when
        // the adapter or its data is null.
        return mAdapter?.dataCopy?.let {
            !(it.size != 0 && it[it.size - 1] is ListenCoverFinishedHeaderDataBean)
        } ?: false
    }

    fun showNoMore(needShowNoMore: Boolean) {
        // true shows the no-data footer text; false just ends the loading state.
        if (needShowNoMore) {
            mMoreAdapterDecorator?.showNoMore(outterContext.getString(R.string.recommend_nodata))
        } else {
            mMoreAdapterDecorator?.loadFinish()
        }
    }

    /**
     * Runs on the main thread because it changes adapter items and notifies the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cargoNotify(event: CountDownPushClickEvent) {
        for (pos in 0 until mAdapter.itemCount) {
            if (mAdapter.getItem(pos) is SubscribeMessage) {
                // Each unread SubscribeMessage with the event's cargoId is marked read and
                // redrawn; rows already read are left alone, so repeated events cause no extra
                // rebinds.
                if ((mAdapter.getItem(pos) as SubscribeMessage).cargoId == event.cargoId && !(mAdapter.getItem(
                        pos
                    ) as SubscribeMessage).isRead
                ) {
                    (mAdapter.getItem(pos) as SubscribeMessage).isRead = true
                    mAdapter.notifyItemChanged(pos)
                }
            }
        }
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        // Reads the module info from the cargo module's tracker.
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getPageAlias(): String {
        // The page alias is the same PAGE_NAME passed to the presenter and network call in
        // newInstance.
        return PAGE_NAME
    }

}
