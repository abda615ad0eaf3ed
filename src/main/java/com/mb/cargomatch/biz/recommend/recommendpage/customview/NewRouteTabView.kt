/*
 * Shows a horizontal strip of route tabs built from a TableListDataItem, marks the default tab as
 * selected and scrolls it into view. setData checks the default index, records the list and
 * selected index, tells mListener the selected tab type, then rebuilds the container with one
 * NewRouteItemView per entry. Tapping a different tab logs a tap event, moves the isSelected flag
 * and defaultIndex to the tapped tab, hands the result to mOnActionListener and writes it back to
 * mViewModel.tableListData. jumpToSearchTab moves the selection the same way without tracking or
 * notifying listeners. mViewModel, mPageName and the listeners should be assigned before setData
 * so the tap path can use them.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.RouteLineTabViewItemClickCallBack
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel as RouteLinesTableViewModel
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil

class NewRouteTabView : FrameLayout {
    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.mContext = context
        initView()
    }


    /**
     * Assigned in both constructors before initView, which needs it to inflate the layout.
     */
    private var mContext: Context
    var mListener: Listener? = null
    var mOnActionListener: OnActionListenser? = null
    var mViewModel: RouteLinesTableViewModel? = null
    var mPageName: String = ""
    /**
     * Written only by setData; getCurrentTabType, the tap callback, jumpToSearchTab and the
     * post-layout scroll all read it.
     */
    private var mCurrentShowIndex = 0 // 当前展示的Tab
    private var mCurrentData: List<IntelligenceRouteQueryResponse.TabList>? = null // 当前Tab数据

    fun initView() {
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_new_route_tab_view, this)
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    fun setOnActionListener(listener: OnActionListenser) {
        this.mOnActionListener = listener
    }

    /**
     * Returns with nothing changed when the list is empty or defaultIndex is out of range. For
     * example, 3 tabs with defaultIndex 3 or -1 are ignored.
     */
    fun setData(response: RouteLinesTableViewModel.TableListDataItem) {
        val list = response.data
        val defaultIndex = response.defaultIndex
        if (CollectionUtil.isEmpty(list)
            || defaultIndex >= list!!.size || defaultIndex < 0
        ) {
            return
        }
        mCurrentShowIndex = defaultIndex
        // Changes the caller's item in place, and leaves the isSelected flags on the other entries
        // as they were.
        list[defaultIndex].isSelected = true
        mCurrentData = list
        val count = list.size
        // Fires on every valid setData, before the tab views are rebuilt, even if the selected tab
        // has not changed.
        mListener?.onClick(getCurrentTabType())
        // Clearing the container first stops repeated setData calls from stacking duplicate tabs.
        findViewById<LinearLayout>(R.id.route_container)?.removeAllViews()
        for (i in 0 until count) {
            val tabItem = NewRouteItemView(
                mContext,
                list[i].tabName,
                i == defaultIndex,
                i,
                object : RouteLineTabViewItemClickCallBack {
                    // index is the tapped tab's position, and tapping the tab already shown does
                    // nothing.
                    override fun clearOthers(index: Int) {
                        if (mCurrentShowIndex == index) {
                            return
                        }
                        val currentDataBeforeChange = if (ListenV2Config.isHitListNetCallTranslateGray("feedSecondRecommendList")) {
                            // 命中灰度时直接使用传入的数据
                            response
                        } else {
                            mViewModel?.tableListData?.value
                        }

                        // Tracking id of the tab selected before the tap, written as start and end
                        // city ids. For example, start 12 and end 34 give "12_34", and a missing
                        // start city gives "0_34".
                        val curTabId =
                            (currentDataBeforeChange?.data?.get(mCurrentShowIndex)?.startCity?.cityId?.toString() ?: "0") + "_" + (currentDataBeforeChange?.data?.get(
                                mCurrentShowIndex
                            )?.endCity?.cityId ?: 0)
                        CMModuleHelper.getTracker().tap(mPageName, "line_switch").region("navigation")
                            .param("line", curTabId)
                            .param("tabType", currentDataBeforeChange?.data?.get(mCurrentShowIndex)?.tabType ?: -1)
                            .track()

                        // Both flag changes and defaultIndex go onto the same object. That object
                        // becomes the listener payload and the new view model value.
                        currentDataBeforeChange?.data?.get(mCurrentShowIndex)?.isSelected = false
                        currentDataBeforeChange?.data?.get(index)?.isSelected = true
                        currentDataBeforeChange?.defaultIndex = index
                        // The listener gets a new TableListDataItem holding the same list. If no
                        // data source is available, it gets an empty list and index 0.
                        mOnActionListener?.onAction(
                            RouteLinesTableViewModel.TableListDataItem(
                                currentDataBeforeChange?.data ?: arrayListOf(),
                                currentDataBeforeChange?.defaultIndex ?: 0,
                            )
                        )
                        mViewModel?.tableListData?.value = currentDataBeforeChange
                    }
                }
            )
            findViewById<LinearLayout>(R.id.route_container)?.addView(tabItem)
            // One exposure event is logged per tab on every setData call.
            CMModuleHelper.getTracker().exposure(mPageName, "line_switch").region("Resource")
                .param("tabType", list[i].tabType)
                .track()
        }
        // Posting waits until layout, so the children's x positions are measured. A target of
        // x−300 can be negative (x 120 gives −180), and smoothScrollTo clamps that to the start.
        findViewById<LinearLayout>(R.id.route_container)?.post {
            val selectView = findViewById<LinearLayout>(R.id.route_container)
                ?.getChildAt(mCurrentShowIndex)
            if (selectView != null) {
                findViewById<HorizontalScrollView>(R.id.route_scroller_view)?.smoothScrollTo(
                    selectView.x.toInt() - 300, 0
                )
            }
        }
    }

    /**
     * Reads the view model's value rather than mCurrentData. It does nothing when no entry has
     * tabType 6.
     */
    fun jumpToSearchTab() {
        val listResponse = mViewModel?.tableListData?.value
        val index = findSearchTabIfExist(listResponse)
        if (index == -1) {
            return
        }
        // Clears the flag at the index recorded by the last setData.
        listResponse?.data?.get(mCurrentShowIndex)?.isSelected = false
        listResponse?.data?.get(index)?.isSelected = true
        listResponse?.defaultIndex = index
        mViewModel?.tableListData?.value = listResponse
    }

    /**
     * Returns the position of the first entry with tabType 6, or -1 for null data, an empty list
     * or no match.
     */
    private fun findSearchTabIfExist(listResponse: RouteLinesTableViewModel.TableListDataItem?): Int {
        var result = -1
        if (CollectionUtil.isEmpty(listResponse?.data)) {
            return result
        }
        listResponse?.data?.let {
            for (item in it) {
                if (item.tabType == 6) {
                    result = it.indexOf(item)
                    break
                }
            }
        }
        return result
    }

    /**
     * Returns -1 before any successful setData.
     */
    fun getCurrentTabType(): Int {
        mCurrentData?.get(mCurrentShowIndex)?.let {
            return it.tabType
        }
        return -1
    }

    /**
     * Receives the selected tab type each time setData succeeds.
     */
    interface Listener {
        fun onClick(tabType: Int)
    }

    /**
     * Receives the updated selection after the user taps a different tab.
     */
    interface OnActionListenser {
        fun onAction(response: RouteLinesTableViewModel.TableListDataItem)
    }
}
