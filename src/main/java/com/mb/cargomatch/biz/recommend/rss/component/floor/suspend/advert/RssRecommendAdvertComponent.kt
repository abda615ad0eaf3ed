package com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.advert

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent

/** Its presence among the floating floors shows the floating advert. */
class RssRecommendAdvertComponent(type: String, data: RssComponent.TJRSSComponentData) :
    RssComponent<RssComponent.TJRSSComponentData>(type, data)
