/*
 * Shows a recommended cargo list inside the home page's listen tab and records page-view tracking
 * for it. The companion factory builds the fragment together with its presenter and network call,
 * and stores the tab in the arguments. When the view is created, that tab's sub data is passed to
 * the switch tip, and scroll events are fanned out to externally registered listeners. Page-view
 * start and duration events are sent from lifecycle callbacks, from hidden changes and from the
 * listen-tab visibility hooks. These events are gated by the shared
 * HomeV2Helper.clickListOptionTab flag.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.optimization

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
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNetV2
import com.mb.cargomatch.biz.recommend.homev2.component.switch_.SwitchTip
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.framework.MBModule
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import java.util.ArrayList

class HomeV2OptimalCargoListFragment : HomeV2BaseListFragment(), ISearchListView, IPage {

    /**
     * Stays null until onViewCreated looks it up, so every use goes through a safe call.
     */
    private var switchTip: SwitchTip? = null

    /**
     * Other components add listeners here; the single listener attached to mRecyclerView walks
     * this list on each callback, so listeners added later still receive events.
     */
    var scrollListeners = ArrayList<RecyclerView.OnScrollListener>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_goods_fix
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup runs after super.onViewCreated so that the inflated view exists.
        switchTip = this.view?.findViewById<SwitchTip>(R.id.switchTip)

        initEmptyView()

        // Only this one listener is attached to the RecyclerView, and it forwards each state
        // change and scroll delta unchanged to scrollListeners.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListeners.forEach {
                    it.onScrollStateChanged(recyclerView, newState)
                }
            }

            //RecyclerView提供了滚动监听事件addOnScrollListener()，它是recyclerview滚动的时候会调用的方法
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollListeners.forEach {
                    it.onScrolled(recyclerView, dx, dy)
                }
            }
        })

        // Without the argument nothing is refreshed; a stored value that is not a
        // HomeV2TabData.Tab would make the cast throw.
        this.arguments?.getSerializable(TAB_DATA)?.let {
            switchTip?.freshData((it as HomeV2TabData.Tab).subData)
        }
    }

    override fun onStart() {
        super.onStart()
        // A page-view start is sent with enter=true only when the bottom tab is visible and the
        // list tab was last marked as clicked; otherwise onStart sends nothing.
        if (HomeV2Helper.isBottomTabVisiable && HomeV2Helper.clickListOptionTab) {
            pvTrack(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Every stop records a duration with exit=true, whether or not onStart sent a page view.
        pvDurationTrack(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On hide, the shared flag is cleared before the duration is recorded; on show, the page
        // view is sent, then the flag is set, then the list reloads.
        if(hidden) {
            HomeV2Helper.clickListOptionTab = false
            // 隐藏页面，不是重新切回页面
            pvDurationTrack(false)
        } else {
            pvTrack(false)
            HomeV2Helper.clickListOptionTab = true
            // 页面重新显示时自动刷新
            autoRefresh()
        }
    }

    /**
     * Called from outside when the listen tab becomes visible; it pairs with onListenTabUnVisible,
     * which closes the duration.
     */
    fun onListenTabVisible() {
        switchTip?.refreshStatusWhenBottomTabClicked()
        pvTrack(false)
    }

    fun onListenTabUnVisible() {
        pvDurationTrack(false)
    }

    /**
     * Scrolls back to the top, starts the pull-to-refresh animation and turns off the back-to-top
     * state; requireView throws if the view has not been created yet.
     */
    fun autoRefresh() {
        mRecyclerView?.smoothScrollToPosition(0)
        val swipeRefreshLayout = requireView().findViewById<CommonSwipeRefreshLayout?>(R.id.refreshLayout)
        swipeRefreshLayout?.autoRefresh()
        HomeV2Helper.swithToBackToTopV2(false)
    }

    /**
     * Always returns a fresh ListParam whose filter holds no selections.
     */
    override fun getSelectedData(): ListParam {
        val listParam = ListParam()
        val hashMap = FilterSelectedData()
        listParam.filterSelectedData = hashMap
        return listParam
    }

    override fun getRegionName(): String {
        return "List"
    }

    /**
     * Results are left to the presenter and base class; nothing is done here.
     */
    override fun onGetResult(isRefresh: Boolean, data: Any?) {
    }

    /**
     * Restyles the shared empty view. It drops the centering rule from the image's parent and adds
     * a 50dp top margin, shows a 155dp image with one grey 14dp line of text, and hides the other
     * two text views.
     */
    override fun initEmptyView() {
        emptyView?.let {
            val textView1 = it.textView1
            val textView2 = it.textView2
            val textView3 = it.textView3
            val imageView = it.imageView

           val parent = imageView.parent
            if (parent is View) {

                val parentView = parent as View
                // The margin change only applies when the parent's layout params are
                // RelativeLayout params; otherwise the parent keeps its layout.
                if (parentView.layoutParams is RelativeLayout.LayoutParams) {
                    val parentParams =
                        parentView.layoutParams as RelativeLayout.LayoutParams
                    parentParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    parentParams.setMargins(0, CMUtil.dip2px(50f), 0, 0)
                }
            }
            val imageParams = imageView.layoutParams
            imageParams.height = CMUtil.dip2px(155f)
            imageParams.width = CMUtil.dip2px(155f)
            imageView.setImageResource(R.drawable.icon_push_list_empty)
            imageView.visibility = View.VISIBLE

            textView1.visibility = View.VISIBLE
            textView1.text = "暂无更多货源"
            textView1.includeFontPadding = false
            textView1.setTextColor(Color.parseColor("#666666"))
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
            val textParams = textView1.layoutParams
            if (textParams is ViewGroup.MarginLayoutParams) {
                textParams.topMargin = 0
            }
            textView2.visibility = View.GONE  //不用了
            textView3.visibility = View.GONE   //不用了
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // An empty-state exposure is reported in the "List" region each time the empty view is
        // shown.
        CMModuleHelper.getTracker().exposure(getPageAlias(), "exposure_empty")
            .region(getRegionName())
            .track()
    }


    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    /**
     * Created when the fragment is constructed and bound to this page; pvTrack and pvDurationTrack
     * both send their events through it.
     */
    private var mTracker: MBPageTracker? =
        MBModule.of(CMModuleHelper.getModuleName()).tracker(this)

    private fun pvTrack(enter: Boolean) {
        mTracker?.pv(enter)?.track()
    }

    private fun pvDurationTrack(exit: Boolean) {
        mTracker?.pvDuration(exit)?.track()
    }

    override fun translateTabData(tabData: HomeV2TabData.Tab?) {
        tabData?.subData?.let {
            switchTip?.freshData(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        switchTip?.onDestroy()
    }

    companion object {

        const val PAGE_NAME = "trucora_listen_MBchoice_cargo_list"
        private var TAB_DATA = "tab_data"
        /**
         * Gives other classes read access to the argument key, since the field itself is private.
         */
        fun getTAB_DATA() = TAB_DATA

        /**
         * Fragment fields and the presenter are set directly on the new fragment, and the tab is
         * also stored in the arguments, where onViewCreated reads it.
         */
        fun newInstance(outterContext: Context, tab: HomeV2TabData.Tab): HomeV2OptimalCargoListFragment {
            val fragment = HomeV2OptimalCargoListFragment()
            fragment.outterContext = outterContext

            //presenter相关
            val configure = MBCargoStandardPresenterConfig()
            val presenter = MBCargoStandardPresenter(fragment, PAGE_NAME, configure)
            presenter.setCall(
                if (ListenV2Config.isHitListNetCallTranslateGray(tab.accessBusinessParty)) {
                    HomeV2ListNetV2(PAGE_NAME, outterContext, tab.tabType)
                } else {
                    HomeV2ListNet(PAGE_NAME, outterContext, tab.tabType)
                }
            )
            fragment.presenter = presenter

            //fragment相关
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            bundle.putString("GOODS_LIST_TAB_NAME", "")
            bundle.putSerializable(TAB_DATA, tab)
            fragment.arguments = bundle
            fragment.setNoMoreMsg("")

            return fragment
        }
    }
}
