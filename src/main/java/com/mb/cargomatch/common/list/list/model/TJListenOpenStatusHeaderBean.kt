/*
 * Element with no data of its own. It carries only type code 124, and it keeps no block title or
 * index whatever is set.
 */
package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 听单开启状态头部（标准化数据类型124）
class TJListenOpenStatusHeaderBean : ListElement {

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 124
}
