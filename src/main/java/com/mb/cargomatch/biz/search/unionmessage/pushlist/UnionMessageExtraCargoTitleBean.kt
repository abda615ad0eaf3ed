package com.mb.cargomatch.biz.search.unionmessage.pushlist

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/** The title above the recommended cargoes that follow the pushed ones. */
class UnionMessageExtraCargoTitleBean : ListElement {
    var title: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 122
}
