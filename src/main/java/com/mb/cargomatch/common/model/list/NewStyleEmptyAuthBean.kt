/*
 * Holds the same card fields plus a tip line, but reports its own type, 138, so it stays apart
 * from the type 115 row. Block-title reads give null and 0, and writes are dropped.
 */
package com.mb.cargomatch.common.model.list

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 货源匹配优化认证卡片
class NewStyleEmptyAuthBean : ListElement {
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var buttonText: String? = null
    var tip: String? = null
    var buttonUrl: String? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 138
}
