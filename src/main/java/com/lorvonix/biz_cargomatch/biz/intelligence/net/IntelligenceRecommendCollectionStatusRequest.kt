/*
 * Request body naming one cargo by ID with optional extension text. Init copies both constructor
 * arguments into the same-named fields.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceRecommendCollectionStatusRequest(
    cargoId: Long, extendInfo: String?
) {
    /**
     * 订单ID
     *
     */
    var cargoId: Long = 0

    /**
     *  扩展参数
     *
     */
    var extendInfo: String? = null

    init {
        this.cargoId = cargoId
        this.extendInfo = extendInfo
    }
}
