/*
 * Sends tap tracking events for the filter picker popup, all in region
 * screeningConditionsSelectPopup. Type is a bit mask: 4 enables expand tracking and 2 enables
 * click tracking, so type 6 enables both. An empty pageName suppresses either event.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview

import android.text.TextUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper

object PickViewHelper {


    fun onExpandTrack(pageName: String, type: Int, elementId: String, extra: Map<String, String>?) {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // 展开状态
        if (type and 4 > 0) {
            CMModuleHelper.getTracker().tap(pageName, elementId)
                    .region("screeningConditionsSelectPopup")
                    .param("is_fold", if (extra == null) 0 else Integer.valueOf(extra["is_fold"].toString()))
                    .track()
        }
    }


    /**
     *点击
     */
    fun onFilterItemClickTrack(pageName: String, type: Int, elementId: String, paramName: String, extra: Map<String, String>?) {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        if (type and 2 > 0) {
            // The clicked value goes under the caller-supplied paramName, or is null when extra is
            // null.
            CMModuleHelper.getTracker().tap(pageName, elementId)
                    .region("screeningConditionsSelectPopup")
                    .param(paramName, extra?.get("clicked_data_key"))
                    .track()
        }
    }
}
