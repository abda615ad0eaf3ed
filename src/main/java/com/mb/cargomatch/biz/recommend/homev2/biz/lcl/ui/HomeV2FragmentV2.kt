/*
 * Hosts a pull-to-refresh cargo list whose first load, and each reload when the fragment is shown
 * again, goes through initTab. With mSubTabFlag set, it asks the sub route tab view for tabs; on
 * success, error or a tab click it writes the sub tab data into the presenter's HomeV2ListNet
 * call, clears the presenter's data and refreshes. Otherwise it refreshes directly. Pull gestures
 * call refreshList, list scroll events are passed on to scrollListeners, and start, stop and hide
 * changes report page views and durations through a tracker made in onCreate.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.lcl.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.lcl.presenter.HomeV2LclListPresenter
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNet
import com.mb.cargomatch.biz.recommend.homev2.component.subroutetab.HomeV2SubRouteTabView
import com.mb.cargomatch.biz.recommend.homev2.component.subroutetab.HomeV2SubRouteTabView.TabInfo
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.utils.NewConfigUtil as ListRefreshLayoutUtil
import com.mb.cargomatch.common.utils.PlaceHolderUtil
import com.mb.framework.MBModule
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

import `in`.srain.cube.views.ptr.PtrFrameLayout

class HomeV2FragmentV2 : HomeV2BaseListFragment(), IPage {
    /**
     * Read on every scroll callback, so listeners added at any time after onViewCreated still
     * receive later events, in list order.
     */
    var scrollListeners: ArrayList<OnScrollListener> = ArrayList()
    /**
     * Checked on each initTab call, so it must be set before onViewCreated to affect the first
     * load.
     */
    var mSubTabFlag = false
    /**
     * Passed unchanged to requestData as the tab type; stays -1 unless the owner sets it.
     */
    var mTabType = -1

    companion object {
        const val PAGE_NAME = "Otw_cargo_list"
        fun newInstance(): HomeV2FragmentV2 {
            val fragment = HomeV2FragmentV2()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            bundle.putString("GOODS_LIST_TAB_NAME", "new_homepage")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lcl_list_v2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until this runs, mTracker is null and intoPage and leavePage do nothing; onStart relies
        // on it already being set.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    override fun showContentView() {
        super.showContentView()
        // Undoes the GONE that showErrorView may have set on the refresh layout.
        val listView = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        if (listView != null) {
            listView.visibility = View.VISIBLE
        }
    }

    private fun initRefreshView() {
        val refreshLayout = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        if (refreshLayout != null) {
            // A pull gesture reloads the list through refreshList.
            refreshLayout.setPtrHandler(object : CommonPtrHandler(mRefreshLayout) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    refreshList()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTab may call autoRefresh, but that posts its refresh with a delay, so the handler
        // installed next is in place before the refresh starts.
        initTab()
        initRefreshView()
        requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout).setRefreshTextConfig(ListRefreshLayoutUtil.getRefreshTextConfig(pageName))
        // A single listener on the RecyclerView passes each event on to everything in
        // scrollListeners.
        mRecyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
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

    private fun initTab() {
        if (mSubTabFlag) {
            requireView().findViewById<HomeV2SubRouteTabView>(R.id.subRouteTabView)
                    .requestData(true, mTabType, object : HomeV2SubRouteTabView.Callback {
                        override fun onSuccess(tabInfo: TabInfo) {
                            // If the presenter or its call has another type, the sub tab data is
                            // left unchanged, but the list is still refreshed.
                            val lclPresenter = presenter as? HomeV2LclListPresenter
                            if (lclPresenter != null && lclPresenter.mCall is HomeV2ListNet) {
                                (lclPresenter.mCall as HomeV2ListNet).subTabData = tabInfo.subTabData
                                lclPresenter.clearCurrentAllData()
                            }

                            autoRefresh()
                        }

                        override fun onError() {
                            val lclPresenter = presenter as? HomeV2LclListPresenter
                            if (lclPresenter != null && lclPresenter.mCall is HomeV2ListNet) {
                                (lclPresenter.mCall as HomeV2ListNet).subTabData = ""
                                lclPresenter.clearCurrentAllData()
                            }

                            autoRefresh()
                        }

                        override fun onClick(tabInfo: TabInfo) {
                            val lclPresenter = presenter as? HomeV2LclListPresenter
                            if (lclPresenter != null && lclPresenter.mCall is HomeV2ListNet) {
                                (lclPresenter.mCall as HomeV2ListNet).subTabData = tabInfo.subTabData
                                // A tab click empties only mData through clearCurrentData, unlike
                                // success and error, which call clearCurrentAllData.
                                lclPresenter.clearCurrentData()
                            }

                            autoRefresh()
                        }

                        override fun isLoading(): Boolean {
                            val refreshLayout = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
                            // Lets the tab view ask whether a pull refresh is running.
                            return refreshLayout.isRefreshing
                        }
                    })
        } else {
            autoRefresh()
        }
    }

    /**
     * The error placeholder replaces the list only when the presenter holds no items; with items
     * kept, the list stays visible. If the presenter has another type, only the base behaviour
     * runs.
     */
    override fun showErrorView(errorMsg: String?) {
        super.showErrorView(errorMsg)
        val lclPresenter = presenter as? HomeV2LclListPresenter
        if (lclPresenter != null && lclPresenter.isClear()) {
            PlaceHolderUtil.showError(context, mPlaceHolderView, errorMsg)
            val listView = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
            if (listView != null) {
                listView.visibility = View.GONE
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // onStart reports a page view with resume true, and onStop reports the duration with
        // onPause false.
        intoPage(true)
    }

    override fun onStop() {
        super.onStop()
        leavePage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again reloads the tabs, or refreshes directly, and records a page
        // view; hiding it records the duration.
        if (!hidden) {
            initTab()
            intoPage()
        } else {
            leavePage(false)
        }
    }

    private var mTracker: MBPageTracker? = null
    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    fun intoPage(resume: Boolean = false) {
        mTracker?.run {
            // Besides the view, the page view sends is_listening from HomeHelper.homeBtnStatus and
            // is_authorize_suspension as 1 when the float ball can be shown, else 0.
            pv(resume)?.param("is_listening", HomeHelper.homeBtnStatus)
                    ?.param("is_authorize_suspension", if (FloatBallUtil.canShowSuspendView()) 1 else 0)
                    ?.track()
        }
    }

    fun leavePage(onPause: Boolean = false) {
        mTracker?.run {
            pvDuration(onPause)?.track()
        }
    }

    fun autoRefresh() {
        // The list scrolls to the top first, and the refresh starts 300 ms later; the view is
        // looked up null-safely because it may be gone by then.
        mRecyclerView?.smoothScrollToPosition(0)
        mRecyclerView?.postDelayed({
            val listView = view?.findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
            listView?.autoRefresh()
            // The back-to-top switch is turned off along with the refresh.
            HomeV2Helper.swithToBackToTopV2(false)
        }, 300)
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        // Module info comes from the module's own tracker rather than from mTracker.
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }
}
