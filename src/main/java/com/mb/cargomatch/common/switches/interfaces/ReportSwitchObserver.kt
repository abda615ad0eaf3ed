package com.mb.cargomatch.common.switches.interfaces

import com.mb.cargomatch.common.switches.model.BroadcastSwitch

// Told about every new set of broadcast switches that SwitchHelper saves.
interface ReportSwitchObserver {
    fun update(message: BroadcastSwitch?)
}
