/*
 * Hosts a list of recommendation components in a RecyclerView and passes scroll, lifecycle and
 * EventBus signals on to the RssComponentHolder views currently attached. The presenter built in
 * newInstance calls fetchComponents on tjRssPresenter, and the results arrive through setContent,
 * which either replaces the adapter contents or patches them item by item. initListView attaches
 * the adapter that createAdapter stored in tjRSSListAdapter, so createAdapter must run first.
 * Every call through tjRssPresenter is null-safe, so nothing is fetched until that field is set.
 */
package com.mb.cargomatch.biz.recommend.rss.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssRingStatusOfSubscribeLinesData
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder
import com.mb.cargomatch.biz.recommend.rss.interfaces.RssPageAction
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.push.CargoPushConsumerUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.util.JsonUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RssListFragment : ViewGoodsFragment(), RssPageAction {

    var tjRssPresenter: RssPresenter? = null
    var tjRSSListAdapter: CargoListAdapter? = null

    /**
     * Keeps scrollY as the running sum of every dy. When scrolling stops, each attached holder
     * gets that sum clamped at zero: scrolling down 300 and then up 400 gives -100, which is
     * passed on as 0.
     */
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        // Accumulated vertical scroll offset of the list
        private var scrollY = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The presenter is told about every state change, not only idle.
            tjRssPresenter?.onListScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = mRecyclerView?.layoutManager ?: return
                val childCount = layoutManager.childCount
                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i) ?: continue
                    val viewHolder = mRecyclerView.getChildViewHolder(child) as? RssComponentHolder<*>
                    viewHolder?.onScrollStateIdle(if (scrollY < 0) 0 else scrollY)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollY += dy
        }
    }

    override fun initListView(root: View) {
        super.initListView(root)
        // Color 0 is fully transparent in ARGB, so the refresh layout shows whatever is behind it.
        emptyView?.visibility = View.GONE
        mRefreshLayout?.setBackgroundColor(0)
        root.findViewById<View>(R.id.view_alpha_header)?.visibility = View.GONE
        mRecyclerView?.let {
            it.adapter = tjRSSListAdapter
            it.addOnScrollListener(mOnScrollListener)
        }
    }

    /**
     * The cast assumes the parent adapter is a CargoListAdapter and throws otherwise. The adapter
     * is given a back-reference to this fragment and stored for later lookups.
     */
    override fun createAdapter(): RecyclerViewAdapter<*> {
        return (super.createAdapter() as CargoListAdapter).also {
            it.mFragment = this
            tjRSSListAdapter = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes every scroll listener on the view, not only mOnScrollListener.
        mRecyclerView?.clearOnScrollListeners()
    }

    companion object {
        fun newInstance(pageName: String?): RssListFragment {
            return RssListFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
                }
                // refresh ends the pull animation and notifies the holders only in the completion
                // callback. start shows the loading status and hides it when the cold-start fetch
                // completes.
                it.presenter = object : BaseListPresenter<ListElement>(it) {
                    override fun refresh() {
                        it.tjRssPresenter?.fetchComponents(null, RssPresenter.Action.PULL_REFRESH) {
                            it.mRefreshLayout?.refreshComplete()
                            it.onPullRefresh()
                        }
                    }

                    override fun start() {
                        it.mStatusView?.show("status_loading")
                        it.tjRssPresenter?.fetchComponents(null, RssPresenter.Action.COLD_START){
                            it.mStatusView?.hide("status_loading")
                        }
                    }
                }
            }
        }
    }

    /**
     * Every attached holder first receives the raw JSON, null included. After that, only objects
     * with an eventName are dispatched, and names not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(jsonObject: JSONObject?) {
        mRecyclerView?.let {
            val layoutManager = it.layoutManager ?: return@let
            val childCount = layoutManager.childCount
            for(i in 0 until childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                val viewHolder = it.getChildViewHolder(child) as? RssComponentHolder<*>
                viewHolder?.onRNEvent(jsonObject)
            }
        }
        val json = jsonObject?.takeIf {
            jobj ->
            jobj.has("eventName")
        } ?: return
        when (json.getString("eventName")) {
            "ChangeInfoCargoDetailData" -> {
                updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
            }
            "RingStatusOfSubscribeLines" -> {
                handleSubscribeLineEvent(jsonObject)
            }
        }
    }

    /**
     * If the "data" object is missing or JsonUtils returns null, the stored subscribe lines are
     * left unchanged.
     */
    private fun handleSubscribeLineEvent(jsonObject: JSONObject?) {
        val dataString = jsonObject?.optJSONObject("data")?.toString()
        if (dataString != null) {
            val data = JsonUtils.fromJson(dataString, RssRingStatusOfSubscribeLinesData::class.java)
            if (data != null) {
                CargoPushConsumerUtil.INSTANCE.saveCurrentSubscribeLines(data.lines)
            }
        }
    }

    /**
     * Only the first element of type 134 is used, and only when its holder is laid out. A
     * non-numeric id makes toLong throw. The event is limited to the "recommend_subscribe" page.
     */
    private fun updateCargo(cargoId: String?) {
        val adapter = (findViewHolderByType(134) as? RssTwoCargoComponentHolder)?.adapter ?: return
        val listItemRefreshEvent = ListItemRefreshEvent()
        listItemRefreshEvent.cargoId = cargoId?.toLong()
        listItemRefreshEvent.onlyRefreshPagename = "recommend_subscribe"
        ListItemRefreshHelper.refreshEvent(pageName, listItemRefreshEvent, adapter)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    override fun onEventBus(event: ListItemRefreshEvent) {
        // If that holder is not currently bound, the event is dropped.
        val adapter = (findViewHolderByType(134) as? RssTwoCargoComponentHolder)?.adapter ?: return
        ListItemRefreshHelper.refreshEvent(pageName, event, adapter)
    }

    /**
     * Returns the holder for the first item whose type equals type. Only Int arguments can match,
     * so 134L returns null. Every item in dataCopy must be a ListElement or the cast throws. The
     * result is null when that position has no bound holder.
     */
    fun findViewHolderByType(type: Number): RecyclerView.ViewHolder? {
        tjRSSListAdapter?.dataCopy?.forEachIndexed { index: Int, any: Any? ->
            val dataType = (any as ListElement).type
            if (type is Int && dataType == type) {
                return mRecyclerView?.findViewHolderForAdapterPosition(index)
            }
        }
        return null
    }

    override fun setContent(componentList: MutableList<Any?>) {
        tjRSSListAdapter?.apply {
            // The list is replaced when the adapter is empty or a non-empty list of a different
            // size arrives. Otherwise items are updated in place by index. For example, with 3
            // items, a new list of 3 gives three change calls, a list of 5 replaces everything,
            // and an empty list changes nothing.
            if (itemCount == 0 || (!componentList.isEmpty() && itemCount != componentList.size)) {
                super.setContent(componentList)
            } else {
                componentList.forEachIndexed { index, any ->
                    if (any is ListElement) {
                        change(index, any)
                    }
                }
            }
        }
    }

    override fun onTabChange(tabVisible: Boolean) {
        iterateViewHolder {
            it.onTabChange(tabVisible)
        }
    }

    override fun onPageBack() {
        iterateViewHolder {
            it.onPageBack()
        }
    }

    override fun onPageLeave() {
        iterateViewHolder {
            it.onPageLeave()
        }
    }

    override fun onPullRefresh() {
        iterateViewHolder {
            it.onPullRefresh()
        }
    }

    /**
     * Visits only the children the layout manager currently holds, so off-screen components get no
     * callback. Holders of other types are skipped.
     */
    private fun iterateViewHolder(block: (RssComponentHolder<*>) -> Unit) {
        mRecyclerView?.layoutManager?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val child = it.getChildAt(i) ?: continue
                (mRecyclerView.getChildViewHolder(child) as? RssComponentHolder<*>)?.let { holder ->
                    block.invoke(holder)
                }
            }
        }
    }

}
