/*
 * Data bean holding an Int show flag, plus nullable type, cargo id, timestamp, list of cargo ids,
 * note texts and record id; it implements IGsonBean and Serializable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

import java.io.Serializable

data class IntentIsValidV8(
    //是否弹出
    var isShow: Int,
    var type: String?,
    var cargoId: Long?,           //货源id
    var dealTimeStamp: Long?,
    var loadCargoList: MutableList<String>?,//cargoId的列表
    var contentNote: String?,
    var titleNote: String?,
    var intentPRecId: String?
) : IGsonBean, Serializable
