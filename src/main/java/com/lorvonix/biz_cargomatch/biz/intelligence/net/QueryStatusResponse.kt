/*
 * Holds the tab status reply: an optional advert floor, an optional assistant model with its link,
 * icon, text lines and scroll and jump flags, and a grid entry list.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.mb.cargomatch.common.list.list.tj.GridEntryData

class QueryStatusResponse {

    var advertFloor: AdvertFloor? = null
    var assistantModel: AssistantModel? = null
    var bizEntryList: List<GridEntryData>? = null

    class AssistantModel {
        /**
         * 默认1
         */
        var status: Int = 1
        var url: String? = null
        var icon: String? = null
        var contentList: List<String>? = null
        var isScroll = false
        var autoJump = false
    }

    class AdvertFloor {
        /**
         * Stays 0 when the reply carries no id.
         */
        var floorResourceId: Long = 0L
    }

}
