/*
 * Turns the latest new-cargo broadcast response into a single list item. The item is labelled with
 * the push history entrance name from the latest SubscribeLineResp when one is known.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendAccurateCargoBroadcastBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

class NewCargoBroadcastCardView : ICardView {
    private var cargoNewBroadcastResponse: CargoNewBoradcastResponse? = null

    //推送历史入口名称来源
    private var subscribeResult: SubscribeModel.SubscribeLineResp? = null
    override fun init() {
    }

    /**
     * Each data type updates only its own field, so the two may arrive in any order and
     * separately.
     */
    override fun updateData(data: Any?) {
        if (data is CargoNewBoradcastResponse) {
            cargoNewBroadcastResponse = data
        }
        if (data is SubscribeModel.SubscribeLineResp) {
            subscribeResult = data
        }
    }

    override fun getListElements(): List<ListElement>? {
        AppMethodBeat.i(239767)
        // Without a broadcast response nothing is shown, even if a SubscribeLineResp was received.
        if (cargoNewBroadcastResponse == null) {
            AppMethodBeat.o(239767)
            return null
        }

        // Stays null when no SubscribeLineResp or no entrance has arrived; the item is still
        // built.
        var entranceName: String? = null
        if (subscribeResult?.pushHistoryEntrance != null) {
            entranceName = subscribeResult?.pushHistoryEntrance?.name
        }

        val list = listOf(
            RecommendAccurateCargoBroadcastBean(
                cargoNewBroadcastResponse, entranceName
            )
        )
        AppMethodBeat.o(239767)
        return list
    }

    override fun reset() {
        cargoNewBroadcastResponse = null
        subscribeResult = null
    }

    override fun deInit() {
    }

}
