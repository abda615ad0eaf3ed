package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class AllNewFilterEmptyBean : ListElement,IGsonBean {
    /**
     * Setters discard every value; the getters always return null and 0.
     */
    override var blockTitle: String?
        get() = null
        set(value) {}

    override var blockTitleIndex: Int
        get() = 0
        set(value) {}

    /**
     * The element type is fixed at 91.
     */
    override val type: Int
        get() = 91

    var title: String? = null
    var content: String? = null
    var cancelScreen: String? = null
    val composed: Any?
        get() = null
    var trackInfo: String? = null


}
