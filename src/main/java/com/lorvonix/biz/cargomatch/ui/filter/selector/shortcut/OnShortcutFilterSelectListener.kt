/*
 * Callback that receives the list of shortcut filters the user picked.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

interface OnShortcutFilterSelectListener {
    fun onSelected(selects: List<SelectedShortcutData>)
}
