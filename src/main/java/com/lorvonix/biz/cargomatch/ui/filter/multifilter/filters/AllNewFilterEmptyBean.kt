/*
 * A list element with no block title and the fixed type 91 that carries title, content,
 * cancelScreen and trackInfo strings; the block title setters discard their input and getComposed
 * always returns null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class AllNewFilterEmptyBean : ListElement,IGsonBean {
    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {}

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {}

    override fun getType(): Int = 91

    var title: String? = null
    var content: String? = null
    var cancelScreen: String? = null
    override fun getComposed(): Any? = null
    var trackInfo: String? = null


}
