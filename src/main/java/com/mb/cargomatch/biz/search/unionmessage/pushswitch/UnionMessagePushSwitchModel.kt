package com.mb.cargomatch.biz.search.unionmessage.pushswitch

import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.switches.model.ReportResponse
import com.mb.cargomatch.common.switches.model.ReportSceneName

/**
 * The broadcast switches behind the message page: on when every kind of cargo is announced.
 * Source tells where the driver asked to switch them on.
 */
object UnionMessagePushSwitchModel {

    enum class Source {
        Empty,
        Top
    }

    fun isPushSwitchOn(): Boolean {
        val switches = SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches ?: return false
        return switches.recommend == 1 && switches.subscribe == 1
    }

    fun openPushSwitch(source: Source, callback: BroadcastReportDataCallback<ReportResponse>?) {
        val switches = BroadcastSwitch.BroadcastTypeSwitchs()
        switches.recommend = 1
        switches.subscribe = 1
        SwitchHelper.report(ReportSceneName.HOMEPAGE_BROADCAST_SWITCH_OPEN.name, switches, null,
            mapOf("source" to source.ordinal), callback)
    }
}
