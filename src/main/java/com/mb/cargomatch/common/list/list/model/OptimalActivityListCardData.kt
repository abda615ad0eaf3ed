/*
 * Data of the optimal-activity card, filled from JSON: an image, a title and the link a tap opens.
 * No block title is kept.
 */
package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 优选活动列表卡片（标准化数据类型148）
class OptimalActivityListCardData : ListElement {
    var title: String? = null
    var imageUrl: String? = null
    var jumpUrl: String? = null

    /**
     * The block title is never stored: the setters drop their value, and the getters return null
     * and 0.
     */
    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 148
}
