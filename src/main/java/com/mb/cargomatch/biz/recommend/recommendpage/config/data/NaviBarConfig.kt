package com.mb.cargomatch.biz.recommend.recommendpage.config.data

import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData

/** The heads of the listen pages, by page name. */
class NaviBarConfig {
    var pageNaviBarMap: Map<String, ReclaimHeaderViewData>? = null

    companion object {
        /** The configured head of that page, or null when the config names none. */
        fun getHeaderData(pageName: String?): ReclaimHeaderViewData? =
            IntelligenceConfigHelper.getConfig()?.naviBarConfig?.pageNaviBarMap?.get(pageName)
    }
}
