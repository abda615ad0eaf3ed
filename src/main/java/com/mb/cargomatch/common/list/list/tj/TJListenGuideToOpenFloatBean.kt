/*
 * Element with no fields that carries only type code 141. Block title and index setters drop what
 * they are given.
 */
package com.mb.cargomatch.common.list.list.tj

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 引导开启悬浮窗卡片（标准化数据类型141）
class TJListenGuideToOpenFloatBean : ListElement {

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 141
}
