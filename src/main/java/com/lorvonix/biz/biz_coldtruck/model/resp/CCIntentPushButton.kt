/*
 * Describes one button by id, title and href, all nullable.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class CCIntentPushButton(
    val id: String?,
    val title: String?,
    val href: String?
)
