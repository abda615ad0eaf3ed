/*
 * Holds a dialog's type, icon and href, each possibly null.
 */
package com.lorvonix.biz.biz_coldtruck.helper

data class MemberDialog(
    val type: Int?,
    val icon: String?,
    val href: String?
)
