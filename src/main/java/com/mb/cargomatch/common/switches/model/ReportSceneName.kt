package com.mb.cargomatch.common.switches.model

// The scene of a switch report; the server gets the constant's name.
enum class ReportSceneName {
    HOMEPAGE_BROADCAST_SWITCH_OPEN,
    HOMEPAGE_BROADCAST_SWITCH_CLOSE,
    RECOMMEND_BROADCAST_SWITCH,
    VOICE_SWITCH_OPEN
}
