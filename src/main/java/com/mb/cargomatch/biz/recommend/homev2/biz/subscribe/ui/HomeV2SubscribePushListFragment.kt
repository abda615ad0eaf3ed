/*
 * Shows the subscribed-cargo list with pull-to-refresh, auto load-more and live push insertion.
 * onCreate builds the presenter and its network call and registers it, so initListView can reach
 * mPresenter and its page retriever when it wraps the adapter in the load-more decorator. Pushed
 * cargo arrives as EventBus events and goes to the presenter's insertPushItem; insertPushAnim puts
 * new rows at the top. The adapter, recycler view, decorator and refresh layout are shared with
 * the base fragment. onViewCreated's refresh handler and scroll forwarding need mRecyclerView and
 * the refresh layout to be set already.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.presenter.HomeV2SubscribePushListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.presenter.HomeV2SubscribePushListPresenter
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEvent
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoListEvent
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushListUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.mb.cargomatch.common.list.list.model.CommonEmptyHolderBean
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.list.tj.TJCommonDavinciHolderBean
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.framework.MBModule
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeV2SubscribePushListFragment : HomeV2BaseListFragment(), IPage {
    /**
     * Created in onCreate and null before that, so intoPage and leavePage reach it only through
     * safe calls.
     */
    private var mTracker: MBPageTracker? = null
    /**
     * Outside listeners that get every scroll event of the list. onHiddenChanged also sends them a
     * zero-distance scroll when the page is shown again.
     */
    var scrollListeners: ArrayList<RecyclerView.OnScrollListener> = arrayListOf()
    /**
     * Stays -1 until the first onStop, which stores the subscribe broadcast switch value.
     */
    var currentSubscribeType: Int = -1


    companion object {
        const val PAGE_NAME = "subscription_cargolist"

        /**
         * The arguments carry the page name under GOODS_LIST_PAGE_NAME, the same PAGE_NAME the
         * presenter and network call get.
         */
        fun newInstance(): HomeV2SubscribePushListFragment {
            val fragment = HomeV2SubscribePushListFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pushmessage_list_v2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
        val CONFIG = MBCargoStandardPresenterConfig()
        val subscribePresenter =
            HomeV2SubscribePushListPresenter(
                this,
                PAGE_NAME,
                CONFIG
            )
        subscribePresenter.setCall(
            HomeV2SubscribePushListNet(
                PAGE_NAME,
                outterContext,
                "subscribePage"
            )
        )
        // Registering here in onCreate makes mPresenter available before initListView builds the
        // decorator from its page retriever.
        setPresenter(subscribePresenter)
    }

    override fun initListView(view: View) {
        mAdapter = createAdapter()
        mMoreAdapterDecorator =
            object : AutoMoreAdapterDecorator(mAdapter) {
                // The footer state is worked out again each time any row attaches. For example,
                // with 5 items and hasMore false, the "no more" hint shows. With no more pages and
                // 0 items, or with more pages still to load, loadFinish is called instead.
                override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                    super.onViewAttachedToWindow(holder)
                    if (!this@HomeV2SubscribePushListFragment.mPresenter.getPageRetriever().hasMore()) {
                        if (this@HomeV2SubscribePushListFragment.mAdapter.getItemCount() > 0) {
                            this@HomeV2SubscribePushListFragment.mMoreAdapterDecorator.showNoMore("暂无更多货源")
                        } else {
                            this@HomeV2SubscribePushListFragment.mMoreAdapterDecorator.loadFinish()
                        }
                    } else {
                        this@HomeV2SubscribePushListFragment.mMoreAdapterDecorator.loadFinish()
                    }
                    // Only the footer holder gets its no_more_hint text set to 12dp. Any exception
                    // is swallowed, so a failed restyle never stops the row from attaching.
                    if (holder is AutoMoreFooterHolder) {
                        try {
                            val autoMoreFooterHolder =
                                holder
                            val noMoreHint: TextView? =
                                autoMoreFooterHolder.itemView
                                    .findViewById(R.id.no_more_hint)
                            if (noMoreHint != null) {
                                noMoreHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        // The decorator reads this retriever to decide whether more pages can be loaded.
        mMoreAdapterDecorator.setPageRetriever(mPresenter.pageRetriever)
        val recyclerView = findListView(view)
        recyclerView.adapter = mMoreAdapterDecorator
        // Rows are added over 400 ms and removed over 1000 ms, so the duplicate removal in
        // insertPushAnim fades out slowly.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 400
        itemAnimator.removeDuration = 1000
        recyclerView.itemAnimator = itemAnimator
        mRecyclerView = recyclerView
        initRefreshLayout(view)
        // A horizontal drag does not start a pull-to-refresh.
        mRefreshLayout.disableWhenHorizontalMove(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the page becomes visible. It refreshes from the top, replays a (0, 0)
        // scroll so listeners recompute their state from the current position, and syncs read
        // marks with the local record.
        if (!hidden) {
            autoRefresh()
            if (mRecyclerView != null) {
                for (scrollListener in scrollListeners) {
                    scrollListener.onScrolled(mRecyclerView, 0, 0)
                }
            }
            refreshReadState()
        }
    }

    /**
     * The smooth scroll to the top starts at once. The refresh layout's autoRefresh runs 300 ms
     * later and turns the back-to-top state off. By then the fragment's view may be gone, so it is
     * looked up with null-safe calls.
     */
    fun autoRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0)
        }
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(object : Runnable {
                override fun run() {
                    val view = this@HomeV2SubscribePushListFragment.view?.findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
                    view?.autoRefresh()
                    HomeV2Helper.swithToBackToTopV2(false)
                }
            }, 300)
        }
    }

    override fun showContentView() {
        super.showContentView()
        // The refresh layout is made visible together with the content.
        val view = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        view?.visibility = View.VISIBLE
    }

    private fun initRefreshView() {
        val refreshView = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        // A pull gesture reloads the list through refreshList.
        refreshView?.setPtrHandler(
            object : CommonPtrHandler(mRefreshLayout) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    refreshList()
                }
            })
    }

    fun currentSize(): Int {
        // Returns 0 before the adapter exists.
        return if (mAdapter != null) mAdapter.itemCount else 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshView()
        // Forward the list's scroll events to all registered listeners
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                for (scrollListener in scrollListeners) {
                    scrollListener.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (scrollListener in scrollListeners) {
                    scrollListener.onScrolled(recyclerView, dx, dy)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCargoPushReceived(event: UnionMessagePushCargoEvent) {
        // Pushes are dropped unless the home tab "recommendListenFragmentV2" is selected and
        // HomeV2Helper marks the subscribe list page as current.
        if (!CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            return
        }
        if (HomeV2Helper.isSubscribeListPage) {
            // The single entity is wrapped in a list, so both event types use the same
            // insertPushItem path.
            val list =
                mutableListOf<UnionMessagePushCargoEntity>().apply {
                    add(event.unionMessagePushCargoEntity)
                }
            (presenter as HomeV2SubscribePushListPresenter).insertPushItem(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCargoListPushReceived(event: UnionMessagePushCargoListEvent) {
        if (!CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            return
        }
        if (HomeV2Helper.isSubscribeListPage) {
            (presenter as HomeV2SubscribePushListPresenter).insertPushItem(event.list)
        }
    }

    /**
     * Steps run in this order: remove a row that duplicates the push, drop an empty placeholder at
     * the top, note the first fully visible position, insert at index 0, then scroll to the top
     * only if the user was already there. Example: with 10 rows, a duplicate at index 3 is removed
     * first. If row 4 was the first fully visible row, the list does not scroll. Adapters other
     * than CargoListAdapter get no changes.
     */
    fun insertPushAnim(list: List<ListElement>) {
        if (mAdapter is CargoListAdapter) {
            var duplicateIndex: Int =
                UnionMessagePushListUtils.findDuplicatePushCargoPos(
                    list,
                    (mAdapter as CargoListAdapter).dataCopy
                )
            // A negative index means no duplicate was found. The upper bound keeps removal within
            // the current rows.
            if (duplicateIndex >= 0 && duplicateIndex <= mAdapter.itemCount - 1) {
                (mAdapter as CargoListAdapter).remove(duplicateIndex)
            }
            // This runs only under the AB config. If the first row is the empty-list floor, it is
            // removed from a copy of the data and the copy is set back before real cargo is
            // inserted.
            if (ListenV2Config.isSubscribeTabEmptyListHitABConfig()) {
                var dataCopy = mAdapter.dataCopy
                if (dataCopy.isNotEmpty()) {
                    dataCopy.get(0)?.let {
                        if (isEmptyTypeFloor(it)) {
                            dataCopy.removeAt(0)
                            mAdapter.setData(dataCopy)
                        }
                    }
                }
            }
            // Stays 0 for layout managers that are not LinearLayoutManager, so those always scroll
            // to the top. findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
            // visible, and then the list does not scroll.
            var firstVisibleItemPosition = 0
            val layoutManager = mRecyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstCompletelyVisibleItemPosition().let {
                    firstVisibleItemPosition = it
                }
            }
            (mAdapter as CargoListAdapter).insert(0, list)
            if (firstVisibleItemPosition == 0) {
                mRecyclerView.scrollToPosition(0)
            }
        }
    }

    // True for the placeholder floor shown while the subscription list is empty
    private fun isEmptyTypeFloor(it: Any): Boolean = if (it is CommonEmptyHolderBean) {
        // A Davinci floor counts as empty only when its default style's template string contains
        // "subscribe_cargo_empty". Any null along that chain gives false.
        true
    } else if (it is TJCommonDavinciHolderBean) {
        (it.renderStyle?.defaultStyle?.asJsonObject?.get("template")?.asString?.contains(
            "subscribe_cargo_empty"
        ) ?: false)
    } else {
        false
    }

    fun showNoMoreFooter() {
        // Uses the same hint text the decorator shows when paging ends.
        mMoreAdapterDecorator.showNoMore("暂无更多货源")
    }

    /**
     * Returns early when there is no adapter or no rows. It then gets the IDs of recently read
     * messages for the current user and updates each SubscribeMessage row to match. Example: if id
     * 42 is in the set and its isRead is false, it becomes true and only that index is notified.
     * Rows already in sync are not redrawn.
     */
    private fun refreshReadState() {
        val adapter = mAdapter
        if (adapter == null) return
        if (adapter.itemCount == 0) return
        val mDao: MessageReadRecordDao =
            MessageReadRecordDao.getInstance()
        val context = PluginCargoContextUtil.get()
        val userService: AccountService =
            ApiManager.getImpl(
                AccountService::class.java
            )
        val hashSet: HashSet<Long> =
            mDao.queryRecentReadRecord(context, userService.getUserIdAsLong())
        adapter.dataCopy.forEachIndexed { index, listElement ->
            if (listElement is SubscribeMessage) {
                (listElement as? SubscribeMessage)?.let {
                    val containsRecord = hashSet.contains(it.id)
                    if (it.isRead != containsRecord) {
                        it.isRead = containsRecord
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Sends a page view with is_listening from HomeHelper.homeBtnStatus and
     * is_authorize_suspension set to 1 or 0, depending on whether the floating view may be shown.
     * onStart passes true for resume.
     */
    fun intoPage(resume: Boolean = false) {
        mTracker?.pv(resume)?.param(
            "is_listening",
            HomeHelper.homeBtnStatus
        )?.let {
            it.param("is_authorize_suspension", if (FloatBallUtil.canShowSuspendView()) 1 else 0)?.let {
                it.track()
            }
        }
    }

    /**
     * Sends the page-duration event. onStop calls it with the default false.
     */
    fun leavePage(onPause: Boolean = false) {
        mTracker?.pvDuration(onPause)?.track()
    }

    /**
     * Tracker module info comes from the same module name used to create mTracker.
     */
    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun onStart() {
        super.onStart()
        intoPage(true)
    }

    override fun onStop() {
        super.onStop()
        leavePage()
        // Remember the subscribe broadcast switch state, -1 when unknown
        var broadcastTypes: BroadcastSwitch.BroadcastTypeSwitchs? =
            SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches
        currentSubscribeType = broadcastTypes?.subscribe ?: -1
    }

    /**
     * The alias is the same PAGE_NAME used for arguments, presenter and network call.
     */
    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    override fun msgFromRN(jsonObject: JSONObject) {
    }
}
