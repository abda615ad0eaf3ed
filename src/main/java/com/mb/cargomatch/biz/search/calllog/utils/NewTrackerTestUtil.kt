package com.mb.cargomatch.biz.search.calllog.utils

import android.content.Context
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.tracker.service.tracker.ViewTracker

/**
 * Exposure events of views outside the cargo lists. The list rows report their own exposure.
 */
object NewTrackerTestUtil {

    // The event carries elementId; a different newElementId rides along as a param.
    fun getViewTrackerExceptForList(context: Context?, pageName: String?, elementId: String?, newElementId: String?): ViewTracker {
        val tracker = CMModuleHelper.getTracker().exposure(pageName, elementId)
        if (newElementId != null && newElementId != elementId) {
            tracker.param("new_element_id", newElementId)
        }
        return tracker
    }
}
