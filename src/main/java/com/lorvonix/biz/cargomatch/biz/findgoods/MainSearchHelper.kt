package com.lorvonix.biz.cargomatch.biz.findgoods

import android.view.View
import android.view.ViewGroup
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation

/**
 * Guide positions of the find-goods filter bar. The other search helpers of the main search are
 * in IntradayCargoMainSearchHelper.
 */
object MainSearchHelper {

    /**
     * The start-city guide point of a filter view: its first child is the search row, whose first
     * child is the start city. A GONE view gives null.
     */
    fun getGuideData(sourceView: ViewGroup): ArrayList<ViewLocation>? {
        if (sourceView.visibility == View.GONE) {
            return null
        }
        val searchLayout = sourceView.getChildAt(0) as ViewGroup
        val guideData = ArrayList<ViewLocation>()
        guideData.add(addGuide("start_city", searchLayout.getChildAt(0)))
        return guideData
    }

    private fun addGuide(tag: String, v: View): ViewLocation {
        val location = ViewLocation()
        val leftTop = IntArray(2)
        v.getLocationOnScreen(leftTop)
        location.left = leftTop[0]
        location.top = leftTop[1]
        location.tag = tag
        return location
    }
}
