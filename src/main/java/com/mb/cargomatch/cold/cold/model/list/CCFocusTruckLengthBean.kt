/*
 * A Gson-mapped list row holding one content string and reported as view type 202; like the beans
 * beside it, it ignores block titles and returns null and index 0.
 */
package com.mb.cargomatch.cold.cold.model.list

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class CCFocusTruckLengthBean : ListElement, IGsonBean {
    var content: String? = null
    override fun getComposed(): Any? = null

    override fun getType(): Int {
        return 202
    }

    override fun getBlockTitle(): String? {
        return null
    }

    override fun setBlockTitle(blockTitle: String) {

    }

    override fun getBlockTitleIndex(): Int {
        return 0
    }

    override fun setBlockTitleIndex(index: Int) {

    }
}
