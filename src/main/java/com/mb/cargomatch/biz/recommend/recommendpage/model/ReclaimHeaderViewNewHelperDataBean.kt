package com.mb.cargomatch.biz.recommend.recommendpage.model

/** The cargo assistant entry: its texts, whether they scroll, and the page it opens. */
class ReclaimHeaderViewNewHelperDataBean : ReclaimHeaderViewDataBean() {
    var contentList: List<String>? = null
    var isScroll: Boolean = false
    var url: String? = null
}
