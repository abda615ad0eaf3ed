/*
 * Mutable subscription request whose fields all accept null; truckLengths and truckTypes start at
 * "-1", which the comments define as all lengths or types, and lclType also starts at -1.
 */
package com.mb.cargomatch.common.model.subscribe

class SubscribeRequest {
    /**
     * 区域开始，Country_Province_City
     */
    var starts: String? = null

    /**
     * 区域目的，Country_Province_City
     */
    var ends: String? = null

    /**
     * Starts at -1 rather than null, unlike floatingWindowPermission, which stays null until set.
     */
    var lclType: Int? = -1

    /**
     * 全部车长为 -1，否则传车长长度，如“4,5,6,7,8,9,10,11,13,17.5,50”
     */
    var truckLengths: String? = "-1"

    /**
     * 全部车型为 -1，否则传车型值【英文逗号连接】:"1,2,3,4".
     */
    var truckTypes: String? = "-1"

    /**
     * 场景类型 (多个关键词以英文逗号连接）
     * 调度：2102,2103,2104,2105,2106,2107,2108,2109,2110,2201,2202,2203,2301,2302,2304,2403,2405,2501,2502,2503,2504,2601
     * 推荐：3001,3002,3003,3201,3007,3301,3302,3303,3003
     */
    var sceneType: String? = null

    /**
     * 是否开启悬浮框权限
     * 1：开启 0：未开启
     */
    var floatingWindowPermission: Int? = null
}
