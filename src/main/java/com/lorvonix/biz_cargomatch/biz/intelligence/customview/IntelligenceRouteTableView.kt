/*
 * Builds a horizontally scrolling row of route tabs from a TableListDataItem and keeps the
 * selection in sync with IntelligenceViewModel. setData rebuilds the row: it marks the default
 * entry selected, adds one IntelligenceRouteTableViewItem per entry with a position type, and
 * after layout scrolls the selected tab into view. When an item reports a tap through
 * OnSelectStatusChanged, the callback clears the old item, logs a line switch, moves the selection
 * flags and defaultIndex in the view model's tableListData, and assigns it back. mViewModel and
 * mPageName are set from outside; without mViewModel a tap publishes nothing, and without
 * mPageName the event carries an empty page name.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel.TableListDataItem
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse.TabList
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil

class IntelligenceRouteTableView : RelativeLayout, View.OnClickListener {

    /**
     * Implemented inside setData for each tab; clearOthers receives the tapped item's index so the
     * previously selected tab can be cleared.
     */
    interface OnSelectStatusChanged {
        fun clearOthers(index: Int)
    }

    var mViewModel: IntelligenceViewModel? = null
    private var mContext: Context? = null
    private var mScrollerView: HorizontalScrollView? = null
    private var mContentContainer: LinearLayout? = null
    /**
     * Index of the selected tab among mContentContainer's children, written only in setData; the
     * tap callback and both scroll paths read the child at this index.
     */
    private var mCurrentShowIndex: Int = 0
    private var mCurrentData: List<TabList?> = mutableListOf()

    /**
     * Page name sent with line switch events; the setter only wraps the assignment in
     * AppMethodBeat tracing.
     */
    var mPageName = ""

    set(value) {
        AppMethodBeat.i(220265)
        field = value
        AppMethodBeat.o(220265)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflation must come before initView, because initView looks up tab_container and scroll_view
     * among the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.layout_intelligence_route_table, this, true)
        initView()
    }

    fun initView() {
        AppMethodBeat.i(220266)
        mContentContainer = findViewById(R.id.tab_container)
        mScrollerView = findViewById(R.id.scroll_view)
        AppMethodBeat.o(220266)
    }

    /**
     * Scrolls so the selected tab sits 300 px from the left edge; the clicked view itself is not
     * used.
     */
    override fun onClick(v: View) {
        AppMethodBeat.i(220267)
        val tabItem = mContentContainer?.getChildAt(mCurrentShowIndex)
        tabItem?.also {
            mScrollerView?.smoothScrollTo(tabItem.x.toInt() - 300, 0)
        }
        AppMethodBeat.o(220267)
    }

    fun setData(response: TableListDataItem) {
        AppMethodBeat.i(220268)
        val list: List<TabList?>? = response.data
        val defaultIndex = response.defaultIndex
        // Runs only for a non-empty list with defaultIndex inside it; otherwise the tabs already
        // shown stay as they were.
        if (!CollectionUtil.isEmpty(list) && defaultIndex < list!!.size && defaultIndex >= 0) {
            mCurrentShowIndex = defaultIndex
            // Sets the flag on the caller's list entry itself.
            list[defaultIndex]!!.isSelected = true
            mCurrentData = list
            val size = list.size
            // Removing old tabs keeps child indices equal to list indices, which the tap callback
            // and the scroll rely on.
            mContentContainer?.removeAllViews()


            for (i in 0 until size) {
                var type: Int
                // First tab is LEFT, the last is RIGHT only from three tabs up: size 3 gives LEFT,
                // NORMAL, RIGHT, while size 2 gives LEFT, NORMAL.
                type = if (i == 0) {
                    IntelligenceRouteTableViewItem.TYPE.LEFT.ordinal
                } else if (i == size - 1 && i >= 2) {
                    IntelligenceRouteTableViewItem.TYPE.RIGHT.ordinal
                } else {
                    IntelligenceRouteTableViewItem.TYPE.NORMAL.ordinal
                }
                // If mContext were null no item is built and nothing is added for this index.
                val tableViewItem = mContext?.let {
                    IntelligenceRouteTableViewItem(
                        it,
                        list[i]!!.tabName?: "",
                        i == defaultIndex,
                        i,
                        type,
                        list[i]!!.tabType
                    )
                }?.also {
                    it.setCallBack(object : OnSelectStatusChanged {
                        override fun clearOthers(index: Int) {
                            AppMethodBeat.i(220263)
                            // Tapping the tab that is already selected changes nothing; the early
                            // exit still closes the trace.
                            if (mCurrentShowIndex == index) {
                                AppMethodBeat.o(220263)
                                return
                            }
                            // Resets the old tab's look before the data change is published.
                            val selectedItem =
                                mContentContainer?.getChildAt(mCurrentShowIndex) as IntelligenceRouteTableViewItem
                            selectedItem.also {
                                selectedItem.setStatus(false)
                            }

                            // Ids fall back to "0" and tabType to -1, so the event still fires;
                            // cities 12 and 34 give line "12_34". These values come from the tab
                            // being left, since mCurrentShowIndex is not changed here.
                            val tableListDataItem = mViewModel?.tableListData?.value
                            val startPointId =
                                tableListDataItem?.data?.get(mCurrentShowIndex)?.startCity?.cityId?.toString()
                                    ?: "0"
                            val endPointId =
                                tableListDataItem?.data?.get(mCurrentShowIndex)?.endCity?.cityId?.toString()
                                    ?: "0"
                            CMModuleHelper.getTracker()
                                .tap(mPageName, "line_switch")
                                .region("navigation")
                                .param("line", "${startPointId}_${endPointId}")
                                .param("tabType", tableListDataItem?.data?.get(mCurrentShowIndex)?.tabType ?: -1)
                                .track()

                            // Moves the selected flag from the old entry to the tapped one and
                            // stores the tapped index as defaultIndex, then reassigns value so
                            // observers of tableListData receive the change.
                            tableListDataItem?.data?.get(mCurrentShowIndex)?.apply {
                                isSelected = false
                            }
                            tableListDataItem?.data?.get(index)?.apply {
                                isSelected = true
                            }
                            tableListDataItem?.defaultIndex = index
                            mViewModel?.tableListData?.value = tableListDataItem
                            AppMethodBeat.o(220263)
                        }
                    })

                    // hideView is called on the tab just before the default one and on the last
                    // tab; for size 4 and defaultIndex 2, tabs 1 and 3.
                    if (i == defaultIndex - 1 || i == size - 1) {
                        it.hideView()
                    }
                    mContentContainer?.addView(it)
                }
            }
            mContentContainer?.apply {
                // Posting waits until the new children are laid out and have x positions; a tab at
                // x 800 scrolls to 500, and one under 300 ends at the start.
                post(object : Runnable {
                    override fun run() {
                        AppMethodBeat.i(220264)
                        val tabItem = mContentContainer?.getChildAt(mCurrentShowIndex)
                        tabItem?.also {
                            mScrollerView?.let { mScrollerView ->
                                mScrollerView.smoothScrollTo(tabItem.x.toInt() - 300, 0)
                            }
                        }
                        AppMethodBeat.o(220264)
                    }
                })
            }
            AppMethodBeat.o(220268)
            return
        }
        AppMethodBeat.o(220268)
    }

    /**
     * True when the row holds at least two tabs, counted from the views, not the data.
     */
    fun hasMoreThenTwoLines(): Boolean {
        AppMethodBeat.i(220269)
        val innerCount: Int = mContentContainer?.childCount ?: 0
        val flag = innerCount >= 2
        AppMethodBeat.o(220269)
        return flag
    }

    /**
     * Returns the tab at index 1, or null when fewer than two tabs exist.
     */
    fun getTheSecondRouteLineTable(): View? {
        AppMethodBeat.i(220270)
        val view = mContentContainer?.getChildAt(1)
        AppMethodBeat.o(220270)
        return view
    }
}
