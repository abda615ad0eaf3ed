package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// The tip line under the listen page's head: icon, text and where a tap goes.
class PromptHeaderViewData : ListElement {
    var icon: String? = null
    var title: String? = null
    var arrowIcon: String? = null
    var jumpUrl: String? = null
    var elementId: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 151
}
