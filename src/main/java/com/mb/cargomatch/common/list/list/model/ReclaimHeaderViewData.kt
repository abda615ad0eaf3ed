package com.mb.cargomatch.common.list.list.model

import com.google.gson.JsonElement
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/**
 * The head of the recommend pages: a title between a left and a right row of items. Each item's
 * type is a ReclaimHeaderViewModelType; its data is read as the bean of that style.
 */
class ReclaimHeaderViewData : ListElement {
    var title: String? = null
    var leftArea: MutableList<AreaItem>? = null
    var rightArea: MutableList<AreaItem>? = null

    class AreaItem {
        var type: Int = 0
        var data: JsonElement? = null
    }

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 123
}
