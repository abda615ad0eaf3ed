/*
 * Loads a route tab's sub tabs with one POST request, builds a text view per tab in a horizontally
 * scrolling row, and keeps the selected index in the view. The result decides visibility. An empty
 * list or an error hides the row and calls onError, while a list shows the row and calls onSuccess
 * with the preselected tab. Taps go through the Callback as well, which can veto them while the
 * list loads.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.subroutetab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.IGsonBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The row of sub tabs under a route tab. Its tabs are asked for by the route tab's type; the one
 * the server marks as selected (else the first) is handed to onSuccess, a tapped one to onClick.
 * subTabData is what the list request then carries.
 */
class HomeV2SubRouteTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * This is the scroll view's only child, since a HorizontalScrollView holds one; the tab views
     * are added here.
     */
    private val container = LinearLayout(context)
    private var tabs: List<TabInfo> = emptyList()
    /**
     * An index into tabs that is also matched against container child positions, so the two must
     * keep the same order.
     */
    private var selectedIndex = 0

    init {
        isHorizontalScrollBarEnabled = false
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        val padding = CMUtil.dip2px(12f)
        container.setPadding(padding, CMUtil.dip2px(6f), padding, CMUtil.dip2px(6f))
        addView(container)
        // The row stays hidden until requestData gets a non-empty list.
        visibility = GONE
    }

    class TabInfo : IGsonBean {
        var tabName: String? = null
        var subTabData: String? = null
        var selected: Boolean = false
    }

    class SubTabRequest(var lcl: Boolean, var tabType: Int) : IGsonBean

    class SubTabResponse : BaseResponse() {
        var data: List<TabInfo>? = null
    }

    interface Service {
        @POST("/smart-app/recommend/subTab/query")
        fun querySubTab(@Body request: SubTabRequest): Call<SubTabResponse>
    }

    interface Callback {
        fun onSuccess(tabInfo: TabInfo)
        fun onError()
        fun onClick(tabInfo: TabInfo)

        /** While the list is loading, taps are ignored. */
        fun isLoading(): Boolean
    }

    /** No sub tabs, or a failed request, hide the row and end in onError. */
    fun requestData(isLcl: Boolean, tabType: Int, callback: Callback) {
        // The answer arrives asynchronously, and its callbacks replace this view's tabs and
        // children.
        CMModuleHelper.getNetwork().getService(Service::class.java)
            .querySubTab(SubTabRequest(isLcl, tabType))
            .enqueue(object : SilentCallback<SubTabResponse>() {
                override fun onBizSuccess(response: SubTabResponse?) {
                    val list = response?.data
                    if (list.isNullOrEmpty()) {
                        hideTabView()
                        callback.onError()
                        return
                    }
                    tabs = list
                    // If no tab is marked selected, indexOfFirst gives -1, which is raised to 0 so
                    // the first tab is picked. If two tabs are marked, the first one wins.
                    selectedIndex = list.indexOfFirst { it.selected }.coerceAtLeast(0)
                    // The views are built before onSuccess, so the callback sees the row already
                    // showing the chosen tab.
                    showTabs(callback)
                    callback.onSuccess(list[selectedIndex])
                }

                override fun onError(call: Call<SubTabResponse>?, error: ErrorInfo?) {
                    hideTabView()
                    callback.onError()
                }
            })
    }

    fun hideTabView() {
        visibility = GONE
    }

    private fun showTabs(callback: Callback) {
        container.removeAllViews()
        // Each listener captures its own index and tab.
        tabs.forEachIndexed { index, tab ->
            val item = TextView(context)
            item.text = tab.tabName
            item.textSize = 13f
            val padding = CMUtil.dip2px(10f)
            item.setPadding(padding, CMUtil.dip2px(4f), padding, CMUtil.dip2px(4f))
            item.setOnClickListener {
                // Tapping the selected tab, or tapping while the list loads, does nothing, so no
                // duplicate onClick is sent.
                if (index == selectedIndex || callback.isLoading()) return@setOnClickListener
                selectedIndex = index
                // The colours are redrawn before the callback runs.
                refreshStyles()
                callback.onClick(tab)
            }
            container.addView(item)
        }
        refreshStyles()
        visibility = VISIBLE
    }

    private fun refreshStyles() {
        // The cast holds because showTabs adds only TextViews to container.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as TextView).setTextColor(
                Color.parseColor(if (i == selectedIndex) "#FF5B00" else "#666666")
            )
        }
    }
}
