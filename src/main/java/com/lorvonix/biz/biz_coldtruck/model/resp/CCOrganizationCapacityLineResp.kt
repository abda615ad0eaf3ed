/*
 * Holds optional start and end province lists as int values.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class CCOrganizationCapacityLineResp(
    val startProvinces: List<Int>?, val endProvinces: List<Int>?
)
