/*
 * Shows recommend-page components stacked in mContentLayout. Each component kind (DaVinci,
 * two-cargo, scroll bar, subscribe) has one reusable view holder, and holderList keeps the shown
 * holders in order. The presenter fetches components on cold start and on pull-to-refresh.
 * setContent rebuilds the views only when the sequence of component types changes; otherwise it
 * only rebinds data. Page lifecycle calls and EventBus JSON events are passed to each
 * RssComponentHolder in holderList, and findViewHolderByType replays setContent's ordering over
 * mList, so the two must stay in step.
 */
package com.mb.cargomatch.biz.recommend.rss.ui.newui

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci.CommonDaVinciComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci.CommonDaVinciComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssRingStatusOfSubscribeLinesData
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssSubscribeComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssSubscribeComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder
import com.mb.cargomatch.biz.recommend.rss.interfaces.RssPageAction
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.push.CargoPushConsumerUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.util.JsonUtils

import `in`.srain.cube.views.ptr.PtrFrameLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RssScrollViewFragment : BaseScrollViewFragment(), RssPageAction {
    /**
     * These four are created in onViewCreated. Reading any of them before then throws
     * UninitializedPropertyAccessException, so setContent and setPartiaContent need the view to
     * exist first.
     */
    lateinit var davinciHolder: RecyclerViewHolder<CommonDaVinciComponent>
    lateinit var twoCargoHolder: RecyclerViewHolder<RssTwoCargoComponent>
    lateinit var scrollBarHolder: RecyclerViewHolder<ScrollBarComponent>
    lateinit var subscribeHolder: RecyclerViewHolder<RssSubscribeComponent>
    /**
     * Only used when non-null. It must be assigned before onViewCreated for the cold-start fetch
     * there to run.
     */
    var tjRssPresenter: RssPresenter? = null
    var tjRSSListAdapter: CargoListAdapter? = null
    /**
     * Holds the last list passed to setContent, for its type comparison and for
     * findViewHolderByType.
     */
    var mList: List<ListElement>? = null
    /**
     * Holds one entry per handled element in mList order, with the subscribe holder at most once.
     * It is cleared and refilled only when setContent sees a changed type sequence.
     */
    var holderList = mutableListOf<RecyclerViewHolder<*>>()

    init {
        // Runs at construction, after BaseScrollViewFragment's initializers; the safe calls skip a
        // view that is still null then. Color.alpha(0) reads the alpha of colour 0, which is 0, so
        // the background is fully transparent.
        emptyView?.visibility = View.GONE
        mRefreshLayout?.setBackgroundColor(Color.alpha(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        davinciHolder = CommonDaVinciComponentHolder(mContentLayout)
        twoCargoHolder = RssTwoCargoComponentHolder(mContentLayout, null, this)
        scrollBarHolder = ScrollBarComponentHolder(mContentLayout, null, this)
        subscribeHolder = RssSubscribeComponentHolder(mContentLayout)
        // Only the subscribe view is added here. setContent never removes it and places the other
        // views around it.
        mContentLayout.addView(subscribeHolder.itemView)
        tjRssPresenter?.apply {
            // The callback closes the refresh indicator once the cold-start fetch ends.
            fetchComponents(null, RssPresenter.Action.COLD_START) {
                mRefreshLayout?.refreshComplete()
            }
        }
        mRefreshLayout?.apply {
            setPtrHandler(object : CommonPtrHandler(mRefreshLayout) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    tjRssPresenter?.apply {
                        fetchComponents(null, RssPresenter.Action.PULL_REFRESH) {
                            mRefreshLayout?.refreshComplete()
                            // The holders hear about the refresh only after the indicator closes.
                            // The qualified this is needed because inside apply, this is the
                            // presenter.
                            this@RssScrollViewFragment.onPullRefresh()
                        }
                    }

                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        var holder: RecyclerViewHolder<*>
        // Every JSON event reaches every RSS holder first, whatever its name. eventName is checked
        // only afterwards, for the two events the fragment handles itself.
        for (i in 0 until holderList.size) {
            holder = holderList[i]
            var rssHolder:RssComponentHolder<*>? = null
            if (holder is RssComponentHolder<*>) {
                rssHolder = holder
            }
            rssHolder?.onRNEvent(jsonObject)
        }
        // A null jsonObject also returns here, because has on null yields null, which is not true.
        if (jsonObject?.has("eventName") != true) {
            return
        }
        when (jsonObject.getString("eventName")) {
            "ChangeInfoCargoDetailData" -> {
                updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
            }
            "RingStatusOfSubscribeLines" -> {
                handleSubscribeLineEvent(jsonObject)
            }
        }
    }

    private fun handleSubscribeLineEvent(jsonObject: JSONObject) {
        // Without a data object nothing is saved. A null parse result is skipped too.
        val dataObject = jsonObject.optJSONObject("data")?:return
        JsonUtils.fromJson(dataObject.toString(), RssRingStatusOfSubscribeLinesData::class.java)
                ?.let {
                    CargoPushConsumerUtil.INSTANCE.saveCurrentSubscribeLines(it.lines)
                }
    }

    private fun updateCargo(cargoId: String?) {
        // If the holder found for type 134 is not a two-cargo holder or has no adapter, nothing
        // happens.
        val twoCargoHolder = findViewHolderByType(134)
        if (twoCargoHolder is RssTwoCargoComponentHolder) {
            twoCargoHolder.adapter?.let {
                val refreshEvent = ListItemRefreshEvent()
                // A null cargoId leaves the event's cargoId null.
                refreshEvent.cargoId = cargoId?.toLong()
                refreshEvent.onlyRefreshPagename ="recommend_subscribe"
                ListItemRefreshHelper.refreshEvent(pageName, refreshEvent, it)
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ListItemRefreshEvent) {
        // Uses the same lookup as updateCargo, but passes the incoming event on unchanged.
        val twoCargoHolder = findViewHolderByType(134)
        if (twoCargoHolder is RssTwoCargoComponentHolder) {
            twoCargoHolder.adapter?.let {
                ListItemRefreshHelper.refreshEvent(pageName, event, it)
            }
        }
    }

    override fun onPullRefresh() {
        iterateView {
            it.onPullRefresh()
        }
    }

    override fun onPageLeave() {
        iterateView {
            it.onPageLeave()
        }
    }

    override fun onPageBack() {
        iterateView {
            it.onPageBack()
        }
    }


    /**
     * Inline, so each call site's lambda is expanded here. Holders that are not RssComponentHolder
     * are skipped, and the walk sees holderList as the last setContent left it.
     */
    private inline fun iterateView(viewAction: (RssComponentHolder<*>) -> Unit) {
        var holder: RecyclerViewHolder<*>
        for (i in 0 until holderList.size) {
            holder = holderList[i]
            var rssHolder:RssComponentHolder<*>? = null
            if (holder is RssComponentHolder<*>) {
                rssHolder = holder
            }
            if (rssHolder != null) {
                viewAction.invoke(rssHolder)
            }
        }
    }

    override fun onTabChange(tabVisible: Boolean) {
        iterateView {
            it.onTabChange(tabVisible)
        }
    }

    /**
     * Counts only elements that setContent gives a holder, with the subscribe element counted
     * once, so holderIndex tracks the position in holderList. Example: mList [subscribe,
     * two-cargo] gives holderList [subscribeHolder, twoCargoHolder]. The two-cargo element gets
     * index 1, so a match on it returns twoCargoHolder.
     */
    fun findViewHolderByType(type: Number): RecyclerView.ViewHolder? {
        // Read as List<Any?> because setContent's cast is unchecked and may store elements that
        // are not ListElement.
        val elements: List<Any?>? = mList
        var holderIndex = 0
        var subscribeCounted = false
        elements?.forEach { listElement ->
            if (listElement !is ListElement || (listElement !is CommonDaVinciComponent
                            && listElement !is RssTwoCargoComponent && listElement !is ScrollBarComponent
                            && listElement !is RssSubscribeComponent)) {
                return@forEach
            }
            if (listElement is RssSubscribeComponent) {
                if (subscribeCounted) return@forEach
                subscribeCounted = true
            }
            val listType = listElement.getType()

            // Only an Int argument can match. Any other Number, such as 134L, ends in null.
            if (type is Int && listType == type) {
                // holderList holds one entry per handled element, in list order, as rebuilt by
                // setContent.
                return holderList.getOrNull(holderIndex)
            }
            holderIndex++

        }
        return null
    }

    /**
     * Must be called after onViewCreated, because it reads the lateinit holders.
     */
    fun setContent(list: List<Any>?) {
        // Lists count as equal when they have the same size and the same getType at each
        // position. A list with new data but the same types keeps the existing views and only
        // calls setData on them.
        val isDataSetChanged = !isEqualList(mList, list)
        if (isDataSetChanged) {
            //隐藏subscribeHolder，并移除其余子View
            subscribeHolder.itemView.visibility = View.GONE
            // Removes every child except the subscribe view, which ends as the single child. When
            // the subscribe view sits at position 0, the next child is removed instead.
            while (mContentLayout.childCount > 1) {
                if (mContentLayout.getChildAt(0) != subscribeHolder.itemView) {
                    mContentLayout.removeViewAt(0)
                } else {
                    mContentLayout.removeViewAt(1)
                }
            }
            holderList.clear()
        }
        if (list != null) {
            //由于只有subscribeHolder的数据刷新才放置在contentLayout的第二个位置，故用一个bool来控制
            var hasSubscribeRefreshed = false
            // Example after a type change: the layout starts as [subscribe]. DaVinci at index 0 is
            // inserted first, giving [DaVinci, subscribe]. Subscribe only becomes visible, and
            // TwoCargo is then appended, giving [DaVinci, subscribe, TwoCargo].
            list.forEachIndexed { index, any ->
                if (any !is ListElement) {
                    return@forEachIndexed
                }
                when (any) {
                    is CommonDaVinciComponent -> {
                        davinciHolder?.let {
                            refreshOrAddholder(it, index, any, isDataSetChanged, hasSubscribeRefreshed)
                        }

                    }
                    is RssTwoCargoComponent -> {
                        twoCargoHolder?.let {
                            refreshOrAddholder(it, index, any, isDataSetChanged, hasSubscribeRefreshed)
                        }
                    }
                    is ScrollBarComponent -> {
                        scrollBarHolder?.let {

                            refreshOrAddholder(it, index, any, isDataSetChanged, hasSubscribeRefreshed)
                        }
                    }
                    is RssSubscribeComponent -> {
                        subscribeHolder?.setData(any)
                        subscribeHolder?.itemView?.visibility = View.VISIBLE
                        // With an unchanged type sequence holderList was not cleared, so this
                        // check stops a second entry.
                        if (!holderList.contains(subscribeHolder)) {
                            holderList.add(subscribeHolder)
                        }
                        hasSubscribeRefreshed=true
                    }
                }
            }

        }
        // The cast is unchecked, so any non-null list is stored as it is. A null list clears
        // mList.
        mList = list as? List<ListElement>
    }

    /**
     * Data is always rebound. The holder and its view are added only on a changed type sequence,
     * because otherwise both are already in place.
     */
    private fun refreshOrAddholder(
            holder: RecyclerViewHolder<*>,
            index: Int,
            data: Any,
            isDataSetChanged: Boolean,
            hasSubscribeRefreshed: Boolean
    ) {
        (holder as RecyclerViewHolder<Any>).setData(data)
        if (isDataSetChanged) {
            holderList.add(holder)
            // Once the subscribe element has been handled, later views go after it, at the end.
            // Before that, the list index puts them ahead of the subscribe view.
            if (hasSubscribeRefreshed) {
                mContentLayout.addView(holder.itemView)
            } else {
                mContentLayout.addView(holder.itemView, index)
            }
        }
    }

    /**
     * Rebinds only the two-cargo and scroll-bar holders, leaving the view order, holderList and
     * mList untouched; other kinds are ignored. With several elements of one kind, the last one's
     * data stays bound.
     */
    fun setPartiaContent(list: List<Any>?) {
        list?.let {
            it.forEachIndexed { _, any ->
                when (any) {
                    is RssTwoCargoComponent -> {
                        twoCargoHolder?.setData(any)
                    }
                    is ScrollBarComponent -> {
                        scrollBarHolder?.setData(any)
                    }
                }
            }
        }
    }

    private fun isEqualList(oldList: Collection<*>?, newList: Collection<*>?): Boolean {
        if (oldList === newList) {
            return true
        }
        if (oldList == null || newList == null) {
            return false
        }
        if (oldList.size != newList.size) {
            return false
        }
        // Sizes are equal here, so both iterators advance in step. A non-null item that is not a
        // ListElement gives a null type, so two such items match each other.
        val oldIterator = oldList.iterator()
        val newIterator = newList.iterator()
        var oldItem: Any?
        var newItem: Any?
        while (oldIterator.hasNext() && newIterator.hasNext()) {
            oldItem = oldIterator.next()
            newItem = newIterator.next()
            // A null element equals only a null element. Non-null elements are compared by
            // getType alone.
            if (!(if (oldItem == null) newItem == null else (oldItem as? ListElement)?.getType() == (newItem as? ListElement)?.getType())) {
                return false
            }
        }
        // With equal sizes both iterators finish together, so this is true whenever the loop ends
        // normally.
        return !(oldIterator.hasNext() || newIterator.hasNext())
    }

    companion object {
        /**
         * Stores pageName under GOODS_LIST_PAGE_NAME in the arguments. A null pageName is stored
         * as null.
         */
        fun newInstance(pageName:String?): RssScrollViewFragment {
            val fragment = RssScrollViewFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
