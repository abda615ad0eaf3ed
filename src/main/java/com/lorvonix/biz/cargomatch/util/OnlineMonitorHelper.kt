/*
 * Counts a dropped business as a metric of 1.0 under a fixed metric name, which is readable
 * anywhere but settable only here, and attaches the given key both as a metric tag and as a
 * tracked parameter.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.tracker.service.tracker.model.Metric

object OnlineMonitorHelper {
    var offLineBusiness = "offline_busineess_monitor"
        private set

    fun monitorDropedBusiness(monitorKey: String) {
        val trackerMetricPoint = Metric.create(
            offLineBusiness, "Counter", 1.0
        )
        trackerMetricPoint.appendTag("monitorKey", monitorKey)
        CMModuleHelper.getTracker().monitor(trackerMetricPoint)
            .param("monitorKey", monitorKey).track()
    }
}
