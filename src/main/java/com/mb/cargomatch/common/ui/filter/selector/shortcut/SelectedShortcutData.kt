package com.mb.cargomatch.common.ui.filter.selector.shortcut

/**
 * 选择之后的结果
 */
data class SelectedShortcutData(var name: String, var code: String, var upperCode: String)
