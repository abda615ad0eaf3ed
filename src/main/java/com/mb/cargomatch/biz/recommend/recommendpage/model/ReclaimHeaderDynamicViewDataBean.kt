package com.mb.cargomatch.biz.recommend.recommendpage.model

/**
 * A rolling count. With action 1 the count rolls from beforeSize to showSize; elementId names the
 * tap event and jumpUrl is opened on a tap.
 */
class ReclaimHeaderDynamicViewDataBean : ReclaimHeaderViewDataBean() {
    var showSize: Int = 0
    var beforeSize: Int? = null
    var action: Int = 0
    var icon: String? = null
    var elementId: String? = null
    var jumpUrl: String? = null
}
