/*
 * Request with four nullable strings that default to empty. As a data class it gets value equality
 * and copy, and it is marked IGsonBean and Serializable.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

import java.io.Serializable

data class NewUserGuideSubmitReq (
    var startCitys: String? = "",
    var endCitys: String? = "",
    var truckLength: String? = "",
    var ventingDistance: String? = ""
): IGsonBean, Serializable
