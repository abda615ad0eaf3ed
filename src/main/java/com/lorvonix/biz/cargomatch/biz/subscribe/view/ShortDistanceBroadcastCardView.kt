/*
 * Keeps the latest short-distance broadcast response and wraps it in a one-item list, or yields
 * null when none is held.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoNewBroadcastShortBean
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

class ShortDistanceBroadcastCardView : ICardView {
    private var cargoNewBroadcastShortResponse: CargoNewBoradcastShortResponse? = null
    override fun init() {
    }

    override fun updateData(data: Any?) {
        // Any other data type is ignored, leaving the stored response as it was.
        if (data is CargoNewBoradcastShortResponse) {
            cargoNewBroadcastShortResponse = data
        }
    }

    override fun getListElements(): List<ListElement>? {
        AppMethodBeat.i(239768)
        var list: List<ListElement>? = null
        cargoNewBroadcastShortResponse?.let { item ->
            list = listOf(RecommendCargoNewBroadcastShortBean(item))
        }
        AppMethodBeat.o(239768)
        return list
    }

    override fun reset() {
        // After reset, getListElements returns null until a new response arrives.
        cargoNewBroadcastShortResponse = null
    }

    override fun deInit() {
    }

}
