/*
 * Sends monitoring events for list pages: both calls map the page name to a business name and,
 * only when it maps, fill TrackMonitorParams and pass them to TrackUtils.trackMonitor, so unmapped
 * pages send nothing.
 */
package com.mb.cargomatch.common.list.listener

import com.lorvonix.biz.cargomatch.util.listener.TrackMonitorParams
import com.lorvonix.standard_list.utils.TrackUtils

object CommonListMonitorListener {
    const val CARGO_MONITOR_NAME_COLD = "cargomatch.cold"

    fun track(pageName: String?, status: Int) {
        transformBusinessName(pageName)?.let { businessName ->
            TrackMonitorParams().apply {
                this.businessName = businessName
                this.status = status
            }.also {
                TrackUtils.trackMonitor(it)
            }
        }
    }

    /**
     * Same path as track, also attaching errorFeature and errorDetail, which may be null.
     */
    fun trackError(pageName: String?, status: Int, errorFeature: String?, errorDetail: String?) {
        transformBusinessName(pageName)?.let { businessName ->
            TrackMonitorParams().apply {
                this.businessName = businessName
                this.status = status
                this.errorFeature = errorFeature
                this.errorDetail = errorDetail
            }.also {
                TrackUtils.trackMonitor(it)
            }
        }
    }

    /**
     * Only "cold_storage_cargo_list" maps, to CARGO_MONITOR_NAME_COLD; null or any other name
     * yields null and suppresses the event.
     */
    private fun transformBusinessName(pageName: String?): String? {
        return when (pageName) {
            "cold_storage_cargo_list" -> CARGO_MONITOR_NAME_COLD
            else -> null
        }
    }

}
