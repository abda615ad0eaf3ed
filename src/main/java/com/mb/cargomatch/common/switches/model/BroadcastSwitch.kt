package com.mb.cargomatch.common.switches.model

/**
 * The user's broadcast switches: which kinds of cargo are announced and how (1 on, 0 off).
 */
class BroadcastSwitch {
    var broadcastTypeSwitches: BroadcastTypeSwitchs? = null
    var broadcastProperty: BroadcastProperty? = null
    var allSwitch: Int? = null

    class BroadcastTypeSwitchs {
        var recommend: Int? = null
        var listen: Int? = null
        var subscribe: Int? = null
        var mbChoice: Int? = null
    }

    class BroadcastProperty {
        var pushBannerSwitch: Int? = null
        var voiceSwitch: Int? = null
        var voiceType: Int? = null
        var floatingWindowSwitch: Int? = null
    }
}
