/*
 * Pairs a filter group with a display name and its value.
 */
package com.mb.cargomatch.cold.cold.model.list

data class CCCrossFilterItem(
        val type: FilterType,
        val name: String,
        val value: String
)
