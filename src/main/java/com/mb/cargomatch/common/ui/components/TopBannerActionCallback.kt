package com.mb.cargomatch.common.ui.components

/**
 * 顶部横幅上的操作回传给页面；actionCode 1001 为撤销（恢复原线路）
 */
interface TopBannerActionCallback {
    fun onAction(actionCode: Int)
}
