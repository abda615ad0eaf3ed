/*
 * Reply for the city guide top section: page name, popup show and refresh times, city and cargo
 * ids, background image, and nullable cargo, introduction and news modules.
 */
package com.mb.cargomatch.biz.search.cityguide.model

import com.mb.lib.network.response.BaseResponse

class CityRaidersTopInfoResponse : BaseResponse() {
    /**
     * 页面名称
     */
    var topCityName: String? = null

    /**
     *当前底部顶部弹窗显示时间
     */
    var showTime = 5

    /**
     * 当前底部顶部弹窗刷新时间
     */
    var refreshTime = 0

    /**
     * 位置城市区域ID
     */
    var locationCityId = 0

    /**
     * 选中城市区域
     */
    var cityId = 0

    /**
     * 货源ID
     */
    var cargoId = "0"

    /**
     * 背景图片地址
     */
    var backgroundImg: String? = null

    /**
     * 热门货源数量模块
     */
    var cargoInfo: CargoInfo? = null

    /**
     * 当前地图简介
     */
    var cityIntroduction: CityIntroduction? = null

    /**
     * 热点资讯
     */
    var cityNews: CityNews? = null

}
