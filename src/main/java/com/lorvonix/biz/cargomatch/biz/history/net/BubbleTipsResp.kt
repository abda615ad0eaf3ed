/*
 * Response model for a bubble tip. It holds whether the warm tip is enabled, its content in
 * TipsObject, a list of cargo ids and a time interval, each defaulting to null, false, empty or
 * zero.
 */
package com.lorvonix.biz.cargomatch.biz.history.net

class BubbleTipsResp {
    class TipsObject {
        /**
         * 货源类型
         */
        var msgType = 0

        /**
         * 决定气泡展示在左边或右边
         */
        var historyIndex: Int = 0
        /**
         * 点击跳转后的链接
         */
        var url: String = ""
        /**
         * 气泡展示文案
         */
        var text: String = ""
        /**
         * 气泡图标
         */
        var icon: String = ""
    }

    /**
     * 气泡内容
     */
    var tipContext: TipsObject? = null
    /**
     * 是否展示暖心提示
     */
    var enable: Boolean = false

    /**
     * Cargo ids are held as Double values, so convert them before comparing with integer ids.
     */
    var cargoIds: List<Double>? = null

    var timeInterval: Double = 0.0
}
