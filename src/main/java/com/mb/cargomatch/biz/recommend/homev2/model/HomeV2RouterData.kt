package com.mb.cargomatch.biz.recommend.homev2.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// A popup floor of the listen page that opens jumpUrl.
class HomeV2RouterData : ListElement {
    var jumpUrl: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 144
}
