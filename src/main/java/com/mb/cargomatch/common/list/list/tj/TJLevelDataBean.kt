/*
 * Element with no data of its own, carrying type code 126. Block title and index setters keep
 * nothing.
 */
package com.mb.cargomatch.common.list.list.tj

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 听单等级卡片（标准化数据类型126）
class TJLevelDataBean : ListElement {

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 126
}
