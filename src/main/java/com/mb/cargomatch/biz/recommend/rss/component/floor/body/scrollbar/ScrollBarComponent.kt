/*
 * Defines the scroll-bar broadcast component with fixed type code 132; its data carries an
 * optional BroadcastData that ScrollBarComponentHolder forwards to the broadcast card in setData.
 */
package com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.lib.network.response.IGsonBean
import java.io.Serializable

class ScrollBarComponent(type: String, data: ScrollBarComponent.ScrollBarComponentData) :
    RssComponent<ScrollBarComponent.ScrollBarComponentData>(type, data) {

    override fun getType(): Int {
        return 132
    }

    class ScrollBarComponentData(
        keepOriginData: Boolean,
        val broadcastData: BroadcastData?
    ) : RssComponent.TJRSSComponentData(keepOriginData)

    /**
     * voiceCloseText is read-only from Kotlin, unlike title and titleIcon.
     */
    class BroadcastData : IGsonBean, Serializable {
        var title: String? = null
        var titleIcon: String? = null
        val voiceCloseText: String? = null
    }
}
