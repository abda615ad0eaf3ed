/*
 * Runnable that logs the new location as JSON, then calls tryUpdateStartForLocationChange on the
 * observer's filter view.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.filter

import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.log.statistics.Ymmlog

internal class ColdCargoFilterViewLocationChangeRunnable(
    private val observer: ColdCargoFilterViewLocationObserver,
    private val locationInfo: LocationInfo?
) : Runnable {

    override fun run() {
        // The location is used only in this log line; the view update gets no location argument.
        Ymmlog.d("ColdCargoFilterView", "update: 定位发生变化..." + JsonUtil.toJson(locationInfo))
        observer.filterView.tryUpdateStartForLocationChange()
    }

}
