/*
 * Saves one route's shortcut-filter codes as JSON under a single storage key, so reopening the
 * same route restores them. Each save replaces what was stored before. Only the most recently
 * saved route survives, and a read for any other route returns null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

import android.text.TextUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.util.JsonUtils

object SelectedShortcutFilterStore {
    private const val KEY = "SELECTED_SHORTCUT_FILTER_LIST"

    fun saveSelectedShortcutFilters(src: String?, dst: String?, filters: List<String>) {
        // A null src or dst becomes the text "null" in this template, so a route key is still
        // produced.
        val sourceTarget = "$src-$dst"
        CMModuleHelper.getStorage().put(KEY, JsonUtils.toJson(SelectedShortcutFilters(sourceTarget, filters))
        )
    }

    fun getSelectedShortcutFilters(src: String, dst: String): List<String>? {
        val sourceTarget = "$src-$dst"
        val json = CMModuleHelper.getStorage()[KEY, String::class.java]
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val selectedRouteShortcutFiltersData =
            JsonUtils.fromJson(json, SelectedShortcutFilters::class.java)
        return if (selectedRouteShortcutFiltersData.route == sourceTarget) {
            //相同路由重新进入列表，回显之前的选择
            selectedRouteShortcutFiltersData.filters
        } else null
    }

    class SelectedShortcutFilters(var route: String, var filters: List<String>? = null)
}
