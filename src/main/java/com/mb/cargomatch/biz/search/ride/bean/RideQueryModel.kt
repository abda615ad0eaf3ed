package com.mb.cargomatch.biz.search.ride.bean

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import java.io.Serializable
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.AddressInfo

/**
 * @Type RideQueryModel
 * @Desc 代找车主查询模型
 */
data class RideQueryModel(
    var userId: Long,
    var appType: Int,
    var accountType:Int,
    var createTime: Long,
    var updateTime: Long,
    var valid: Int,
    var startCityIds: MutableList<Int>,
    var endCityIds: MutableList<Int>,
    var startCityName: String,
    var endCityName: String,
    var truckWeight: Double,
    var truckCapacity: Double,
    var truckLength: String,
    var truckType: Int,
    var searchPlanDetailStartAddr: AddressInfo?,
    var loadAddressType: Int, //装车地点：1-省市，2-市区，3-地址
    var searchPlanDetailEndAddr: AddressInfo?,
    var unLoadAddressType: Int, //卸车地点：1-省市，2-市区，3-地址
    var searchPlanConfig:SearchPlanConfig?,
    var flag:Boolean,
    var status:Int //是否有效 0有效，1无效
) : IGsonBean, Serializable
