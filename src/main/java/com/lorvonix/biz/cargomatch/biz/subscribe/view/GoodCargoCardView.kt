/*
 * Supplies at most one precise-cargo entrance item for the subscribe list. It is built from a
 * stored priority channel card and the newPreciseGood field of the latest SubscribeLineResp.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.AccurateEntranceChannelBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

class GoodCargoCardView : ICardView {

    private var priorGrabCardItem: PriorGrabCardItem? = null

    private var subscribeResult: SubscribeModel.SubscribeLineResp? = null

    override fun init() {
    }

    override fun updateData(data: Any?) {
        AppMethodBeat.i(239765)
        // The stored card is read under PRIORITY_CHANNEL_KEY only while none is cached, so later
        // updates reuse it until reset clears it.
        if (priorGrabCardItem == null) {
            priorGrabCardItem = CMModuleHelper.getStorage()
                .get("PRIORITY_CHANNEL_KEY", PriorGrabCardItem::class.java)
        }
        if (data is SubscribeModel.SubscribeLineResp) {
            // Other data types leave the previous response in place.
            subscribeResult = data
        }
        AppMethodBeat.o(239765)
    }

    override fun getListElements(): List<ListElement>? {
        AppMethodBeat.i(239766)
        var list: List<ListElement>? = null
        // Both parts must be present; if either is missing, the method returns null.
        if (priorGrabCardItem != null && subscribeResult?.newPreciseGood != null) {
            list = listOf(
                AccurateEntranceChannelBean(
                    priorGrabCardItem,
                    subscribeResult?.newPreciseGood
                )
            )
        }
        AppMethodBeat.o(239766)
        return list
    }

    override fun reset() {
        priorGrabCardItem = null
        subscribeResult = null
    }

    override fun deInit() {
    }

}
