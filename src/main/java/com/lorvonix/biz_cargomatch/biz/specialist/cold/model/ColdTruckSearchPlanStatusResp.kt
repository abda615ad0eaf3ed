/*
 * Plan status response; as a data class, all three fields are required on construction.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

data class ColdTruckSearchPlanStatusResp(
        var status: Long,//-1请求接口失败时默认，1专车编辑态,2专车展示态
        var allowEdit: Int, //车辆更新时间是否可编辑：0不可编辑，1可编辑
        var truckId: Long,
)
