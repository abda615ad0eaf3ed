package com.mb.cargomatch.biz.search.viewgoods

import com.mb.cargomatch.common.list.list.model.MBStandardRequest

/**
 * Turns the list pages' filter values into the parts of a standard search request. Filter values
 * come as comma-joined keys where "-1" means no limit, which is not sent.
 */
object ViewGoodsBuildRequestUtil {

    private const val NO_LIMIT = "-1"

    /** "a,b" gives [a, b]; an empty value or only "no limit" gives null. */
    fun convertString2List(value: String?): List<String>? {
        if (value.isNullOrEmpty()) return null
        return value.split(",").map { it.trim() }.filter { it.isNotEmpty() && it != NO_LIMIT }.takeIf { it.isNotEmpty() }
    }

    /** The chosen volume keys without the "no limit" key; null when nothing is left. */
    fun convertCapacityList(list: List<String>?): MutableList<String>? =
        list?.filter { it.isNotEmpty() && it != NO_LIMIT }?.toMutableList()?.takeIf { it.isNotEmpty() }

    /** The same for a comma-joined value: "1,-1,3" gives "1,3". */
    fun convertCapacityString(value: String?): String? = convertString2List(value)?.joinToString(",")

    /** The use of the truck; a negative or zero value (any use) sends nothing. */
    fun convertInt2List(value: Int?): List<String>? = if (value != null && value > 0) listOf(value.toString()) else null

    /**
     * The route: start and end cities. A search around the start (nearRange) keeps the start
     * city, the range itself going with the location.
     */
    fun getRouteRequestDTO(starts: List<Int>?, ends: List<Int>?, nearRange: String?): MBStandardRequest.RouteRequestDTO =
        MBStandardRequest.RouteRequestDTO(starts?.takeIf { it.isNotEmpty() }, ends?.takeIf { it.isNotEmpty() })

    fun getCargoRequestDTO(
        cargoIds: List<Long>?,
        weightList: List<String>?,
        volumeList: List<String>?,
        typeList: List<String>?,
        isAnyTimeList: List<String>?,
        loadTimeList: List<String>?,
        ownerTags: List<String>?,
        shipperId: String?,
        selectLabel: List<String>?,
        telBargainMode: List<String>?,
        needReturnDeposit: List<String>?,
        vehicleKm: List<String>?
    ): MBStandardRequest.CargoRequestDTO = MBStandardRequest.CargoRequestDTO(
        cargoIds, weightList, volumeList, typeList, isAnyTimeList, loadTimeList, ownerTags,
        shipperId, selectLabel, telBargainMode, needReturnDeposit, vehicleKm
    )

    fun getTruckRequestDTO(
        truckLengthList: List<String>?,
        truckTypeList: List<Int>?,
        useCarTypeList: List<String>?
    ): MBStandardRequest.TruckRequestDTO = MBStandardRequest.TruckRequestDTO(
        truckLengthList?.takeIf { it.isNotEmpty() }, truckTypeList?.takeIf { it.isNotEmpty() }, useCarTypeList
    )
}
