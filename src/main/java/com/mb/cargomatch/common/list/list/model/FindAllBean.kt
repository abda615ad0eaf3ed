package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// The "see all" row at the end of a list; highLightTitle is the part of the title to stress.
class FindAllBean : ListElement {
    var title: String? = null
    var highLightTitle: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 153
}
