/*
 * Shows a paged list of cargo items for one of two scenes, the find-goods history or the
 * collection, fetched from a recommendation service. requestData sends the current offset,
 * totalCount, scene and last known location. Its callback marks each page's read state, appends or
 * replaces the adapter rows, moves offset to the last item's cargoId and stores the server's `all`
 * flag, which hasMore reads. The decorator around the adapter shows the load-more footer and asks
 * for the next page through requestMore. EventBus events refresh single rows in place.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI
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
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceItemReadHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView
import com.lorvonix.lib.account.AccountService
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
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration

import `in`.srain.cube.views.ptr.PtrFrameLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as ItemReporter for the adapter by passing each call to listItemReporterImpl, and as
 * PageRetriever for the decorator so it can fetch further pages.
 */
class IntelligenceFindGoodsAndCollectionFragment() : Fragment(), ItemReporter, PageRetriever {
    private lateinit var mContext: Context
    private lateinit var iBaseUi: IBaseUI
    private lateinit var mSceneName: String

    // The scene goes into the arguments, so that the fragment that the system re-creates on a
    // restore gets it back; that fragment takes its context and UI from the activity it joins.
    constructor(mContext: Context, iBaseUi: IBaseUI, mSceneName: String) : this() {
        this.mContext = mContext
        this.iBaseUi = iBaseUi
        arguments = Bundle().apply { putString("sceneName", mSceneName) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The constructor's values win; a fragment re-created by the system takes both from the
        // host, and the cast throws ClassCastException if that activity is not an IBaseUI.
        if (!::mContext.isInitialized) mContext = context
        if (!::iBaseUi.isInitialized) iBaseUi = context as IBaseUI
        // The arguments must carry "sceneName", otherwise `!!` throws a NullPointerException.
        mSceneName = requireArguments().getString("sceneName")!!
    }

    //是否请求到最后nextPage
    private var all = 0

    /**
     * Paging cursor: the cargoId of the last loaded item, where 0 asks for the first page.
     */
    private var offset: Long = 0L
    /**
     * The server's count, sent back unchanged on the next request; it and offset go back to 0 on
     * every refresh.
     */
    private var totalCount = 0
    /**
     * Set from the scene in onViewCreated and used as the report page name, the tracking key and
     * the choice of read-record source.
     */
    private var mPageName: String = ""
    private var mContentAdapter: IntelligenceRecommendCollectionAdapter? = null
    private var listItemReporterImpl: ListItemReporterImpl? = null
    /**
     * Wraps mContentAdapter and is the adapter the RecyclerView actually shows, adding the
     * load-more and no-more footer.
     */
    var mMoreAdapterDecorator: IntelligenceListenHistoryActivity.CollectDecorator? = null
    private var mContentRecycleView: RecyclerView? = null
    private var refreshLayout: CommonSwipeRefreshLayout? = null
    private var mEmptyView: XwEmptyLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppMethodBeat.i(219984);
        // Inflates with mContext rather than the given inflater.
        var createView: View = LayoutInflater.from(mContext).inflate(R.layout.layout_intelligence_findgoods_and_collection_fragment, container, false)
        AppMethodBeat.o(219984);
        return createView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(219985);
        super.onViewCreated(view, savedInstanceState)

        // The guard stops a second registration when the view is rebuilt for the same fragment
        // instance, since onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mContentRecycleView = view.findViewById(R.id.content_recycleView)
        mEmptyView = view.findViewById(R.id.empty_View)
        refreshLayout = view.findViewById(R.id.content_container)
        refreshLayout?.setPtrHandler(object : CommonPtrHandler(refreshLayout) {

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                AppMethodBeat.i(219975);
                requestData(true)
                AppMethodBeat.o(219975);
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                AppMethodBeat.i(219974);
                // Whether a pull may start is judged on the RecyclerView, not on the content view
                // the frame passes in.
                val checkCanDoRefresh = super.checkCanDoRefresh(frame, mContentRecycleView, header)
                AppMethodBeat.o(219974);
                return checkCanDoRefresh
            }
        })

