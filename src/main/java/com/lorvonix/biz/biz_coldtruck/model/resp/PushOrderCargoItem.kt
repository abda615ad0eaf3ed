/*
 * Describes one pushed cargo card as two nested parts: RenderStyle carries the texts, images,
 * countdown and bottom button to draw, and CargoInfo carries the cargo's identifiers and detail
 * link. Every field is mutable and starts as null, or 0 for the numeric ones, so readers must
 * handle each value being absent.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

class PushOrderCargoItem {

    /**
     * 卡片的展示样式
     */
    var renderStyle: RenderStyle? = null

    class RenderStyle {
        /**
         * 标题
         */
        var topDesc: String? = null

        /**
         * 右上角轮播的图
         */
        var fireIcon: String? = null

        /**
         * 左上角区域的活动位置
         */
        var leftUpImg: String? = null

        /**
         * 城市线路信息
         */
        var cityLineInfo: String? = null

        /**
         * 运价，非一口价的信息
         */
        var freight: String? = null

        /**
         * 时效，短+
         */
        var time: String? = null

        /**
         * 车货距离
         */
        var distance: String? = null

        /**
         * 货源距离信息
         */
        var lineInfo: String? = null

        /**
         * 底部描述
         */
        var desc: String? = null

        /**
         * 倒计时
         */
        var countDownTime: Long = 0

        /**
         * 底部按钮
         */
        var bottomBtn: Bottom? = null
    }

    /**
     * Unlike the other nested classes, Bottom is an immutable data class with value equality.
     */
    data class Bottom(
        /**
         * 文字内容
         */
        val text: String?
    )

    var cargoInfo: CargoInfo? = null

    class CargoInfo {

        var cargoId: Long = 0

        var cargoSource: Int = 0

        /**
         * 货源池类型信息
         */
        var cargoPoolType: String? = null

        /**
         * 货源详情页的跳转链接
         */
        var href: String? = null
    }

}
