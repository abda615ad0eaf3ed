/*
 * Holds two int lists, where startList may be null but endList never is.
 */
package com.lorvonix.biz.biz_coldtruck.model

data class CCTabParams(
    val startList: List<Int>?,
    val endList: List<Int>
)
