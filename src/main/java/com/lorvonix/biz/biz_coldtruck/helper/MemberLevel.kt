/*
 * Pairs a level string with an optional MemberDialog; either may be absent.
 */
package com.lorvonix.biz.biz_coldtruck.helper

data class MemberLevel(
    val level: String?,
    val dialog: MemberDialog?
)
