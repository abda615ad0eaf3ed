/*
 * Carries the extra search parameters that belong to no single filter group: raw multi-select
 * string lists, loading-time levels, smart-search flags, cargo and shipper ids, and fleet, member
 * and area values. The four final* properties have no backing field. Each read passes the current
 * raw list through ListConvertHelper, so a change to the raw list shows in the next read and
 * nothing is cached.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result

import com.mb.cargomatch.common.utils.ListConvertHelper

class ExtraDataResult {
    var screenItemCode = 0

    var vehicleKm: MutableList<String>? = null

    //保证金
    var needReturnDeposit: MutableList<String>? = null

    var telBargainMode: MutableList<String>? = null
    var categoryName: String? = null

    var loadingTimeFirstLevel: Int? = null

    //可接受时间范围
    var loadingTimeSecondLevel: Int? = null

    //智能搜货-是否搜索顺道货
    var searchCargoAcceptOneTheWay: Int? = null

    //智能搜货-是否搜索附近货无车货源
    var searchCargoAcceptNearby: Int? = null

    var creditScoreV2: MutableList<String>? = null

    //货源标签
    var selectLabel: MutableList<String>? = null

    // 指定货源与货主、用户手动移除的货源
    var cargoIds: MutableList<Long>? = null
    var shipperId: String? = null
    /**
     * Unlike cargoIds this list is read-only, so callers replace the whole list instead of adding
     * to it.
     */
    var manualRemoveCargoIds: List<Long>? = null

    // 车队、车队成员、城市攻略的AOI与精选二级页移除的货源（JSON）
    var fleetsId: String? = null
    var fleetMemberId: String? = null
    var poiCode: Int? = null
    var directEntrustSecondCargoList: String? = null

    // The selections as sent to the standard search, without "-1" (no limit); null when empty.
    val finalSelectLabel: List<String>?
        get() = ListConvertHelper.INSTANCE.getFinalList(selectLabel)
    val finalTelBargainMode: List<String>?
        get() = ListConvertHelper.INSTANCE.getFinalList(telBargainMode)
    val finalNeedReturnDeposit: List<String>?
        get() = ListConvertHelper.INSTANCE.getFinalList(needReturnDeposit)
    val finalVehicleKm: List<String>?
        get() = ListConvertHelper.INSTANCE.getFinalList(vehicleKm)
}
