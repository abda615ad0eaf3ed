/*
 * Groups recommendation, cargo list and search setting as mutable properties, each null until
 * assigned.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

/**
 * Being a plain class rather than a data class, instances compare by reference.
 */
class PushOrderCardInfoResp {
    var recommendData: Recommend? = null

    var cargoList: MutableList<PushOrderCargoItem>? = null

    var searchSetting: SearchSetting? = null
}
