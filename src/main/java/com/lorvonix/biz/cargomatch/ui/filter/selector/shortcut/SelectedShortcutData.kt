/*
 * One picked shortcut filter, holding its name, code and upper code.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

data class SelectedShortcutData(var name: String, var code: String, var upperCode: String)
