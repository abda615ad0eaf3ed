/*
 * Shows the recommended cargo list on the new home page, adding pull-to-refresh, an empty view, a
 * floating tip and page tracking on top of ViewGoodsFragment. Lifecycle and hide/show callbacks
 * call intoPage and leavePage so the tracker records page views and their durations. Item view and
 * click reports fill shared id lists in HomeV2Helper. getSimilarInfo later reads curListCargoId to
 * bound how much adapter data after getmPosition() it reuses. A RecommendIntersperseEvent,
 * received on the main thread while the home tab is selected, splices replaced or newly inserted
 * cargo into the adapter right after that position.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.recommend.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonElement
import com.mb.cargomatch.R
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.util.animators.HomeV2FadeInAnimatorRecommendListen
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.inside.lcl.component.LclFloatView
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.model.RecommendIntersperseEvent
import com.mb.cargomatch.common.ui.components.FloatView
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.mb.framework.MBModule
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeV2RecommendListFragment : ViewGoodsFragment(), IPage {
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend_listen_list_v2
    }

    companion object {
        const val PAGE_NAME = "recommend_cargolist"

        /**
         * The PAGE_NAME stored under GOODS_LIST_PAGE_NAME is the same value getPageAlias returns,
         * so the list and the tracker use one page name.
         */
        fun newInstance(): HomeV2RecommendListFragment {
            val fragment = HomeV2RecommendListFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            bundle.putString("GOODS_LIST_TAB_NAME", "new_homepage")
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Created in onCreate and null before it; intoPage and leavePage use ?.let, so calls made
     * earlier record nothing.
     */
    private var mTracker: MBPageTracker? = null
    /**
     * External listeners; the forwarding listener added in onViewCreated passes each state change
     * and scroll delta to every entry in list order, so entries only get events once the view
     * exists.
     */
    var scrollListeners = ArrayList<RecyclerView.OnScrollListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    override fun setContent(list: MutableList<Any?>?) {
        super.setContent(list)

        // Clearing on every new content makes mReportItemCargoId hold only ids viewed since the
        // latest setContent.
        HomeV2Helper.mReportItemCargoId.clear()
        LclFloatView.getInstance(outterContext).showView("new_homepage")
    }

    override fun msgFromRN(jsonObject: JSONObject?) {
        super.msgFromRN(jsonObject)
        // After a message from RN, an adapter with zero items switches the page to the empty view.
        if (mAdapter.itemCount == 0) {
            showEmptyView()
        }
    }

    /**
     * Does not call super; it only hides the empty view.
     */
    override fun showLoadingView() {
        mEmptyView.visibility = View.GONE
    }

    override fun showEmptyView() {
        super.showEmptyView()
        mEmptyView.visibility = View.VISIBLE
        LclFloatView.getInstance(outterContext).showView("new_homepage")
    }

    private var isFirstShow = true
    override fun showContentView() {
        /**
         * 首次加载，延后显示页面
         */
        if (AbTestHelper.isHitHomeFloorDataCacheUse() && isFirstShow) {
            // The flag is cleared first, so the delayed path runs at most once per fragment
            // instance. Posting defers the base call until the refresh layout's queued message
            // runs, while the refresh layout below is made visible at once.
            isFirstShow = false
            mRefreshLayout.post(Runnable { super.showContentView() })
        } else {
            super.showContentView()
        }
        requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)?.visibility = View.VISIBLE
    }

    /**
     * Called from onViewCreated after mEmptyView is looked up; the ?. calls skip setup if the
     * layout has no R.id.empty view.
     */
    private fun initEmptyView() {
        mEmptyView?.setLabel(outterContext.resources.getString(R.string.label_empty_cargoes))
        mEmptyView?.setDescription("")
        mEmptyView?.setImageResource(R.drawable.history_empty)
    }

    /**
     * A pull gesture on the refresh layout calls refreshList through CommonPtrHandler.
     */
    private fun initRefreshView() {
        requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)?.setPtrHandler(
            object : CommonPtrHandler(mRefreshLayout) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    refreshList()
                }
            })
    }

    /**
     * description: 记录当前列表中的货源 id
     */
    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        // Rebuilds curListCargoId from the whole adapter data on every click, so index i holds the
        // cargo id at adapter index i at click time, and its size is later used by getSimilarInfo
        // as an end index.
        super.reportItemClickEvent(holder, elementId)
        HomeV2Helper.curListCargoId.clear()
        val dataCopy = mAdapter?.dataCopy
        dataCopy?.forEach {
            HomeV2Helper.curListCargoId.add((it as SubscribeMessage).cargoId)
        }

    }

    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        super.reportItemViewEvent(holder, elementId)
        // Adds the cargo id of each reported item; the list is reset in setContent.
        val message = (holder?.data) as SubscribeMessage
        HomeV2Helper.mReportItemCargoId.add(message.cargoId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmptyView = view.findViewById(R.id.empty)
        initEmptyView()
        initRefreshView()
        requireView().findViewById<FloatView>(R.id.float_view)?.setView(mRecyclerView)
        requireView().findViewById<FloatView>(R.id.float_view)?.setPageName(pageName)
        // Sets the item animator's add duration to 100 ms; getSimilarInfo later replaces or
        // removes this animator.
        mRecyclerView?.getItemAnimator()?.addDuration = 100
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the last state seen by this listener; the init block sets it to
            // SCROLL_STATE_SETTLING before any event arrives.
            var scrollState : Int =  0
                set(value) {
                    field = value
                }
            init {
                this.scrollState = RecyclerView.SCROLL_STATE_SETTLING

            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this.scrollState = newState
                for (onScrollListener in scrollListeners) {
                    onScrollListener.onScrollStateChanged(recyclerView!!, newState)
                }
            }
            override  fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (onScrollListener in scrollListeners) {
                    onScrollListener.onScrolled(recyclerView!!, dx, dy)
                }
            }
        })
        // Tapping the tip scrolls to the top and refreshes, hides the tip, and then records a tap
        // on "tip_dispatch" in the "Contents" region.
        requireView().findViewById<FloatView>(R.id.float_view).setOnClickListener {
            autoRefresh()
            requireView().findViewById<FloatView>(R.id.float_view).visibility = View.GONE
            CMModuleHelper.getTracker().tap(pageName, "tip_dispatch")
                .region("Contents").track()
        }
    }

    override fun onStart() {
        super.onStart()
        // A resumed page view is recorded only when the bottom tab is visible and
        // clickListCountTab is true; onHiddenChanged sets that flag when the fragment is shown.
        if (HomeV2Helper.isBottomTabVisiable && HomeV2Helper.clickListCountTab) {
            intoPage(true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Registration here is paired with onUnRegister in onStop.
        requireView().findViewById<FloatView>(R.id.float_view).onRegister()
    }

    override fun onStop() {
        super.onStop()
        leavePage()
        requireView().findViewById<FloatView>(R.id.float_view).onUnRegister()
    }

    /**
     * Showing sets the flag, refreshes and records a page view. Hiding clears the flag and records
     * the view duration, which onStop also does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            HomeV2Helper.clickListCountTab = true
            autoRefresh()
            intoPage()
        } else {
            HomeV2Helper.clickListCountTab = false
            leavePage()
        }
    }


    /**
     * desc：进入页面
     */
    fun intoPage(resume: Boolean = false) {
        // is_authorize_suspension is 1 when FloatBallUtil.canShowSuspendView() is true, else 0;
        // is_listening takes HomeHelper.homeBtnStatus as it is.
        mTracker?.let {
            it.pv(resume)?.param("is_listening", HomeHelper.homeBtnStatus)
                ?.param("is_authorize_suspension", if (FloatBallUtil.canShowSuspendView()) 1 else 0)?.track()
        }
    }

    /**
     * desc：离开页面
     */
    fun leavePage(onPause: Boolean = false) {
        mTracker?.let {
            it.pvDuration(onPause)?.track()
        }
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }


    /**
     * desc：自动刷新
     */
    fun autoRefresh() {
        // Scrolls to the top before starting the refresh layout's auto refresh, then passes false
        // to HomeV2Helper.swithToBackToTopV2.
        scrollToTop()
        requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        HomeV2Helper.swithToBackToTopV2(false)
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterseptEvent(event : RecommendIntersperseEvent?) {
        // Null events are ignored, as are events while the home tab named
        // "recommendListenFragmentV2" is not selected.
        if (event != null && CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            getSimilarInfo(event.listElements, event.jsonInfo)
        }
    }

    /**
     * Has three paths: jsonInfo null (insert everything), no inserted ids (move replaced cargo
     * up), or inserted ids (move replaced cargo, then add the new cargo). Every insert goes at
     * getmPosition() + 1 or later.
     */
    private fun getSimilarInfo(listElements: List<ListElement>?, jsonInfo: JsonElement?) {
        if (jsonInfo != null) {
            val replaceIds = ArrayList<Long>()
            val insertIds = ArrayList<Long>()
            // replacedCargoIds and insertedCargoIds are read the same way: each array element
            // becomes a long, and a missing or non-array field leaves its list empty.
            if (jsonInfo.asJsonObject != null && jsonInfo.asJsonObject.get("replacedCargoIds") != null && jsonInfo.asJsonObject?.get(
                    "replacedCargoIds"
                )?.isJsonArray!!
            ) {
                val arrayJsonArray = jsonInfo.asJsonObject?.get("replacedCargoIds")?.asJsonArray
                arrayJsonArray?.forEach {
                    replaceIds.add(it.asLong)
                }
            }
            if (jsonInfo.asJsonObject != null && jsonInfo.asJsonObject?.get("insertedCargoIds") != null && jsonInfo.asJsonObject?.get(
                    "insertedCargoIds"
                )?.isJsonArray!!
            ) {
                val arrayJsonArray = jsonInfo.asJsonObject?.get("insertedCargoIds")?.asJsonArray
                arrayJsonArray?.forEach {
                    it.asLong
                    insertIds.add(it.asLong)
                }
            }
            // Setting the animator to null makes the re-insert appear without animation.
            // Candidates are adapter data from index getmPosition()+1 up to curListCargoId.size,
            // followed by listElements. For position 2 and six recorded ids, that covers indices 3
            // to 5.
            if (insertIds.isEmpty()) {
                mRecyclerView?.itemAnimator = null
                var addCargoList = ArrayList<ListElement>()
                // When curListCargoId has fewer ids than getmPosition()+1, the candidate list is
                // null and nothing is collected.
                var allCargoList =
                    if (HomeV2Helper.curListCargoId.size >= ((mAdapter as? CargoListAdapter)?.let { it.getmPosition() + 1 } ?: 0)) (mAdapter as? CargoListAdapter)?.let {
                        mAdapter?.dataCopy?.subList(it.getmPosition() + 1, HomeV2Helper.curListCargoId.size)
                    } as MutableList<ListElement> else null
                allCargoList?.addAll(listElements!!)

                // Outer loop over replaceIds keeps their order. For ids [7, 9], every candidate
                // with id 7 comes before any with id 9, and duplicates are all kept.
                for (i in replaceIds) {
                    allCargoList?.forEach {
                        if ((it as SubscribeMessage).cargoId == i)
                            addCargoList.add(it)
                    }
                }

                val againAllCargoLists =
                    if (((mAdapter as? CargoListAdapter)?.dataCopy?.size ?: 0) >= ((mAdapter as? CargoListAdapter)?.getmPosition() ?: 0)) (mAdapter as? CargoListAdapter)?.dataCopy?.subList(
                        (mAdapter as? CargoListAdapter)?.let { it.getmPosition() + 1 } ?: 0,
                        (mAdapter as? CargoListAdapter)?.dataCopy?.size ?: 0
                    ) else null
                (mAdapter as? CargoListAdapter)?.let {
                    (mAdapter as? CargoListAdapter)?.insert(
                        it.getmPosition() + 1,
                        addCargoList
                    )
                }
            } else {
                // Each element of listElements whose cargoId is in insertIds gets isListenV2Insert
                // = true under the fade-in animator.
                mRecyclerView?.itemAnimator = HomeV2FadeInAnimatorRecommendListen()
                for (i in insertIds) {
                    listElements?.forEach {
                        if ((it as SubscribeMessage).cargoId == i) {
                            (it as? SubscribeMessage)?.isListenV2Insert =
                                true
                        }
                    }
                }
                var addCargoList = ArrayList<ListElement>()
                // 更新对应货源的排序
                var allCargoList = if (HomeV2Helper.curListCargoId.size >= ((mAdapter as? CargoListAdapter)?.let {
                        it.getmPosition() + 1
                    } ?: 0)) (mAdapter as? CargoListAdapter)?.let {
                    mAdapter?.dataCopy?.subList(
                        it.getmPosition() + 1,
                        HomeV2Helper.curListCargoId.size
                    )
                } as MutableList<ListElement> else null

                // Removing inserted ids from replaceIds stops a cargo that is both replaced and
                // inserted from being added twice, once moved and once as new.
                replaceIds.removeAll(insertIds)
                allCargoList?.addAll(listElements!!)
                for (i in replaceIds) {
                    allCargoList?.forEach {
                        if ((it as SubscribeMessage).cargoId == i) {
                            addCargoList.add(it)
                        }
                    }
                }
                val againAllCargoLists =
                    if (((mAdapter as? CargoListAdapter)?.dataCopy?.size ?: 0) >= ((mAdapter as? CargoListAdapter)?.getmPosition() ?: 0)) (mAdapter as? CargoListAdapter)?.dataCopy?.subList(
                        (mAdapter as? CargoListAdapter)?.let { it.getmPosition() + 1 } ?: 0,
                        (mAdapter as? CargoListAdapter)?.dataCopy?.size ?: 0
                    ) else null
                (mAdapter as? CargoListAdapter)?.let {
                    (mAdapter as? CargoListAdapter)?.insert(
                        it.getmPosition() + 1,
                        addCargoList
                    )
                }
                // 新增对应货源
                val insertCargoList = (listElements as MutableList<ListElement>).subList(0, insertIds.size)
                // Takes the first insertIds.size entries of listElements whatever their ids and
                // inserts them one by one at getmPosition()+1+i. The moved block was already
                // inserted at getmPosition()+1, so it is pushed down. With position 2 and two
                // inserts, new items land at 3 and 4.
                for (i in 0 until insertCargoList.size) {
                    (mAdapter as? CargoListAdapter)?.let {
                        (mAdapter as? CargoListAdapter)?.insert(
                            it.getmPosition() + (i + 1),
                            insertCargoList[i]
                        )
                    }
                }
            }
        } else {
            // Every element is marked as inserted and placed at getmPosition()+1+i, keeping its
            // order. If the adapter is not a CargoListAdapter the index falls back to 1, but the
            // insert call itself is then skipped.
            mRecyclerView?.itemAnimator = HomeV2FadeInAnimatorRecommendListen()
            // 这里表示没有置换货源，只是新增，则在大头的后面插入
            for (i in listElements!!.indices) {
                (listElements[i] as? SubscribeMessage)?.isListenV2Insert = true
                (mAdapter as? CargoListAdapter)?.insert(
                    (mAdapter as? CargoListAdapter)?.getmPosition()?.plus(
                        (i + 1)
                    ) ?: 1, listElements[i]
                )

            }
        }
    }

    override fun isLottieRefreshOpen(): Boolean {
        return true
    }
}
