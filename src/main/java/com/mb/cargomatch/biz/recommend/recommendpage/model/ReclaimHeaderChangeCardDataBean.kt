package com.mb.cargomatch.biz.recommend.recommendpage.model

/** The entry that switches between big and small cards: one icon and name for each style. */
class ReclaimHeaderChangeCardDataBean : ReclaimHeaderViewDataBean() {
    var bigCardIcon: String? = null
    var bigCardButtonName: String? = null
    var smallCardIcon: String? = null
    var smallCardButtonName: String? = null
}
