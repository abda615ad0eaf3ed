/*
 * Maps a list page name to a monitor business name and reports events through
 * TrackUtils.trackMonitor; a page with no mapping reports nothing. Both track and trackError build
 * a fresh TrackMonitorParams for each call, and the error variant also carries the error feature
 * and detail text.
 */
package com.lorvonix.biz.cargomatch.util.listener

import com.lorvonix.standard_list.utils.TrackUtils

object CommonListMonitorListener {
    const val CARGO_MONITOR_NAME_COLD = "cargomatch.cold"
    const val CARGO_MONITOR_NAME_NEW_USER = "cargomatch.newuser"


    /**
     * Only these two page names map; null or any other name yields null, which makes both track
     * methods return without reporting.
     */
    private fun transformBusinessName(pageName: String?) = when (pageName) {
        "cold_storage_cargo_list" -> CARGO_MONITOR_NAME_COLD
        "new_users_page" -> CARGO_MONITOR_NAME_NEW_USER
        else -> null
    }

    /**
     * 埋点：页面未对应业务名时不上报
     *
     * @param status       状态
     */
    fun track(pageName: String?, status: Int) {
        val businessName = transformBusinessName(pageName)
        businessName ?: return
        // Each report gets its own params object, so no state carries over between calls.
        val params = TrackMonitorParams().apply {
            this.businessName = businessName
            this.status = status
        }
        TrackUtils.trackMonitor(params)
    }

    /**
     * 埋点：页面未对应业务名时不上报
     *
     * @param status       状态
     * @param errorFeature 错误特征
     * @param errorDetail  错误信息
     */
    fun trackError(pageName: String?, status: Int, errorFeature: String?, errorDetail: String?) {
        val businessName = transformBusinessName(pageName)
        businessName ?: return
        val params = TrackMonitorParams().apply {
            this.businessName = businessName
            this.status = status
            this.errorFeature = errorFeature
            this.errorDetail = errorDetail
        }
        TrackUtils.trackMonitor(params)
    }

}
