package com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe

import com.lorvonix.biz.host.api.cargo.SubscribeLine

/** The subscribed routes whose new cargoes ring, as the RN page reports them. */
class RssRingStatusOfSubscribeLinesData {
    var lines: List<SubscribeLine>? = null
}
