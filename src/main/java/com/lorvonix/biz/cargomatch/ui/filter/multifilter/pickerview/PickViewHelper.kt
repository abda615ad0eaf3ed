/*
 * Sends tap tracking events for the filter selection popup under one fixed region. Each method
 * first requires a non-empty page name, then checks its own bit of the type mask.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview

import android.text.TextUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper

object PickViewHelper {

    fun onExpandTrack(
        pageName: String,
        type: Int,
        elementId: String,
        extra: Map<String, String>?
    ) {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // Bit 4 of the mask gates expand events. For example, type 6 passes here (6 and 4 = 4) and
        // also passes in onFilterItemClickTrack (6 and 2 = 2).
        if ((type and 4) > 0) {
            CMModuleHelper.getTracker()
                .tap(pageName, elementId)
                .region("screeningConditionsSelectPopup")//区域
                .param("is_fold", if (extra == null) 0 else Integer.valueOf(extra["is_fold"].toString()))
                .track()
        }
    }

    fun onFilterItemClickTrack(
        pageName: String,
        type: Int,
        elementId: String,
        paramName: String,
        extra: Map<String, String>?
    ) {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        if ((type and 2) > 0) {
            CMModuleHelper.getTracker()
                .tap(pageName, elementId)
                .region("screeningConditionsSelectPopup")//区域
                .param(paramName, extra?.get("clicked_data_key"))
                .track()
        }
    }
}
