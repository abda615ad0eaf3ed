package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper

/**
 * The broadcast part of the intelligence config: how the scroll bar asks for cargoes and whether
 * the broadcast switch follows the scene.
 */
class BroadCastConfig {
    var scrollBarConfig: ScrollBarConfig? = null
    var broadcastSwitchSceneFlag: Boolean? = null
    // Which broadcast version the page runs (1, 6, ...).
    var broadcastVersion: Int = 0

    class ScrollBarConfig {
        // 1 asks again for the whole bar instead of updating single cargoes.
        var scrollBarQuery: Int = 0
        // Seconds between two queries and how long a cargo stays shown.
        var intervalTime: Int = 0
        var exposureTime: Int = 0
        // 1 lets pushes received inside the app update the bar.
        var innerPushFlag: Int = 0
    }

    companion object {
        // Read from the intelligence config on every access.
        val broadCastConfig: BroadCastConfig?
            get() = IntelligenceConfigHelper.getConfig()?.broadCastConfig
    }
}
