/*
 * A list row that can be parsed from JSON and holds two optional lines of text; every block-title
 * setter does nothing, and every getter returns null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class ColdCaptainEmptyBean : ListElement, IGsonBean {

    var firstLineText: String? = null
    var secondLineText: String? = null

    /**
     * Type 89 differs from the header bean's 88 and the cargo empty bean's 101 in this package.
     */
    override fun getType(): Int {
        return 89
    }

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitle(): String? {
        return null
    }

    override fun setBlockTitleIndex(index: Int) {
    }

    override fun getBlockTitleIndex(): Int {
        return 0
    }

    override fun getComposed(): Any? {
        return null
    }

}
