package com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent

/** The subscribe floor: the driver's subscribed routes; also shown while nothing else came. */
class RssSubscribeComponent(type: String, data: RssComponent.TJRSSComponentData) :
    RssComponent<RssComponent.TJRSSComponentData>(type, data) {

    override fun getType(): Int = 133
}
