package com.mb.cargomatch.biz.recommend.recommendpage.model

/** The older assistant entry: a title, a button text and the page it opens. */
class ReclaimHeaderViewOldHelperDataBean : ReclaimHeaderViewDataBean() {
    var contentList: List<String>? = null
    var url: String? = null
}
