/*
 * Sends one monitor record through TrackUtils for each error the rss component reports. The
 * status, feature and detail go out unchanged.
 */
package com.mb.cargomatch.common.list.listener

import com.lorvonix.biz.cargomatch.util.listener.TrackMonitorParams
import com.lorvonix.standard_list.utils.TrackUtils

/**
 * 听单推荐与订阅组件（rss）的监控上报，业务名 cargomatch.rss.页面名
 */
object TJRSSListener {
    private const val BUSINESS_NAME = "cargomatch.rss"

    fun trackError(status: Int, errorFeature: String?, errorDetail: String?, pageName: String?) {
        TrackUtils.trackMonitor(TrackMonitorParams().apply {
            // A null or empty pageName gives plain cargomatch.rss, while pageName "hall" gives
            // cargomatch.rss.hall.
            businessName = if (pageName.isNullOrEmpty()) BUSINESS_NAME else "$BUSINESS_NAME.$pageName"
            this.status = status
            this.errorFeature = errorFeature
            this.errorDetail = errorDetail
        })
    }
}
