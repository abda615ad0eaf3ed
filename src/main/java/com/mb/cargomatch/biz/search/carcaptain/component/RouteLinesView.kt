/*
 * Draws a horizontally scrolling row with one TextView tab per route. Setting data rebuilds the
 * tabs and picks the selected index. Taps change the selection, restyle all tabs, send a tap event
 * and pass the route to the callback. The page name and callback are read when a tap happens, so
 * they may be set before or after data.
 */
package com.mb.cargomatch.biz.search.carcaptain.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.search.carcaptain.model.RouteLineItemModel
import com.mb.cargomatch.biz.search.carcaptain.model.RouteLinesInfoResponse

/**
 * The fleet's routes as a row of tabs. The default tab starts selected; tapping another selects it
 * and hands its route to OnClickRouteLines.
 */
class RouteLinesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context)
    private var pageName: String? = null
    private var callBack: OnClickRouteLines? = null
    /**
     * Index into the current tab list. The data setter always keeps it within range, or at 0 when
     * there are no tabs.
     */
    private var selectedIndex = 0

    interface OnClickRouteLines {
        fun onClickRouteLine(mCurrentData: RouteLineItemModel?)
    }

    init {
        isHorizontalScrollBarEnabled = false
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        addView(row)
    }

    var data: RouteLinesInfoResponse? = null
        set(value) {
            field = value
            val tabs = value?.tabList.orEmpty()
            // Falls back to 0 when defaultIndex is null or out of range; with 3 tabs, a
            // defaultIndex of 5 or -1 selects tab 0.
            selectedIndex = (value?.defaultIndex ?: 0).takeIf { it in tabs.indices } ?: 0
            // Old tabs are dropped so indices match the new list.
            row.removeAllViews()
            tabs.forEachIndexed { index, item ->
                val tab = TextView(context)
                tab.text = item.tabName
                tab.textSize = 14f
                val padding = CMUtil.dip2px(12f)
                tab.setPadding(padding, CMUtil.dip2px(8f), padding, CMUtil.dip2px(8f))
                tab.setOnClickListener {
                    // Tapping the selected tab does nothing: no restyle, no event and no callback.
                    if (index == selectedIndex) return@setOnClickListener
                    selectedIndex = index
                    refreshStyles()
                    // A null page name is tracked as an empty string.
                    CMModuleHelper.getTracker().tap(pageName ?: "", "route_line").region("Bar")
                        .param("tab_name", item.tabName).track()
                    callBack?.onClickRouteLine(item)
                }
                row.addView(tab)
            }
            // Styles are applied once all tabs exist. Setting data does not invoke the callback
            // for the default tab.
            refreshStyles()
        }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setCallBack(callBack: OnClickRouteLines?) {
        this.callBack = callBack
    }

    private fun refreshStyles() {
        for (i in 0 until row.childCount) {
            // The cast holds because the data setter adds only TextViews to the row.
            val tab = row.getChildAt(i) as TextView
            tab.setTextColor(Color.parseColor(if (i == selectedIndex) "#FF5B00" else "#333333"))
            tab.typeface = if (i == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
