/*
 * Shows a paged list of cargo recommendations fetched from IntelligenceRecommendService in a
 * RecyclerView that is wrapped by an auto-load-more decorator. initData relies on the views that
 * initView binds; it builds the adapter and decorator and then issues the first refresh. Later
 * pages arrive through requestMore, which the decorator calls, and EventBus push events insert a
 * single pushed cargo at the top. requestData and its callback share the paging fields offset,
 * totalCount and all, which shape the next request and decide whether the no-more footer is shown.
 * Each loaded item is flagged read when its cargo id appears in the current user's recent read
 * records.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.framework.MBModule
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.reporter.ItemReporter
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendCollectionListRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendCollectionListResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.tracker.service.pub.IPVTrack
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the page retriever for CollectDecorator, as the item reporter for the adapter
 * (forwarding to listItemReporterImpl) and as a page-view tracking target.
 */
class IntelligenceListenHistoryActivity : BaseActivity(), ItemReporter, PageRetriever,
    IPVTrack {
    private var mContentRecycleView: RecyclerView? = null
    private var mContentAdapter: IntelligenceRecommendCollectionAdapter? = null
    private var mMoreAdapterDecorator: CollectDecorator? = null
    private var mEmptyView: XwEmptyLayout? = null
    private var listItemReporterImpl: ListItemReporterImpl? = null
    /**
     * Paging cursor sent with each request: 0 on refresh, otherwise the cargoId of the last item
     * from the previous normal page.
     */
    private var offset: Long = 0
    private var totalCount = 0
    /**
     * Server flag copied from the response's all field (1 when absent); hasMore treats only 0 as
     * "more pages remain".
     */
    private var all = 0
    private var refreshLayout: CommonSwipeRefreshLayout? = null
    private val PAGE_NAME_REGION = "cargolist"
    private var mFloatView: IntelligenceFloatView? = null
    private var mSceneName = ""
    private var mTitleBar: CargoCommonTitleBar? = null
    /**
     * Loads one page, or one pushed cargo when isReceivePush is true; cargoId and pushId are used
     * only in the push case, and refresh resets the cursor first.
     */
    fun requestData(isRefresh: Boolean, isReceivePush: Boolean, cargoId: Long, pushId: String) {
        if (isRefresh) {
            offset = 0
            totalCount = 0
        }
        // Starts with 0.0 coordinates and is rebuilt with real ones only when a last successful
        // location exists.
        var collectionListRequest =
            IntelligenceRecommendCollectionListRequest(0.0, 0.0, offset, totalCount, mSceneName)
        val locationService = ApiManager.getImpl(
            LocationService::class.java
        )
        val locationInfo = locationService.getLastSuccessLocation(this)
        if (locationInfo != null) {
            collectionListRequest = IntelligenceRecommendCollectionListRequest(
                locationInfo.latitude,
                locationInfo.longitude,
                offset,
                totalCount,
                mSceneName
            )
        }
        // Non-null only for push requests, where it carries the single pushed cargo.
        collectionListRequest.cargos = getPushedData(isReceivePush, cargoId, pushId)
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java).getCollectionList(collectionListRequest)
            .enqueue(object : BizSafeCallback<IntelligenceRecommendCollectionListResponse>(this) {
                override fun onBizSuccess(response: IntelligenceRecommendCollectionListResponse?) {
                    refreshLayout?.refreshComplete()
                    // Nothing is changed unless the first group in the list has a non-empty
                    // cargoList; other groups in the response are ignored.
                    if (!CollectionUtil.isEmpty(response?.data?.list) &&
                        !CollectionUtil.isEmpty(response?.data?.list?.get(0)?.cargoList)
                    ) {
                        // Push responses leave the paging counters alone, so an inserted pushed
                        // item does not disturb the normal cursor.
                        if (!isReceivePush) {
                            all = response?.data?.all ?: 1
                            totalCount = response?.data?.totalCount ?: 0
                        }
                        val cargoList = response?.data?.list?.get(0)?.cargoList
                        cargoList?.let {
                            if (isRefresh) {
                                // Old rows are cleared only once new data has arrived, so a failed
                                // or empty refresh keeps the current list.
                                mContentAdapter?.mItemData?.clear()
                            }
                            // For a push, only the first returned cargo is inserted at position 0,
                            // and offset is not advanced.
                            if (isReceivePush) {
                                mContentAdapter?.add(0, setReadItem(it)[0])
                                mContentAdapter?.notifyItemInserted(0)
                                (mContentRecycleView?.layoutManager as LinearLayoutManager).apply {
                                    // Keeps the view near its old place after the insert: if the
                                    // first fully visible row is 3, it scrolls to 2; if it is 0
                                    // (or -1 with none visible), it scrolls to 0.
                                    val pos = findFirstCompletelyVisibleItemPosition() - 1
                                    mContentRecycleView?.scrollToPosition(if (pos < 0) 0 else pos)
                                }
                            } else {
                                mContentAdapter?.addAll(setReadItem(it))
                                mContentAdapter?.notifyDataSetChanged()
                                // Example: if the last cargo on this page has cargoId 5012, the
                                // next requestMore sends offset 5012; a null data object resets
                                // offset to 0.
                                offset = it.last().data?.cargoId ?: 0L
                            }
                            IntelligentListener.track(0, PAGE_NAME)
                        }
                    }
                }

                override fun onError(call: Call<IntelligenceRecommendCollectionListResponse>?, error: ErrorInfo?) {
                    super.onError(call, error)
                    IntelligentListener.trackError(201, "接口异常", error?.message, PAGE_NAME)
                }

                // Runs after success or error, so the footer state and empty view always match the
                // adapter contents, including after a failed request.
                override fun onComplete(call: Call<IntelligenceRecommendCollectionListResponse>?) {
                    refreshLayout?.refreshComplete()
                    val itemData = mContentAdapter?.mItemData
                    // The no-more footer appears when hasMore is false and the list is not known
                    // to be empty; an empty list gets loadFinish so that the empty view shows
                    // instead.
                    if (!hasMore() && (itemData == null || itemData.size != 0)) {
                        mMoreAdapterDecorator?.showNoMore("没有更多了")
                    } else {
                        mMoreAdapterDecorator?.loadFinish()
                    }
                    // An empty list shows the empty layout and sends a "no_cargo" exposure event
                    // under the cargolist region.
                    if (CollectionUtil.isEmpty(mContentAdapter?.mItemData)) {
                        mEmptyView?.visibility = View.VISIBLE
                        CMModuleHelper.getTracker().exposure(PAGE_NAME, "no_cargo").region(PAGE_NAME_REGION).track()
                    } else {
                        mEmptyView?.visibility = View.GONE
                    }
                    super.onComplete(call)
                }
            })
    }

    override fun onStop() {
        super.onStop()
        listItemReporterImpl?.collect()
    }

    override fun onResume() {
        super.onResume()
        // Exposes whether this page is in the foreground through a static flag that the push code
        // can read; onPause clears it.
        NewIntelligencePush.IntelligenceRecommendListenActivityShow = true
    }

    override fun onPause() {
        super.onPause()
        NewIntelligencePush.IntelligenceRecommendListenActivityShow = false
    }

    override fun initData() {
        super.initData()

        // The scene name must be set before the first requestData because every request carries
        // it.
        mSceneName = PageConstants.NEW_SCENE_NAME_PUSH_HISTORY
        mEmptyView?.setImageResource(R.drawable.intelligence_empty_findgoods)
        mEmptyView?.setLabel("当前还没有听单历史记录")
        mEmptyView?.setDescription("快去开启播报开关收听更多好货吧!")
        mTitleBar?.setTitle("听单历史")
        mTitleBar?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "back").region("navigation").track()
                finish()
            }
        })
        mContentAdapter =
            IntelligenceRecommendCollectionAdapter(PAGE_NAME, "", this@IntelligenceListenHistoryActivity)
        mContentAdapter?.setItemReporter(this@IntelligenceListenHistoryActivity)
        // After a delete-all, the next page is requested without a refresh, so the offset and
        // counters stay as they were.
        mContentAdapter?.mOnDeleteAllAction = (object : IntelligenceRecommendCollectionAdapter.OnDeleteAllAction {
            override fun onDeleteAllAction() {
                requestData(false, false, 0, "")
            }
        })
        // The decorator wraps the content adapter and becomes the RecyclerView adapter, so footer
        // rows are added around the real items.
        mMoreAdapterDecorator = CollectDecorator(mContentAdapter!!)
        mMoreAdapterDecorator?.setPageRetriever(this)
        mContentRecycleView?.addItemDecoration(SpaceItemDecoration(9))
        mContentRecycleView?.layoutManager = LinearLayoutManager(this)
        mContentRecycleView?.adapter = mMoreAdapterDecorator
        mContentRecycleView?.itemAnimator = DefaultItemAnimator()
        // Re-evaluates the footer whenever a touch ends, with the same rule as onComplete;
        // returning false leaves scrolling and clicks to the RecyclerView.
        mContentRecycleView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val itemData = mContentAdapter?.mItemData
                    if (!hasMore() && (itemData == null || itemData.size != 0)) {
                        mMoreAdapterDecorator?.showNoMore("没有更多了")
                    } else {
                        mMoreAdapterDecorator?.loadFinish()
                    }
                }
                return false
            }
        })
        // The first load is a refresh, so offset and totalCount start from 0.
        requestData(true, false, 0, "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intelligence_recommend_collection
    }

    override fun initView(contentView: View?) {

        mTitleBar = findViewById(R.id.title_bar)
        mContentRecycleView = findViewById(R.id.content_recycleView)
        mEmptyView = findViewById(R.id.empty_View)
        refreshLayout = findViewById(R.id.content_container)
        mFloatView = findViewById(R.id.float_view)

        if(refreshLayout != null){
            // Pull-to-refresh is wired only when the layout contains the refresh container.
            refreshLayout!!.setPtrHandler(object : CommonPtrHandler(refreshLayout!!) {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout?,
                    content: View?,
                    header: View?
                ): Boolean {
                    // Checks the RecyclerView instead of the passed content view, so a pull starts
                    // a refresh only when the list itself is scrolled to its top.
                    return super.checkCanDoRefresh(frame, mContentRecycleView, header)
                }

                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    requestData(true,false,0,"")
                }
            })
        }

        // Handles exposure and click reporting for list rows; it reads this page's adapter, and
        // with no presenter it returns null.
        listItemReporterImpl = object : ListItemReporterImpl() {
            override fun getReportPageName(): String {
                return PAGE_NAME
            }

            override fun getListAdapter(): RecyclerViewAdapter<ListElement> {
                // Falls back to a new empty adapter when none has been created yet, so the
                // reporter never receives null.
                return mContentAdapter ?: IntelligenceRecommendCollectionAdapter(
                    PAGE_NAME,
                    "",
                    this@IntelligenceListenHistoryActivity
                )
            }

            override fun getPresenter(): BaseListContract.Presenter? {
                return null
            }
        }
        // The back-to-top button is bound only when the config supplies a card count; that count
        // is passed on as its threshold.
        ConfigHelper.getExposureCardNum()?.commonCardNum?.let {
            findViewById<BackToTopView>(R.id.btn_back_to_top).bindAndStartListen(
                PAGE_NAME,
                mContentRecycleView,
                refreshLayout,
                it
            )
        }
    }

    /**
     * Marks items read in place and returns the same list; an empty or null input is returned
     * unchanged without querying the read records.
     */
    fun setReadItem(originData: MutableList<IntelligenceRecommendCollectionListResponse.CargoListItem>): MutableList<IntelligenceRecommendCollectionListResponse.CargoListItem> {
        if (CollectionUtil.isEmpty(originData)) {
            return originData
        }
        val cargoIds: Set<Long?>? =
            MessageReadRecordDao.getInstance().queryRecentReadRecord(
                PluginCargoContextUtil.get(),
                ApiManager.getImpl(
                    AccountService::class.java
                ).userIdAsLong
            )
        for (item in originData) {
            item.data?.let {
                // An item is read exactly when its cargoId is in the recent read-record set for
                // the current user id.
                it.setRead(it.cargoId in cargoIds!!)
            }
        }
        return originData
    }

    override fun hasMore(): Boolean {
        // The decorator and the footer logic ask this to decide whether to load more or show "no
        // more".
        return all == 0
    }

    override fun requestMore() {
        // Loads the next page with the current offset; a refresh is not forced.
        requestData(false, false, 0, "")
    }

    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>, elementId: String?) {
        listItemReporterImpl?.reportItemClickEvent(holder, elementId)
    }

    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>, elementId: String?) {
        listItemReporterImpl?.reportItemViewEvent(holder, elementId)
    }

    override fun getReportParams(holder: RecyclerViewHolder<*>): Map<String, Any> {
        var map = listItemReporterImpl?.getReportParams(holder)
        // Falls back to an empty ArrayMap when no reporter exists or it returns null, so callers
        // always get a map.
        if (map == null) map = ArrayMap()
        return map
    }

    /**
     * Wraps the pushed cargo in a one-element list for push requests; for normal pages it returns
     * null, leaving the request's cargos unset.
     */
    private fun getPushedData(isReceivePush: Boolean, cargoId: Long, pushId: String): List<IntelligenceRecommendCollectionListRequest.PushedCargoInfo>? {
        val list: MutableList<IntelligenceRecommendCollectionListRequest.PushedCargoInfo> = arrayListOf()
        if (isReceivePush) {
            /**
             * 添加推送数据
             */
            list.add(
                IntelligenceRecommendCollectionListRequest.PushedCargoInfo(
                    cargoId,
                    pushId,
                    0
                )
            )
            return list
        }
        return null
    }

    /**
     * Runs on the main thread when a push event arrives and requests that single cargo so it can
     * be inserted at the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestReceivePushData(event: NewIntelligencePush.IntelligencePushEvent) {
        requestData(false, true, event.cargoId, event.pushId)
    }

    /**
     * Shows the float view with the push details; events whose isDown is false are dropped, and a
     * null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromDownPush(event: NewIntelligencePush.IntelligencePushReceiveEvent?) {

        if (event != null) {
            if (!event.isDown) {
                return
            }
        }
        event?.let {
            mFloatView?.let {
                it.initData(
                    event.startCityText,
                    event.endCityText,
                    event.jumpUrl,
                    event.pushId,
                    event.intentId,
                    event.cargoId,
                    event.type,
                    PAGE_NAME
                )
                it.show()
            }
        }
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    /**
     * Passes item refresh events straight to the adapter; null events are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ListItemRefreshEvent?) {
        if (event == null) {
            return
        }
        mContentAdapter?.refreshItems(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        // A JSON message from a JS page is reduced to a cargo id and applied through updateCargo.
        updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
    }

    /**
     * Builds a refresh event scoped to this page name; a null or empty id is ignored, and an id
     * that is not numeric makes toLong throw.
     */
    private fun updateCargo(cargoId: String?) {
        if (cargoId.isNullOrEmpty()) {
            return
        }
        val itemRefreshEvent = ListItemRefreshEvent()
        itemRefreshEvent.cargoId = cargoId.toLong()
        itemRefreshEvent.onlyRefreshPagename = PAGE_NAME
        mContentAdapter?.refreshItems(itemRefreshEvent)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Auto-load-more decorator with a custom trigger position.
     */
    open class CollectDecorator(adapter: RecyclerView.Adapter<*>) : AutoMoreAdapterDecorator(adapter) {
        override fun shouldLoadMore(lastItemPos: Int, itemCount: Int): Boolean {
            // Example: with itemCount 12 it asks for more when the last visible position is 10,
            // one row before the end (that end row presumably being the footer).
            return lastItemPos == itemCount - 2
        }
    }

    companion object {
        /**
         * Page name shared by tracking, item reporting and item refresh scoping.
         */
        var PAGE_NAME = PageConstants.PAGE_NAME_PUSH_HISTORY
        /**
         * Only the context is used; the uri argument does not affect the intent.
         */
        fun buildIntent(mContext: Context?, uri: Uri?): Intent {
            return Intent(mContext, IntelligenceListenHistoryActivity::class.java)
        }
    }
}
