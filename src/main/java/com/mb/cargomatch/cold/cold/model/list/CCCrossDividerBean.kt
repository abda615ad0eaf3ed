/*
 * A Gson-mapped list row that carries only an icon and reports view type 201 to the shared list;
 * its block-title getters return null and 0, and its setters discard their input.
 */
package com.mb.cargomatch.cold.cold.model.list

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class CCCrossDividerBean : ListElement, IGsonBean {
    var icon: String? = null
    override fun getComposed(): Any? = null

    override fun getType(): Int {
        return 201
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
