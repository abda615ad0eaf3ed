/*
 * Data of a promotion image card: the image to show and the link it opens. Block title setters
 * drop their value, and the getters return null and 0.
 */
package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 推广图片卡片（标准化数据类型111）
class SpreadCardImageRsp : ListElement {
    var imageUrl: String? = null
    var jumpUrl: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 111
}
