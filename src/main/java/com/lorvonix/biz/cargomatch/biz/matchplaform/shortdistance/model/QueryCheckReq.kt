/*
 * Query request holding driverId and cityCode, both empty by default; marked IGsonBean and
 * java.io.Serializable.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

import java.io.Serializable

data class QueryCheckReq(
    var driverId: String? = "",
    var cityCode: String? = ""
) : IGsonBean, Serializable
