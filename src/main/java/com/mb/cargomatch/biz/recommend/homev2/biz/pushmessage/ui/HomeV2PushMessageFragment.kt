/*
 * Shows a row of filter tabs built from subTabList and hosts one child list fragment per tab in
 * fl_container, switching children by showing and hiding them. initTab inflates a view per SubTab,
 * wires clicks that send a tap event and call tabSelect, then reselects the tab type saved in user
 * storage. tabSelect restyles every tab view, saves the chosen type and calls switchFragment,
 * which reuses a child found by tab name or builds one through getFragment. Scroll events from
 * each child are relayed to every listener in scrollListeners. Page-view tracking starts in
 * onStart or when shown, and ends in onStop or when hidden.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseFragment
import com.mb.framework.MBModule
import com.solnorix.utils.app.ScreenUtil
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import kotlinx.android.synthetic.main.fragment_pushmessage_v2.*
import kotlinx.android.synthetic.main.layout_pushmessage_tab.view.*

class HomeV2PushMessageFragment : PluginBaseFragment(), IPage {
    // Must be set before onViewCreated; if it is null no tabs are built, and tabSelect indexes
    // into it in the same order as tabViews.
    var subTabList: List<HomeV2TabData.SubTab>? = null
    // Type of the selected tab; a click on a tab with this same type is ignored.
    internal var currentTabType: String? = null
    private var mTracker: MBPageTracker? = null
    // The child now shown, which is hidden on the next switch.
    private var currentFragment: Fragment? = null
    // Read at event time, so listeners added later still get events from children created earlier.
    var scrollListeners = ArrayList<RecyclerView.OnScrollListener>()

    override fun getLayoutId() = R.layout.fragment_pushmessage_v2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // intoPage and leavePage use safe calls, so they do nothing while this is null.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subTabList?.let {
            initTab(it)
        }
    }

    // Kept in the same order as subTabList, so an index picks both a view and its tab.
    var tabViews = ArrayList<View>()
    private fun initTab(info: List<HomeV2TabData.SubTab>) {
        // Holds a tab type written by tabSelect, falling back to "all" when nothing is stored.
        val currentSubTabSelectedIndex =
            CMStorageUtil.userStorage().get("listenV2_subTabSelectedIndex", "all") as String?
        listener_tab?.removeAllViews()
        // Without clearing, a second call would append views and shift the indexes tabSelect
        // relies on.
        tabViews.clear()
        info.forEachIndexed { tabIndex, it ->
            val use = LayoutInflater.from(listener_tab.context).inflate(R.layout.layout_pushmessage_tab, null)
            use.tab_name.text = it.tabName
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first tab gets a 14dp left margin and each later one 8dp.
            layoutParams.leftMargin =
                if (tabIndex == 0) ScreenUtil.dp2px(listener_tab.context, 14) else ScreenUtil.dp2px(listener_tab.context,
                    8)
            layoutParams.bottomMargin = ScreenUtil.dp2px(listener_tab.context, 6)
            layoutParams.rightMargin = ScreenUtil.dp2px(listener_tab.context, 0)
            layoutParams.topMargin = ScreenUtil.dp2px(listener_tab.context, 0)
            use.layoutParams = layoutParams
            use.setOnClickListener { _ ->
                if (TextUtils.equals(it.tabType, currentTabType)) {
                    return@setOnClickListener
                }
                //点击tab页签
                CMModuleHelper.getTracker().tap(PAGE_NAME, "click_filter")
                    .region("cargoList")
                    .param("pushedlist_filter", it.tabName).track()
                currentTabType = it.tabType
                tabSelect(tabIndex)
            }
            tabViews.add(use)
            listener_tab?.addView(use)
        }
        // Second pass selects each tab whose type equals the stored one; if none matches, no tab
        // is styled as selected and no child is shown.
        info.forEachIndexed { index, it ->
            if (TextUtils.equals(it.tabType, currentSubTabSelectedIndex)) {
                //点击tab页签
                CMModuleHelper.getTracker().tap(PAGE_NAME, "click_filter")
                    .region("cargoList")
                    .param("pushedlist_filter", it.tabName).track()
                currentTabType = it.tabType
                tabSelect(index)
            }
        }
    }

    // positon must be a valid index into both lists; it[positon] throws IndexOutOfBoundsException
    // otherwise.
    fun tabSelect(positon: Int) {
        tabViews.forEachIndexed { index, view ->
            val textView = view.findViewById<TextView>(R.id.tab_name)
            if (index == positon) {
                textView.setBackgroundResource(R.drawable.bg_color_fff0e6_radius_4_stroke_1)
                textView.setTextColor(outterContext.resources.getColor(R.color.color_FF7000))
            } else {
                textView.setBackgroundResource(R.drawable.bg_color_f5f5f5_radius_4)
                textView.setTextColor(outterContext.resources.getColor(R.color.color_666666))
            }
        }
        subTabList?.let {
            // Saving the type lets the next initTab restore this selection.
            CMStorageUtil.userStorage().put("listenV2_subTabSelectedIndex", it[positon].tabType)
            switchFragment(it[positon])
        }
    }

    private fun switchFragment(tab: HomeV2TabData.SubTab) {
        val manager: FragmentManager = childFragmentManager
        val transaction = manager.beginTransaction()
        // Children are tagged by tab name, so two tabs with the same name share one child.
        var tempFragment = manager.findFragmentByTag(tab.tabName)
        if (tempFragment == null) {
            tempFragment = getFragment(tab)
            transaction.add(R.id.fl_container, tempFragment, tab.tabName)
        } else {
            transaction.show(tempFragment)
        }
        currentFragment?.let {
            transaction.hide(it)
        }
        // Lets the switch go through even after the host state has been saved, at the cost of
        // losing it if the state is restored.
        transaction.commitAllowingStateLoss()
        // Updated only after commit, so the next switch hides this child.
        currentFragment = tempFragment

    }

    private fun getFragment(tab: HomeV2TabData.SubTab): Fragment {
        val fragment = HomeV2PushMessageListFragment.newInstance(tab.tabType)
        fragment.outterContext = outterContext
        // Relays every scroll event from the child to this fragment's scrollListeners.
        fragment.scrollListeners.add(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollListeners.forEach {
                    it.onScrolled(recyclerView, dx, dy)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListeners.forEach {
                    it.onScrollStateChanged(recyclerView, newState)
                }
            }
        })
        return fragment
    }

    override fun onStart() {
        super.onStart()
        // Both shared flags must be true; for example, a started but unclicked tab records no page
        // view here.
        if (HomeV2Helper.isBottomTabVisiable && HomeV2Helper.clickListPushMsgTab) {
            intoPage(true)
        }
    }

    override fun onStop() {
        super.onStop()
        leavePage()
    }

    fun autoRefresh(refreshAllTab: Boolean) {
        // childFragmentManager is unusable before attach, so calls from outside return early.
        if (!isAdded) return
        val manager = childFragmentManager
        subTabList?.forEach {
            // Only tabs already opened have a child, so others are skipped rather than created.
            var fragment = manager.findFragmentByTag(it.tabName)
            if (fragment != null) {
                (fragment as? HomeV2PushMessageListFragment)?.autoRefresh(refreshAllTab)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing sets the shared flag, records a page view and refreshes all children; hiding
        // clears the flag and closes the duration.
        if (!hidden) {
            HomeV2Helper.clickListPushMsgTab = true
            intoPage()
            autoRefresh(true)
        } else {
            HomeV2Helper.clickListPushMsgTab = false
            leavePage(false)
        }

    }

    fun intoPage(resume: Boolean = false) {
        // The page view carries the listening status and 1 or 0 for whether the suspend view can
        // be shown.
        mTracker?.pv(resume)?.param("is_listening", HomeHelper.homeBtnStatus)?.param("is_authorize_suspension",
            if (FloatBallUtil.canShowSuspendView()) 1 else 0)?.track()
    }

    fun leavePage(onPause: Boolean = false) {
        mTracker?.pvDuration(onPause)?.track()
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getPageAlias() = PAGE_NAME

    companion object {
        fun newInstance(): HomeV2PushMessageFragment {
            return HomeV2PushMessageFragment()
        }

        /**
         * Used both as the page alias and as the page name on tab tap events.
         */
        const val PAGE_NAME = "new_homepage_pushedlist"
        const val GOODS_LIST_PAGE_NAME = "GOODS_LIST_PAGE_NAME"
        const val GOODS_LIST_TAB_NAME = "GOODS_LIST_TAB_NAME"
    }
}
