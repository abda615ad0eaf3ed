/*
 * Shows pushed cargo messages for one tab of the union message screen, built on the shared goods
 * list fragment. newInstance puts the page and tab names into the arguments, onCreate reads them
 * back and builds the list presenter, and onViewCreated then styles the empty view. Pushed cargo
 * arrives as an EventBus event and is handed to the list presenter. insertPushAnim puts new rows
 * into the list, placing them at the top or just below a pinned first row. pushMessagePresenter is
 * never assigned here, so it must be set before the view is created and before any push or scroll
 * reaches the list.
 */
package com.mb.cargomatch.biz.search.unionmessage.pushlist

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.unionmessage.UnionMessageActivity
import com.mb.cargomatch.biz.search.unionmessage.UnionMessagePresenter
import com.mb.cargomatch.biz.search.unionmessage.UnionMessageTracker
import com.mb.cargomatch.biz.search.unionmessage.pushswitch.UnionMessagePushSwitchModel
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder
import com.lorvonix.lib.componentcore.ApiManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnionMessagePushListFragment : ViewGoodsFragment() {
    /**
     * Returns the row at position 0 only when it is a SubscribeMessage. It returns null when the
     * list is empty or the first row is some other element.
     */
    val firstCargo: SubscribeMessage?
        get() {
            if (mAdapter.itemCount > 0) {
                mAdapter.getItem(0).let {
                    return if (it is SubscribeMessage) {
                        it
                    } else {
                        null
                    }
                }
            }
            return null
        }
    /**
     * Accessed in initEmptyView, during scrolling and when pushes arrive; if it is still unset,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var pushMessagePresenter: UnionMessagePresenter

    companion object {
        const val PAGE_TYPE_ALL = "all"
        const val PAGE_TYPE_NOTIFICATION = "notificationPage"
        const val PAGE_TYPE_SUBSCRIBE = "subscribePage"
        const val PAGE_TYPE_RECOMMEND = "recommendPage"

        /**
         * Stores both names under the same argument keys that init reads back. The empty defaults
         * select no special tab behaviour and fall back to the "all" exposure element.
         */
        fun newInstance(
            tabName: String = "",
            pageName: String = ""
        ): UnionMessagePushListFragment {
            return UnionMessagePushListFragment().apply {
                arguments = Bundle().apply {
                    putString("GOODS_LIST_PAGE_NAME", pageName)
                    putString("GOODS_LIST_TAB_NAME", tabName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the exposure call because getExposureElement depends on the tabName that
        // init sets.
        init()
        UnionMessageTracker.exposure(
            "List",
            getExposureElement()
        )
    }

    override fun onPause() {
        super.onPause()
        // Only the "all" tab applies pinned-cargo bookkeeping, and only to its first row.
        doIfOnPageAll {
            firstCargo?.let { cargo ->
                updateTopCargoPushTime(cargo.cargoId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        doIfOnPageAll {
            firstCargo?.let { cargo ->
                cancelTopStatus(cargo.cargoId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEmptyView()
    }

    private fun init() {
        arguments?.let {
            reportPageName = it.getString("GOODS_LIST_PAGE_NAME")
            tabName = it.getString("GOODS_LIST_TAB_NAME")
        }
        // The cast of presenter in onCargoPushReceived relies on this concrete presenter type. The
        // cast of activity to Context fails if the fragment is not attached yet.
        mPresenter = UnionMessagePushListPresenter(activity as Context, pageName, tabName, this)
    }

    override fun initListView(mRootView: View) {
        mAdapter = createAdapter()
        mMoreAdapterDecorator = object : AutoMoreAdapterDecorator(
            mAdapter
        ) {

            // Chooses the footer each time a holder attaches. The no-more hint appears only when
            // paging is exhausted and rows exist. An exhausted empty list, or a list with more
            // pages, just finishes loading, so an empty list shows no hint.
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)
                if (!mPresenter.pageRetriever.hasMore()) {
                    if (this@UnionMessagePushListFragment.mAdapter.itemCount > 0) {
                        mMoreAdapterDecorator.showNoMore("── 我们会为您保留当天的消息记录 ──")
                    } else {
                        mMoreAdapterDecorator.loadFinish()
                    }
                } else {
                    mMoreAdapterDecorator.loadFinish()
                }
                // Only the footer holder gets its hint text shrunk to 12dp; the view lookup may
                // find nothing, which is tolerated.
                if (holder is AutoMoreFooterHolder) {
                    try {
                        holder.itemView.findViewById<TextView>(R.id.no_more_hint)?.let {
                            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // The decorator pages through the same retriever the presenter uses, so hasMore() above
        // reflects the presenter's paging.
        mMoreAdapterDecorator.pageRetriever = mPresenter.pageRetriever
        mRecyclerView = findListView(mRootView)
        mRecyclerView.adapter = mMoreAdapterDecorator
        mRecyclerView.addItemDecoration(UnionMessagePushItemDecoration(outterContext))
        // Gives inserts a 1000 ms animation and removals a 10000 ms one. insertPushAnim later
        // drops this animator entirely.
        mRecyclerView.itemAnimator = DefaultItemAnimator().also {
            it.addDuration = 1000
            it.removeDuration = 10000
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Re-evaluated on every scroll step so the back-to-top control tracks the current
                // position.
                setBackTopVisibility()
            }
        })
        initRefreshLayout(mRootView)
        mRefreshLayout.disableWhenHorizontalMove(true)
    }

    private fun setBackTopVisibility() {
        val lm: RecyclerView.LayoutManager? = mRecyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            // The control shows once the last visible row index reaches 20. For example, index 19
            // hides it and index 20 shows it. Other layout managers leave it unchanged.
            if (lm.findLastVisibleItemPosition() >= 20) {
                pushMessagePresenter.setBackTopVisibility(View.VISIBLE)
            } else {
                pushMessagePresenter.setBackTopVisibility(View.GONE)
            }
        }
    }

    private fun initEmptyView() {
        emptyView?.let {
            // Keeps the image's parent only if it is a View with RelativeLayout params. Otherwise
            // this is null and the centering and margin change below is skipped.
            val imgLayoutParams: ViewGroup.LayoutParams? = it.imageView.parent?.let { container ->
                container.takeIf { t ->
                    t is View && t.layoutParams is RelativeLayout.LayoutParams
                }?.let { c ->
                    c as View
                }?.layoutParams as? RelativeLayout.LayoutParams
            }
            imgLayoutParams?.let { lp ->
                lp as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
                lp.setMargins(0, CMUtil.dip2px(50f), 0, 0)
            }
            it.imageView.visibility = View.VISIBLE
            // Makes the image a 210dp square by overwriting both dimensions of its existing layout
            // params.
            val imgSrcSize = CMUtil.dip2px(210F)
            it.imageView.layoutParams.height = imgSrcSize
            it.imageView.layoutParams.width = imgSrcSize
            it.imageView.setImageResource(R.drawable.icon_push_list_empty)

            it.textView1.visibility = View.VISIBLE
            it.textView1.text = "暂无货源消息"
            it.textView1.includeFontPadding = false
            it.textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            if (it.textView1.layoutParams is ViewGroup.MarginLayoutParams) {
                (it.textView1.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }

            it.textView2.visibility = View.GONE
            it.textView3.visibility = View.GONE

            // The "open broadcast" button only appears while the push switch is off.
            // onHiddenChanged repeats this check so it stays current after the switch changes.
            it.button.visibility = if (pushMessagePresenter.isPushSwitchOn) {
                View.GONE
            } else {
                View.VISIBLE
            }
            it.button.layoutParams.height = CMUtil.dip2px(32F)
            if (it.button.layoutParams is ViewGroup.MarginLayoutParams) {
                (it.button.layoutParams as ViewGroup.MarginLayoutParams).topMargin = CMUtil.dip2px(18F)
            }
            it.button.minWidth = CMUtil.dip2px(120F)
            it.button.text = "开启播报"
            it.button.setPadding(0, 0, 0, 0)
            it.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            it.button.setBackgroundResource(R.drawable.bg_color_fa871e_radius_4)
            it.button.setOnClickListener {
                pushMessagePresenter
                    .openPushSwitch(UnionMessagePushSwitchModel.Source.Empty)
                UnionMessageTracker.tap(
                    "Info",
                    "click_list_open_broadcast_button"
                )
            }
        }
    }

    /**
     * Inline, so the block can use the caller's local values. It runs only when tabName equals
     * PAGE_TYPE_ALL, and a null tabName never matches.
     */
    private inline fun doIfOnPageAll(block: () -> Unit) {
        if (tabName == PAGE_TYPE_ALL) block()
    }

    /**
     * Delivered on the main thread, so the presenter's insert path may touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCargoPushReceived(event: UnionMessagePushCargoEvent) {
        (presenter as UnionMessagePushListPresenter).insertPushItem(event.unionMessagePushCargoEntity)
    }

    /**
     * Expects a non-empty list, since list[0] decides the insert position. Clearing the animator
     * here disables item animations for the rest of this list's life.
     */
    fun insertPushAnim(list: List<ListElement>) {
        mRecyclerView.itemAnimator = null
        if (mAdapter is CargoListAdapter) {
            // currentList is read before the duplicate is removed, so computeInsertPos still
            // compares against the row that was first when the push arrived.
            val currentList = mAdapter.dataCopy
            UnionMessagePushListUtils.findDuplicatePushCargoPos(list, currentList).also { dup ->
                if (dup >= 0 && dup <= mAdapter.itemCount - 1) {
                    (mAdapter as CargoListAdapter).remove(dup)
                }
            }
            val layoutManager = mRecyclerView.layoutManager
            // Falls back to 0 when the layout manager is not linear, so the list then returns to
            // the top after the insert.
            val firstPosition =
                (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            (mAdapter as CargoListAdapter).insert(
                computeInsertPos(firstCargo = currentList.takeIf { it.isNotEmpty() }?.get(0),
                    newCargo = list[0]),
                list
            )
            // Returns the viewport to the index that was first visible before the insert, so new
            // rows appear above the viewport rather than pushing the visible rows down.
            mRecyclerView.scrollToPosition(firstPosition)
        }
    }

    /**
     * Inserts at 1 so a pinned first row stays on top; otherwise inserts at 0. For example, on the
     * "all" tab with the top switch shown and cargo 42 pinned first, a push for cargo 7 goes to
     * position 1. A push for cargo 42 itself goes to position 0.
     */
    private fun computeInsertPos(firstCargo: Any?, newCargo: ListElement): Int {
        if (tabName == PAGE_TYPE_ALL &&
            pushMessagePresenter.showTopSwitch &&
            (newCargo as? SubscribeMessage)?.cargoId != (firstCargo as? SubscribeMessage)?.cargoId &&
            (firstCargo as? SubscribeMessage)?.cargoId != null &&
            isToppingCargo((firstCargo as? SubscribeMessage)?.cargoId)
        ) {
            return 1
        }
        return 0
    }

    override fun getDrainageAnchorView(): ViewParent? {
        // Requires the host to be UnionMessageActivity; any other host makes the cast throw.
        return (activity as UnionMessageActivity).findViewById<RelativeLayout>(R.id.pushMessageRoot)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            doIfOnPageAll {
                // On hiding, acts only if the first row matches the cached top entry and that
                // entry is still marked pinned.
                firstCargo?.let { fc ->
                    getTopCache()?.let { cp ->
                        if (fc.cargoId == cp.cargoId && cp.topStatus) {
                            cp
                        } else null
                    }?.let { fm ->
                        cancelTopStatusAndAdjustTime(fm)
                        modifyTopStatusTruckParam(fc, false)
                    }
                }
            }
        } else {
            // On showing, rows may have been read elsewhere, so read marks, button visibility and
            // back-to-top state are all re-synced.
            refreshReadState()

            emptyView?.let {
                it.button.visibility =
                    if (pushMessagePresenter.isPushSwitchOn) View.GONE else View.VISIBLE
            }
            setBackTopVisibility()
            //track
            UnionMessageTracker.exposure(
                "List",
                getExposureElement()
            )
        }
    }

    private fun refreshReadState() {
        mAdapter?.let {
            // Returns early on an empty list, which skips the read-record query entirely.
            if (it.itemCount == 0) return
            // Recent read ids are scoped to the current user id from AccountService.
            val recentReadIds = MessageReadRecordDao.getInstance().queryRecentReadRecord(
                PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService::class.java).getUserIdAsLong()
            )
            it.dataCopy
                .forEachIndexed { index, model ->
                    if (model is SubscribeMessage) {
                        val finalState = recentReadIds.contains(model.id)
                        // Notifies only rows whose read flag actually flips, using the index in
                        // dataCopy as the adapter position.
                        if (model.isRead != finalState) {
                            model.isRead = finalState
                            it.notifyItemChanged(index)
                        }
                    }
                }
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Tracks the button exposure only when the button is visible, which is when the push
        // switch is off.
        if (!pushMessagePresenter.isPushSwitchOn) {
            //track
            UnionMessageTracker.exposure(
                "Info",
                "exposure_list_open_broadcast_button"
            )
        }
    }

    private fun getExposureElement(): String {
        // Any tab name not listed, including "all" and null, maps to the "all" exposure element.
        return when (tabName) {
            PAGE_TYPE_SUBSCRIBE -> "exposure_subscribe_broadcast_page"
            PAGE_TYPE_RECOMMEND -> "exposure_recommend_broadcast_page"
            PAGE_TYPE_NOTIFICATION -> "exposure_important_notice_page"
            else -> "exposure_all_page"
        }
    }

    fun showNoMoreFooter() {
        // Uses the same hint text as the footer logic in initListView, for callers that already
        // know paging is finished.
        mMoreAdapterDecorator.showNoMore("── 我们会为您保留当天的消息记录 ──")
    }

    override fun getRegionName(): String {
        return "List"
    }
}
