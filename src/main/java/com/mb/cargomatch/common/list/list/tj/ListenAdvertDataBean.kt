/*
 * Element with no fields. Only its type code 128 tells it apart, and block title setters drop
 * their value.
 */
package com.mb.cargomatch.common.list.list.tj

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 听单广告卡片（标准化数据类型128）
class ListenAdvertDataBean : ListElement {

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 128
}
