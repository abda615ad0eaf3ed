/*
 * Saves the shortcut filter codes picked for one route as JSON under a single storage key. Each
 * save overwrites the previous route, so only the last one is kept.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.text.TextUtils

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.util.JsonUtils

object SelectedShortcutFilterStore {

    private const val KEY = "SELECTED_SHORTCUT_FILTER_LIST"

    fun saveSelectedShortcutFilters(src: String?, dst: String?, filters: List<String>) {
        // A null src or dst becomes the text "null" in the route, for example "null-B".
        val route = "$src-$dst"
        val shortcutFilters = SelectedShortcutFilters(route, filters)
        CMModuleHelper.getStorage().put(KEY, JsonUtils.toJson(shortcutFilters))
    }

    fun getSelectedShortcutFilters(src: String, dst: String): List<String>? {
        val route = "$src-$dst"
        val json = CMModuleHelper.getStorage().get(KEY, String::class.java)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val shortcutFilters = JsonUtils.fromJson(json, SelectedShortcutFilters::class.java)
        // If the saved route is "A-B", a read for "A-C" returns null.
        return if (shortcutFilters.route == route) shortcutFilters.filters else null
    }

    class SelectedShortcutFilters(
        var route: String,
        var filters: List<String>? = null
    )
}
