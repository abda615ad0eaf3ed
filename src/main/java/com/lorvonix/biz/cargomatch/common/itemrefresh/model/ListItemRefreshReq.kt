/*
 * Request body for refreshing list items that are already rendered. It carries each cargo's id
 * with its render extras, the business party, an optional scene and extra parameters, and the
 * user's last known coordinates, which the init block fills in when the object is built.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.model

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class ListItemRefreshReq {

    lateinit var renderCargoList: List<CargoBiz>

    lateinit var accessBusinessParty: String

    var bizExtParam: Map<String, Any?>? = null

    // the list scene the cargoes were shown in, null outside a scene list
    var scene: String? = null

    lateinit var userLatitude: String

    lateinit var userLongitude: String


    /**
     * If the location service is not registered or has no successful fix, userLatitude and
     * userLongitude stay uninitialized, and reading them throws
     * UninitializedPropertyAccessException.
     */
    init {
        ApiManager.getImpl(
            LocationService::class.java
        )?.getLastSuccessLatLon(
            PluginCargoContextUtil.get()
        )?.let { latLngInfo ->
            userLatitude = latLngInfo.latitude.toString()
            userLongitude = latLngInfo.longitude.toString()
        }
    }

    class CargoBiz(cargoId: Long, renderExtParam: String?) {

        var cargoId: Long = 0

        var renderExtParam: String? = ""

        /**
         * A null renderExtParam argument replaces the empty-string default, so the property can
         * end up null.
         */
        init {
            this.cargoId = cargoId
            this.renderExtParam = renderExtParam
        }
    }
}