        // Any scene other than find-goods gets the collection texts, image and page name.
        if (mSceneName == PageConstants.SCENE_NAME_FIND_GOOGS) {
            mEmptyView?.setLabel("当前还没有找货历史")
            mEmptyView?.setDescription("请先去找找货吧")

            mEmptyView?.setImageResource(R.drawable.intelligence_empty_findgoods)
            mPageName = PageConstants.PAGE_NAME_FIND_GOODS
        } else {
            mEmptyView?.setImageResource(R.drawable.intelligence_empty_collection)
            mEmptyView?.setLabel("暂无喜欢")
            mEmptyView?.setDescription("抓紧去收藏吧!")
            mPageName = PageConstants.PAGE_NAME_COLLECTION
        }

        // The back-to-top button is bound only when the config returns a card-number setting.
        ConfigHelper.getExposureCardNum()?.apply {
            requireView().findViewById<BackToTopView>(R.id.btn_back_to_top)
                .bindAndStartListen(mPageName, mContentRecycleView, refreshLayout, commonCardNum)
        }

        listItemReporterImpl = object : ListItemReporterImpl() {
            override fun getReportPageName(): String {
                AppMethodBeat.i(219976);
                val pageName = mPageName
                AppMethodBeat.o(219976);
                return pageName
            }

            // Falls back to a new adapter only while mContentAdapter is still null, which it stops
            // being right after this object is built.
            override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
                AppMethodBeat.i(219977);
                val textView =
                    mContentAdapter ?: IntelligenceRecommendCollectionAdapter(mPageName, "", iBaseUi)
                AppMethodBeat.o(219977);
                return (textView as RecyclerViewAdapter<ListElement>)
            }

