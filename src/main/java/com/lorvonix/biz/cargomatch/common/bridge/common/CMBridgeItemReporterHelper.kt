/*
 * Two separate tracking helpers that share no state. reportItemClickEvent builds one map from the
 * card's trackInfo JSON, fixed fields and the last known city. It sends that map as a
 * high-priority tap in the "cargoList" region. getReportParams builds a flat map of mostly string
 * values from the cargo for callers to attach to their requests.
 */
package com.lorvonix.biz.cargomatch.common.bridge.common

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.mb.cargomatch.common.utils.ListItemTrackHelper

/**
 * The tracking of a cargo card that a bridge call acts on, as the list's own reporter tracks a
 * card: the tap event, and the cargo's report params sent with its requests.
 */
object CMBridgeItemReporterHelper {

    fun reportItemClickEvent(pageName: String?, data: SubscribeMessage, elementId: String) {
        val params = HashMap<String, Any?>()
        // The JSON fields of trackInfo are spread into the map, and the line below also keeps the
        // whole value under "filter".
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, data.trackInfo)
        params["filter"] = data.trackInfo
        // Always sends 0 here.
        params["is_seckill"] = 0
        val location = ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(PluginCargoContextUtil.get())
        // With no last location, or no city in it, a fixed text is sent instead.
        params["location_city"] = location?.city ?: "获取定位失败"
        CMModuleHelper.getTracker()
            .tap(pageName, elementId)
            .region("cargoList")
            .param(params)
            .highPriority()
            .track()
    }

    fun getReportParams(data: SubscribeMessage): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["cargo_id"] = data.id.toString()
        map["pRec"] = data.pRec
        // Booleans are sent as the strings "1" and "0".
        map["carpool"] = if (data.isCarpoolCargo) "1" else "0"
        // Icon types are joined with no separator: types 1 and 3 give "13", and a null list gives
        // "".
        map["recommend_type"] = data.extendIcons?.filterNotNull()?.joinToString("") { it.type.toString() } ?: ""
        map["contacted"] = data.numOfCalledDriversStr ?: ""
        map["virtualContactCargo"] = if (data.isVirtualContactCargo) "1" else "0"
        map["securedTran"] = data.securedTran.toString()
        map["distance"] = data.distanceFromLoadingPosition.toString()
        map["tradeInfoTag"] = data.tradeInfoTag.toString()
        map["praiseRate"] = data.praiseRate.toString()
        map["filter"] = data.trackInfo
        return map
    }
}
