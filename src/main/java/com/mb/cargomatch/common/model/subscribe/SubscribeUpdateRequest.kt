/*
 * Subscription update request: starts, ends, searchIds, groupId and lclType must be given, while
 * truckLengths and truckTypes default to "-1" (all), sceneType to null and
 * floatingWindowPermission to 0 (not enabled).
 */
package com.mb.cargomatch.common.model.subscribe

/**
 * As a data class, equals and copy cover every constructor parameter.
 */
data class SubscribeUpdateRequest(
    /**
     * 区域开始，Country_Province_City
     */
    var starts: String,

    /**
     * 区域目的，Country_Province_City
     */
    var ends: String,

    /**
     * 全部车长为 -1，否则传车长长度，如“4,5,6,7,8,9,10,11,13,17.5,50”
     */
    var truckLengths: String? = "-1",

    /**
     * 全部车型为 -1，否则传车型值【英文逗号连接】:"1,2,3,4".
     */
    var truckTypes: String? = "-1",


    /**
     * 订阅id（多个订阅请以英文逗号连接），如：1,2,3
     */
    var searchIds: String,

    /**
     * 分组id
     */
    var groupId: String,

    var lclType: Int,
    /**
     * 场景类型
     */
    var sceneType: String? = null,
    /**
     * 是否开启悬浮框权限
     * 1：开启 0：未开启
     */
    var floatingWindowPermission: Int? = 0

)
