package com.lorvonix.standard_list.refresher.model

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

/**
 * Asks for fresh cards of a standard list: the cards (with the refresh tag the list answer gave
 * each), the business party and the user's location when known.
 */
class ListItemRefreshReq {

    var renderCargoList: List<CargoBiz>? = null

    var accessBusinessParty: String? = null

    var userLatitude: String? = null

    var userLongitude: String? = null

    init {
        ApiManager.getImpl(LocationService::class.java)?.getLastSuccessLatLon(PluginCargoContextUtil.get())?.let {
            userLatitude = it.latitude.toString()
            userLongitude = it.longitude.toString()
        }
    }

    class CargoBiz(var cargoId: Long, var renderExtParam: String?, var refreshTag: String?)
}
