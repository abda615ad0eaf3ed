package com.mb.cargomatch.biz.recommend.rss.model

import com.mb.lib.network.response.IGsonBean

/**
 * Asks for the page's floors. partialRefreshComponents names the floors to render again (null for
 * all); action is the RssPresenter.Action's value; inputInfoMap carries the experiments and the
 * broadcast switches.
 */
class RssComponentRenderRequest(
    var partialRefreshComponents: List<String>?,
    var action: Number,
    var notificationEnabled: Boolean,
    var sessionId: String,
    var location: RssLocation,
    var tabSelected: Boolean,
    var inputInfoMap: Map<String, Any?>
) : IGsonBean
