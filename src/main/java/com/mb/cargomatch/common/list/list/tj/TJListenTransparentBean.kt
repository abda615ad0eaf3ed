/*
 * Placeholder element with two counts. Both start at 0 until the list sets them. It keeps no block
 * title and reports type 137.
 */
package com.mb.cargomatch.common.list.list.tj

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 听单列表折叠后顶部的透明占位：高度取自折叠头部，并记下其下推荐货源数
class TJListenTransparentBean : ListElement {
    var originHeight: Int = 0
    var recommendCargoNum: Int = 0

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 137
}
