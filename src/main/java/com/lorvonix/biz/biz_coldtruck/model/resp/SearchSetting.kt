/*
 * Immutable search entry holding nullable icon, text, link and guide text.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class SearchSetting(
    val icon: String?,
    val text: String?,
    val href: String?,
    val guideText: String?,
)
