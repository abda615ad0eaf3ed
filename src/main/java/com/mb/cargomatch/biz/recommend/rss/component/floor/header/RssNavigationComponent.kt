package com.mb.cargomatch.biz.recommend.rss.component.floor.header

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData

/** The page's head: a title between a left and a right row of entries. */
class RssNavigationComponent(type: String, data: RssNavigationComponent.NavigationComponentData) :
    RssComponent<RssNavigationComponent.NavigationComponentData>(type, data) {

    class NavigationComponentData(keepOriginData: Boolean) : RssComponent.TJRSSComponentData(keepOriginData) {
        var title: String? = null
        var leftArea: MutableList<ReclaimHeaderViewData.AreaItem>? = null
        var rightArea: MutableList<ReclaimHeaderViewData.AreaItem>? = null
    }
}
