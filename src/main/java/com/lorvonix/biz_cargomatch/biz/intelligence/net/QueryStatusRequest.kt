package com.lorvonix.biz_cargomatch.biz.intelligence.net

class QueryStatusRequest(action: Int, isHomepage: Boolean) {
    /**
     * 前一个页面的name
     */
    var referPageName: String? = null

    var action: Int = 1

    /**
     * 是否首页
     */
    var isHomepage: Boolean = false

    // The business party of the asking list page
    var accessBusinessParty: String? = null

    /**
     * The arguments always replace these defaults, and referPageName stays null until set.
     */
    init {
        this.action = action
        this.isHomepage = isHomepage
    }

}
