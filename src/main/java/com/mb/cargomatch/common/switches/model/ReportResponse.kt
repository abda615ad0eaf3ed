package com.mb.cargomatch.common.switches.model

import com.mb.lib.network.response.BaseResponse

/**
 * Answer to a switch report: the switches as the server now holds them and the icons to show.
 */
class ReportResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var broadcastData: BroadcastSwitch? = null
        var renderData: RenderData? = null
        var businessData: RenderData? = null
    }

    class RenderData {
        var voiceIcon: String? = null
        var bigImgIcon: String? = null
        var jumpUrl: String? = null
    }
}
