/*
 * Shows a horizontal, selectable route tab bar with an expand button that opens a popup listing
 * the same tabs. refreshData registers each tab's page with the list-data helpers, picks the tab
 * to select, binds the list to both the adapter and the popup, then reports exposure. Adapter
 * actions update the popup and are forwarded to mOnActionListener, while popup clicks go back to
 * the adapter. mTabType keeps the last acted-on type so later refreshes reselect it, and a
 * main-thread handler schedules the red-dot reset.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.homev2.adapter.HomeV2RouteTabAdapter
import com.mb.cargomatch.biz.recommend.homev2.component.routetab.HomeV2CenterLayoutManager
import com.mb.cargomatch.biz.recommend.homev2.component.routetab.HomeV2ExpandTabPopWindow
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.lorvonix.standard_list.refresher.util.ListDataRequester
import com.mb.cargomatch.common.utils.CargoViewDataHelper
import com.lorvonix.lib.util.AdjustTime

class RouteTabViewV2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle) {

    private var contentContainer: RecyclerView? = null
    private var adapter: HomeV2RouteTabAdapter? = null
    private var llExpandContainer: ViewGroup? = null
    private var pop: HomeV2ExpandTabPopWindow? = null
    private val myHandler = Handler(Looper.getMainLooper())
    /**
     * -1 means no tab has been acted on yet, which lets refreshData fall back to the incoming
     * target tab.
     */
    private var mTabType: Int = -1
    var mOnActionListener: HomeV2RouteTabAdapter.OnActionListenser? = null

    init {
        LinearLayout.inflate(context, R.layout.intelligence_history_filter_layout, this)
        initView()
        initPop()
    }

    private fun initView() {
        contentContainer = findViewById(R.id.main_filter_container)
        contentContainer?.layoutManager =
            HomeV2CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = HomeV2RouteTabAdapter(context)
        contentContainer?.adapter = adapter
        adapter?.setOnActionListener(object : HomeV2RouteTabAdapter.OnActionListenser {
            override fun onAction(tab: HomeV2TabData.Tab?, pos: Int, click: Boolean) {
                contentContainer?.smoothScrollToPosition(pos)
                // A null tab stores 0, not -1, so later refreshes skip the incoming-target
                // fallback.
                mTabType = tab?.tabType ?: 0
                pop?.refreshSelectedTabByType(tab?.tabType, click)
                mOnActionListener?.onAction(tab, pos, click)
                // Repeats the scroll through the layout manager on a later main-thread pass, after
                // the current layout work.
                contentContainer?.post {
                    contentContainer?.layoutManager?.smoothScrollToPosition(
                        contentContainer,
                        RecyclerView.State(),
                        pos
                    )
                }
                // Only user clicks are tracked; programmatic selections pass click = false.
                if (click) {
                    CMModuleHelper.getTracker()
                        .tap(
                            "new_homepage",
                            "line_switch"
                        )
                        .region("Bar")
                        .param(
                            "tab_name",
                            tab?.tabName
                        )
                        .param("showRedDot", isDisRed() ?: false)
                        .track()
                }
            }
        })
        adapter?.notifyDataSetChanged()
        llExpandContainer = findViewById(R.id.llExpandContainer)
        //监听布局完成
        contentContainer?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val layoutManager =  contentContainer?.layoutManager
                val linearManager = layoutManager as? LinearLayoutManager
                // Returns early unless the layout manager is a LinearLayoutManager.
                linearManager?:return
                val lastCompletelyPos = linearManager.findLastCompletelyVisibleItemPosition()
                //最后一个tab已完成显示
                val dataSize = adapter?.getCurrentData()?.size ?: -1
                // Hides the expand button only when the first and last tabs are both fully
                // visible, for example all of positions 0..4 of five tabs. With no data, dataSize
                // is -1 and the target position -2 never matches, so the button stays shown.
                if (lastCompletelyPos == dataSize-1 && linearManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    llExpandContainer?.visibility = View.GONE
                } else {
                    if (llExpandContainer?.visibility == View.GONE) {
                      // Shows the button after 50 ms and rechecks first, so a layout pass that hid
                      // it again in between keeps it hidden.
                      Handler(Looper.getMainLooper()).postDelayed({
                          if(llExpandContainer?.visibility == View.GONE){
                              llExpandContainer?.visibility = View.VISIBLE
                              llExpandContainer?.invalidate()
                          }

                      },50)
                    }
                }
            }

        })

    }


    private fun initPop() {
        val expandView = findViewById<TextView>(R.id.expandView)
        pop = HomeV2ExpandTabPopWindow(context)
        // Popup picks are sent to the adapter as clicks (true).
        pop!!.itemClickListener = object : HomeV2ExpandTabPopWindow.OnItemClickListener {
            override fun onItemClicked(position: Int, tab: HomeV2TabData.Tab) {
                adapter?.refreshSelectedTabByType(tab.tabType, true)
            }
        }
        pop?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                expandView?.text = "展开"
            }
        })

        // Opening the popup flips the label and reports exposure of every tab again.
        expandView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                pop?.show(this@RouteTabViewV2)
                expandView?.text = "收起"
                exposure()

            }

        })


    }


    /**
     * Null or empty data is ignored and the current tabs stay. Selection priority: a tab matching
     * mTabType (the last match wins), then the incoming target tab when mTabType < 0, then
     * defaultIndex when it is in range, else 0. For example, with 3 tabs and defaultIndex 5, index
     * becomes 0.
     */
    fun refreshData(data: HomeV2TabData?) {
        if (data?.tabList == null || data.tabList.isEmpty()) {
            return
        }
        val size = data.tabList.size  // 获取列表长度
        var index = -1
        data.tabList.forEachIndexed { itemIndex, item ->
            annalysisData(item)
            if (item.tabType == mTabType) {
                index = itemIndex
            }
            if (index == -1 && mTabType < 0) {
                if (item.tabType == HomeV2Helper.getInComingTargetTab() ?: -1) {
                    index = itemIndex
                }
            }
            // On the last item, index is still -1 only if nothing matched, so after the loop index
            // always points into the non-empty list.
            if (index == -1 && itemIndex == size - 1) {
                val defaultIndex = data.defaultIndex
                if (defaultIndex < 0 || size <= defaultIndex) {
                    index = 0
                } else {
                    index = data.defaultIndex
                }
            }
        }
        adapter?.setData(data.tabList)
        pop?.bindData(data.tabList)
        // Selects by type with click = false, which updates the adapter and the popup without
        // tracking a tap.
        data.tabList.get(index)?.apply {
            this.tabType?.let {
                refreshSelectedDataByType(this.tabType)
            }
        }
        exposure()
    }

    /**
     * Pages flagged for MC rendering go to listenV2McPages and the others to listenV2Pages.
     */
    fun annalysisData(tab: HomeV2TabData.Tab) {
        ListPageNameConstant.registerBusinessParty(tab.pageName, tab.accessBusinessParty)
        CargoViewDataHelper.registerPagename(tab.pageName)

        if (tab.useMCRenderFlag) {
            ListDataRequester.listenV2McPages.add(tab.pageName)
        } else {
            ListDataRequester.listenV2Pages.add(tab.pageName)

        }
    }

    fun refreshSelectedDataByType(tabType: Int?) {
        tabType?.let {
            adapter?.refreshSelectedTabByType(it, false)
            pop?.refreshSelectedTabByType(it, false)
        }
    }

    fun setReaded() {
        adapter?.setDisplayRed()
    }

    /**
     * Clears every pending callback on myHandler first, including earlier timers, so only the
     * latest timestamp counts. A timeStamp <= 0 only marks tabs read at once. Otherwise the reset
     * waits timeStamp - AdjustTime.get() ms, for example 10000 - 4000 = 6000. When it runs, it
     * clears HomeV2Helper.isReded once and redraws the tabs.
     */
    @Synchronized
    fun setReaded(timeStamp: Long) {
        myHandler.removeCallbacksAndMessages(null)
        if (timeStamp <= 0) {
            setReaded()
            return
        }
        myHandler.postDelayed({
            if (!HomeV2Helper.isReded) {
                return@postDelayed
            }
            HomeV2Helper.isReded = false
            adapter?.notifyDataSetChanged()
        }, timeStamp - AdjustTime.get())
        setReaded()
    }

    /**
     * Returns null when there is no adapter.
     */
    fun isDisRed(): Boolean? {
        return adapter?.isDisRed()
    }

    // 获取当前tab名称
    fun currentTabName(): String? {
        return adapter?.getCurrentSelectedTab()?.tabName
    }

    fun currentPageName(): String? {
        return adapter?.getCurrentSelectedTab()?.pageName
    }

    /**
     * Returns -1 when the adapter or its selected type is null.
     */
    fun currentTabtype():Int{
        return  adapter?.getSelectedTabType()?:-1
    }

    //曝光所有tab
    fun exposure() {
        // Sends one exposure event per tab. showRedDot can be true only for tabType 11, and is_pic
        // is 1 when tabPic is null.
        adapter?.getCurrentData()?.forEach {
            CMModuleHelper.getTracker()
                .exposure(
                    "new_homepage",
                    "line_switch"
                )
                .region("Bar")
                .param("tab_name", it?.tabName)
                .param(
                    "showRedDot",
                    if (it.tabType == 11) {
                        isDisRed() == true
                    } else {
                        false
                    }
                )
                .param("is_pic", if (it.tabPic == null) 1 else 0)
                .track()
        }

    }
}
