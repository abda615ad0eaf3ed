package com.mb.cargomatch.biz.recommend.rss.component.floor.popup

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent

/** A popup asking the driver to report where he wants to go; jumpUrl opens the report page. */
class RssReportIntentionComponent(type: String, data: RssReportIntentionComponent.ReportIntentionComponentData) :
    RssComponent<RssReportIntentionComponent.ReportIntentionComponentData>(type, data) {

    class ReportIntentionComponentData(keepOriginData: Boolean) : RssComponent.TJRSSComponentData(keepOriginData) {
        var jumpUrl: String? = null
    }
}
