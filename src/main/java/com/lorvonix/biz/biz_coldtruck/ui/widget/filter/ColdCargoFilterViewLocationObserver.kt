/*
 * Receives location updates and posts each one to the filter view as a
 * ColdCargoFilterViewLocationChangeRunnable, so the refresh runs later from the view's queue, not
 * inside the callback.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.filter

import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationObserver

class ColdCargoFilterViewLocationObserver(val filterView: ColdCargoFilterView) :
    LocationObserver {

    override fun update(locationInfo: LocationInfo?) {
        filterView.post(ColdCargoFilterViewLocationChangeRunnable(this, locationInfo))
    }

    override fun filterUseless(): Boolean {
        return true
    }
}
