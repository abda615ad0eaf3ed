/*
 * Holds the page name, the cargo id, and the guide text with its duration in seconds for a bottom
 * notice, all set through the single constructor.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.event

/**
 * desc   : 底部通知
 */
class ShowBottomApexNoticeEvent : InnerEvent {

    var pageName: String
    var cargoId: Long = 0
    var guideText: String
    var guideTimeSeconds: Int

    constructor(pageName: String, cargoId: Long, guideText: String, guideTimeSeconds: Int) {
        this.pageName = pageName
        this.cargoId = cargoId
        this.guideText = guideText
        this.guideTimeSeconds = guideTimeSeconds
    }
}
