package com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.cargomatch.common.list.list.model.MBCargoBaseStandardResponse
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.lib.network.response.IGsonBean
import java.io.Serializable

/** The two recommended cargoes floor, with its broadcast bar. */
class RssTwoCargoComponent(type: String, data: RssTwoCargoComponent.TwoCargoComponentData) :
    RssComponent<RssTwoCargoComponent.TwoCargoComponentData>(type, data) {

    override fun getType(): Int = 134

    class TwoCargoComponentData(
        keepOriginData: Boolean,
        val broadcastData: BroadcastData?,
        val cargoData: MBCargoBaseStandardResponse?
    ) : RssComponent.TJRSSComponentData(keepOriginData)

    class BroadcastData : IGsonBean, Serializable {
        var title: String? = null
        var titleIcon: String? = null
        var voiceCloseText: String? = null
        var broadcastTypeSwitches: BroadcastSwitch.BroadcastTypeSwitchs? = null
    }
}