            override fun getPresenter(): BaseListContract.Presenter? = null
        }

        mContentAdapter = IntelligenceRecommendCollectionAdapter(mPageName, "", iBaseUi)
        mContentAdapter?.run {
            // Item clicks and views come back to this fragment, which hands them to
            // listItemReporterImpl.
            setItemReporter(this@IntelligenceFindGoodsAndCollectionFragment)
        }
        mContentAdapter?.run {
            mOnDeleteAllAction = (object : IntelligenceRecommendCollectionAdapter.OnDeleteAllAction {
                override fun onDeleteAllAction() {
                    AppMethodBeat.i(219978);
                    // After everything is deleted, a load-more is sent, keeping the current offset
                    // and totalCount instead of resetting them.
                    requestData(false)
                    AppMethodBeat.o(219978);
                }

            })
        }
        // The decorator needs the page retriever before it is set on the RecyclerView so that
        // reaching the footer can call requestMore.
        mMoreAdapterDecorator = IntelligenceListenHistoryActivity.CollectDecorator(mContentAdapter!!)
        mMoreAdapterDecorator?.setPageRetriever(this@IntelligenceFindGoodsAndCollectionFragment)
        mContentRecycleView?.layoutManager = LinearLayoutManager(mContext)
        mContentRecycleView?.addItemDecoration(SpaceItemDecoration(9))
        mContentRecycleView?.adapter = mMoreAdapterDecorator
        mContentRecycleView?.itemAnimator = DefaultItemAnimator()
        mContentRecycleView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                AppMethodBeat.i(219979);
                when (event?.action) {
                    // When a touch ends, the footer shows "没有更多了" only if paging is over and rows
                    // exist; otherwise it returns to the normal load state. Returning false leaves
                    // scrolling and clicks unaffected.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (!hasMore() && mContentAdapter?.mItemData?.size != 0) {
                            mMoreAdapterDecorator?.showNoMore("没有更多了")
                        } else {
                            mMoreAdapterDecorator?.loadFinish()
                        }
                    }
                }
                AppMethodBeat.o(219979);
                return false
            }
        })
        // The first load is a refresh, so it starts from offset 0.
        requestData(true)
        AppMethodBeat.o(219985);
    }

    /**
     * With isRefresh, the cursor restarts and the rows are replaced; without it, the next page is
     * appended. For example, if a page ends with cargoId 5012 and all is 0, the next requestMore
     * sends offset 5012.
     */
    fun requestData(isRefresh: Boolean) {
        AppMethodBeat.i(219986);
        if (isRefresh) {
            offset = 0L;
            totalCount = 0;
        }
        // Coordinates default to 0.0 and are replaced only when the location service has a last
        // successful fix.
        var request = IntelligenceRecommendCollectionListRequest(0.0, 0.0, offset, totalCount, mSceneName)
        val location = ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(mContext)
        location?.apply {
            request = IntelligenceRecommendCollectionListRequest(latitude, longitude, offset, totalCount, mSceneName)
        }

        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java).getCollectionList(request).enqueue(object : BizSafeCallback<IntelligenceRecommendCollectionListResponse>(mContext) {

            override fun onBizSuccess(response: IntelligenceRecommendCollectionListResponse?) {
                AppMethodBeat.i(219980);
                refreshLayout?.refreshComplete()
                val dataList = response?.data_2?.list

                // Only the first element's cargoList is read. If the response is empty or that
                // list is empty, a load-more changes nothing, while a refresh clears the rows and
                // stops paging.
                if (!CollectionUtil.isEmpty(dataList) && !CollectionUtil.isEmpty(response?.data_2?.list?.get(0)?.cargoList)) {
                    // A missing `all` counts as 1, which ends paging, and a missing totalCount
                    // counts as 0.
                    all = response?.data_2?.all ?: 1
                    totalCount = response?.data_2?.totalCount ?: 0

                    response?.data_2?.list?.get(0)?.cargoList?.let {
                        if (isRefresh) {
                            // Rows are cleared only once a non-empty page has arrived, so a failed
                            // refresh keeps the old list.
                            mContentAdapter?.mItemData?.clear()
                        }
                        mContentAdapter?.addAll(setReadItem(it))
                        mContentAdapter?.notifyDataSetChanged()
                        // A last item without a cargoId sets offset to 0, the same value a refresh
                        // sends.
                        offset = it.last().data?.cargoId ?: 0L

                        IntelligentListener.track(0, mPageName)
                    }
                } else if (isRefresh) {
                    // A refresh that returns nothing stops paging and empties the list.
                    all = 1
                    mContentAdapter?.mItemData?.clear()
                    mContentAdapter?.notifyDataSetChanged()
                }
                AppMethodBeat.o(219980);
            }

            override fun onError(call: Call<IntelligenceRecommendCollectionListResponse>?, error: ErrorInfo?) {
                AppMethodBeat.i(219982);
                super.onError(call, error)
                // The error is tracked under this page name with a fixed code and label, together
                // with the error message.
                IntelligentListener.trackError(201, "接口异常", error?.message, mPageName)
                AppMethodBeat.o(219982);
            }

            override fun onComplete(call: Call<IntelligenceRecommendCollectionListResponse>) {
                AppMethodBeat.i(219983);
                // Footer and empty view are set here from whatever rows the adapter now holds,
                // using the same footer rule as the touch listener.
                refreshLayout?.refreshComplete()
                if (!hasMore() && mContentAdapter?.mItemData?.size != 0) {
                    mMoreAdapterDecorator?.showNoMore("没有更多了")
                } else {
                    mMoreAdapterDecorator?.loadFinish()
                }
                // An empty list shows the empty view and sends a "no_cargo" exposure for this
                // page.
                if (CollectionUtil.isEmpty(mContentAdapter?.mItemData)) {
                    mEmptyView?.setVisibility(View.VISIBLE)
                    CMModuleHelper.getTracker().exposure(mPageName, "no_cargo").region("").track()
                } else {
                    mEmptyView?.setVisibility(View.GONE)
                }
                super.onComplete(call)
                AppMethodBeat.o(219983);
            }
        })
        AppMethodBeat.o(219986);
    }


    override fun onDestroy() {
        AppMethodBeat.i(219987);
        super.onDestroy()
        // Pairs with the register in onViewCreated, so a destroyed fragment no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this)
        AppMethodBeat.o(219987);
    }

    override fun hasMore(): Boolean {
        // Any nonzero `all` from the server ends paging.
        return all == 0
    }

    override fun requestMore() {
        AppMethodBeat.i(219988);
        // Loads the next page from the current offset.
        requestData(false)
        AppMethodBeat.o(219988);
    }

    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        AppMethodBeat.i(219989);
        // The type check passes the holder through unchanged, so a null holder stays null.
        listItemReporterImpl?.reportItemClickEvent(if (holder is RecyclerViewHolder<*>) holder else null, elementId)
        AppMethodBeat.o(219989);
    }

    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        AppMethodBeat.i(219990);
        listItemReporterImpl?.reportItemViewEvent(if (holder is RecyclerViewHolder<*>) holder else null, elementId)
        AppMethodBeat.o(219990);
    }

    override fun getReportParams(holder: RecyclerViewHolder<*>?): MutableMap<String, Any> {
        AppMethodBeat.i(219991);
        val textView: MutableMap<String, Any> =
            listItemReporterImpl?.getReportParams(if (holder is RecyclerViewHolder<*>) holder else null)
                ?: ArrayMap()
        AppMethodBeat.o(219991);
        return textView
    }

    override fun onPause() {
        AppMethodBeat.i(219993);
        super.onPause()
        // Flushes the item events the reporter has collected whenever the page leaves the
        // foreground.
        listItemReporterImpl?.collect()
        AppMethodBeat.o(219993);
    }

    /**
     * Sets isRead on each item in place and returns the same list. For example, if the read
     * records hold cargoId 7, the item with id 7 is set to true and all others to false. Items
     * without data are skipped, and an empty list comes back untouched.
     */
    fun setReadItem(
        originData: List<IntelligenceRecommendCollectionListResponse.CargoListItem>
    ): List<IntelligenceRecommendCollectionListResponse.CargoListItem> {
        AppMethodBeat.i(219992);
        if (CollectionUtil.isEmpty(originData)) {
            AppMethodBeat.o(219992);
            return originData
        }

        // Find-goods reads come from IntelligenceItemReadHelper; the collection page reads recent
        // records for the current user id.
        val readItems = if (PageConstants.PAGE_NAME_FIND_GOODS == mPageName) {
            IntelligenceItemReadHelper.queryReadItems()
        } else { // mPageName = PageConstants.PAGE_NAME_COLLECTION
            MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService::class.java).getUserIdAsLong())
        }

        originData.forEach {
            it.data?.let { data ->
                data.isRead = readItems.contains(data.cargoId)
            }
        }
        AppMethodBeat.o(219992);
        return originData
    }

    /**
     * 全量刷新接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEventBus(event: ListItemRefreshEvent?) {
        AppMethodBeat.i(219994);
        // A null event is ignored; otherwise the adapter decides which rows the event applies to.
        if (event == null) {
            AppMethodBeat.o(219994);
            return
        }
        mContentAdapter?.refreshItems(event)
        AppMethodBeat.o(219994);
    }

    /**
     * 减量刷新接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject) {
        AppMethodBeat.i(219995);
        // Turns a script message into a single-item refresh for the cargo id it carries.
        updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
        AppMethodBeat.o(219995);
    }

    private fun updateCargo(cargoID: String?) {
        AppMethodBeat.i(219996);
        // A null or empty id refreshes nothing.
        if (cargoID.isNullOrEmpty()) {
            AppMethodBeat.o(219996);
            return
        }
        val listItemRefreshEvent = ListItemRefreshEvent()
        // toLong throws NumberFormatException if the id is not numeric.
        listItemRefreshEvent.cargoId = cargoID!!.toLong()
        // Limits the refresh to rows on this page.
        listItemRefreshEvent.onlyRefreshPagename = mPageName
        mContentAdapter?.refreshItems(listItemRefreshEvent)
        AppMethodBeat.o(219996);
    }

    init {
        // Runs after the property initializers and before any secondary constructor body, and
        // leaves mPageName empty until onViewCreated sets it.
        AppMethodBeat.i(219997);
        mPageName = ""
        AppMethodBeat.o(219997);
    }

}
