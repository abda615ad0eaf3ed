package com.mb.cargomatch.common.ui.filter.selector.shortcut

/**
 * 选择回调监听
 *
 */
interface OnShortcutFilterSelectListener {
    /**
     * 收到快捷筛选选择回调
     */
    fun onSelected(selects: List<SelectedShortcutData>)
}
