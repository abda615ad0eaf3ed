/*
 * Holds one ride search query for a user: city lists and names for start and end, truck size and
 * type, optional load and unload addresses with their types, optional message config, and flag and
 * status values.
 */
package com.lorvonix.biz.cargomatch.biz.ride.bean

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import java.io.Serializable

/**
 * Only the three address and config fields are nullable; every other field must be given on
 * construction, since none has a default.
 */
data class RideQueryModel(
    var userId: Long,
    var appType: Int,
    var accountType: Int,
    var createTime: Long,
    var updateTime: Long,
    var valid: Int,
    var startCityIds: List<Int>,
    var endCityIds: List<Int>,
    var startCityName: String,
    var endCityName: String,
    var truckWeight: Double,
    var truckCapacity: Double,
    var truckLength: String,
    var truckType: Int,
    var searchPlanDetailStartAddr: AddressInfo?,
    var loadAddressType: Int,
    var searchPlanDetailEndAddr: AddressInfo?,
    var unLoadAddressType: Int,
    var searchPlanConfig: SearchPlanConfig?,
    var flag: Boolean,
    var status: Int
) : IGsonBean, Serializable
