/*
 * A list row of view type 101, parsed from JSON, holding an optional title, tips and button text;
 * block-title setters do nothing and getters return null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class ColdCargoListEmptyBean : ListElement, IGsonBean {

    var title: String? = null
    var tips: String? = null
    var btnText: String? = null

    override fun getType(): Int {
        return 101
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

    /**
     * Returns null, so this row exposes no composed object.
     */
    override fun getComposed(): Any? {
        return null
    }

}
