package com.mb.cargomatch.biz.recommend.recommendpage.model

/**
 * An icon and a title with a badge. type is a ReclaimHeaderViewDataType and names the entry;
 * number is the badge's count.
 */
class ReclaimHeaderViewNormalDataBean : ReclaimHeaderViewDataBean() {
    var type: Int = 0
    var icon: String? = null
    var title: String? = null
    var number: Int? = null
    var jumpUrl: String? = null
}
