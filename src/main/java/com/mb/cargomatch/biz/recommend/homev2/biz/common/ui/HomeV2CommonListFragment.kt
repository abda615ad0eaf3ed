/*
 * Concrete home list fragment made by newInstance, which puts the tab's page name and the
 * serialized tab in the arguments, sets the context and builds an MBCargoStandardPresenter. The
 * presenter's network call is HomeV2ListNetV2 or HomeV2ListNet, depending on a ListenV2Config gray
 * check of the tab's accessBusinessParty. On view creation it sets the refresh text for the page
 * name, reads the tab back and passes RecyclerView scroll events on to scrollListeners. Resume,
 * pause, hidden changes and the listen-tab hooks drive page-view and duration tracking through an
 * MBPageTracker; becoming visible again also auto-refreshes. It replaces the base empty view with
 * a fixed image and text, and tracks empty exposures.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.common.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNetV2
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.utils.NewConfigUtil as ListRefreshLayoutUtil
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.framework.MBModule
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

class HomeV2CommonListFragment : HomeV2BaseListFragment(), ISearchListView, IPage {

    /**
     * Null until onViewCreated reads it from the arguments, and stays null if the argument is
     * absent.
     */
    var tab: HomeV2TabData.Tab? = null

    /**
     * Results are ignored here.
     */
    override fun onGetResult(isRefresh: Boolean, data: Any?) {

    }
    /**
     * Each listener here receives every scroll callback from the listener added in onViewCreated,
     * in list order. The loop reads the list on every event, so listeners added later still take
     * effect.
     */
    var scrollListeners: java.util.ArrayList<RecyclerView.OnScrollListener> = ArrayList()

    /**
     * Always a new ListParam with an empty FilterSelectedData, so no filter selection is carried
     * over.
     */
    override fun getSelectedData(): ListParam? {
        return ListParam().apply {
            filterSelectedData = FilterSelectedData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_goods_fix
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The refresh text config is picked by pageName; view!! throws when there is no view.
        this.view!!.findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout).setRefreshTextConfig(ListRefreshLayoutUtil.getRefreshTextConfig(pageName))


        // Null when the argument is missing; a value of another type makes the cast throw.
        tab = arguments?.getSerializable(RECOMMENDLISTENCOMMONLISTFRAGMENT_TAB) as HomeV2TabData.Tab?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Plain pass-through; the outer listener adds nothing of its own.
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

    override fun onResume() {
        super.onResume()
        // Resume passes true; the hidden-change and listen-tab paths pass false.
        pvTrack(true)
    }

    override fun onPause() {
        super.onPause()
        pvDurationTrack(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding clears the flag and then records the duration. Showing records a page view, sets
        // the flag, then auto-refreshes.
        if (hidden) {
            HomeV2Helper.clickListOptionTab = false
            pvDurationTrack(false)
        } else {
            pvTrack(false)
            HomeV2Helper.clickListOptionTab = true
            autoRefresh()
        }
    }

    /**
     * Called by the owner when the listen tab becomes visible; records a page view without a
     * resume.
     */
    fun onListenTabVisible() {
        pvTrack(false)
    }

    /**
     * Counterpart of onListenTabVisible; records the duration without a pause.
     */
    fun onListenTabUnVisible() {
        pvDurationTrack(false)
    }

    /**
     * Smoothly scrolls to the top, starts the refresh layout's own refresh, and passes false to
     * swithToBackToTopV2.
     */
    fun autoRefresh(){
        mRecyclerView?.smoothScrollToPosition(0)
        val mFreshLayout = view!!.findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        mFreshLayout?.autoRefresh()
        HomeV2Helper.swithToBackToTopV2(false)
    }

    /**
     * Replaces the base setup entirely, since super is not called. The response callback that
     * applies listEmptyMsg and listEmptyIcon is therefore never registered for this fragment.
     */
    override fun initEmptyView() {
        getEmptyView()?.run {
            // When the image's parent uses RelativeLayout params, centering is dropped and a 50dp
            // top margin is set instead.
            imageView.parent.let {
                if (it is View) {
                    if (it.layoutParams is RelativeLayout.LayoutParams) {
                        val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                        layoutParams.setMargins(0, CMUtil.dip2px(50f), 0, 0)
                    }
                }
            }

            imageView.run {
                visibility = View.VISIBLE
                // The image is forced to a 155dp square.
                val imageSize = CMUtil.dip2px(155f)
                val params = this.layoutParams
                params.height = imageSize
                params.width = imageSize
                setImageResource(R.drawable.icon_push_list_empty)
            }

            textView1.run {
                visibility = View.VISIBLE
                text = "暂无更多货源"
                setIncludeFontPadding(false)
                setTextColor(Color.parseColor("#666666"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                val layoutParams = textView1.getLayoutParams()
                // The top margin is cleared only when the params support margins.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = 0
                }
            }
            // Only the image and the first text line stay visible.
            textView2.run {
                visibility = View.GONE
            }
            textView3.run {
                visibility = View.GONE
            }
        }
    }

    override fun showEmptyView() {
        // After the base makes the view visible, an empty exposure is sent under a fixed page name
        // and region "List", whatever this fragment's pageName is.
        super.showEmptyView()
        CMModuleHelper.getTracker()
            .exposure("trucora_listen_MBchoice_cargo_list", "exposure_empty")
            .region("List")
            .track()
    }

    companion object {
        /**
         * Argument key under which newInstance stores the serialized tab.
         */
        const val RECOMMENDLISTENCOMMONLISTFRAGMENT_TAB = "recommendlistencommonlistfragment_tab"
        fun newInstance(context: Context, tab: HomeV2TabData.Tab): HomeV2CommonListFragment {
            val fragment = HomeV2CommonListFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", tab.pageName)
            bundle.putSerializable(RECOMMENDLISTENCOMMONLISTFRAGMENT_TAB, tab)
            fragment.arguments = bundle
            // The context is set on the instance directly, not through the bundle.
            fragment.outterContext = context
            fragment.presenter = MBCargoStandardPresenter(fragment, tab.pageName, MBCargoStandardPresenterConfig()).apply {
               // The gray check on accessBusinessParty picks the V2 net or the older net; both get
               // the same page name, context and tabType.
               setCall(if (ListenV2Config.isHitListNetCallTranslateGray(tab.accessBusinessParty)){
                   HomeV2ListNetV2(tab.pageName,context,tab.tabType)
               }else{
                   HomeV2ListNet(tab.pageName, context,tab.tabType)
               })
            }
            return fragment
        }
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getRegionName(): String {
        return "List"
    }

    /**
     * The page alias follows the pageName the fragment was created with.
     */
    override fun getPageAlias(): String {
        return pageName
    }

    /**
     * Built during construction with this fragment as its IPage; if it is null, both track helpers
     * below do nothing.
     */
    private val mTracker: MBPageTracker? = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    private fun pvTrack(onResume: Boolean) = mTracker?.pv(onResume)?.track()
    private fun pvDurationTrack(onPause: Boolean) = mTracker?.pvDuration(onPause)?.track()

}
