/*
 * List row of type 130 that starts closed with optFlag 0, so a fresh bean defers to the remembered
 * state.
 */
package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// 听单已看完头部：status 为展开或收起，optFlag 为0时由客户端记住的展开状态决定
class ListenCoverFinishedHeaderDataBean : ListElement {
    var status: Int = STATUS_CLOSE
    var optFlag: Int = 0
    /**
     * Cover height, zero until set.
     */
    var coverHeight: Int = 0

    companion object {
        const val STATUS_CLOSE = 0
        const val STATUS_OPEN = 1
    }

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 130
}
