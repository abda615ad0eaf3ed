/*
 * Gson model of the floor render answer. Floors come grouped by area: the header's navigation, the
 * body, the suspended floors and the popups. The ext part carries the broadcast switch and the raw
 * gray config.
 */
package com.mb.cargomatch.biz.recommend.rss.model

import com.google.gson.JsonElement
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.cargomatch.common.switches.model.BroadcastSwitch

/** The page's floors by area, and the switches and gray config that come with them. */
class RssComponentRenderResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var header: Header? = null
        /**
         * Entries may be null as well as the list itself, so readers must skip null floors.
         */
        var body: List<RssComponent<*>?>? = null
        var suspend: List<RssComponent<*>?>? = null
        var popup: List<RssComponent<*>?>? = null
        var ext: Ext? = null
    }

    class Header {
        var navigation: RssComponent<*>? = null
    }

    class Ext {
        var broadcastSwitch: BroadcastSwitch? = null
        /**
         * Kept as a raw JsonElement, so its shape is decided by whoever reads it.
         */
        var commonGray: JsonElement? = null
    }
}
