/*
 * Immutable recommendation data; interval defaults to 10000 when not passed.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class Recommend(
    val icon: String?,
    val interval: Long? = 10000,
    val subIcon: String?,
    val unReadCount: Int?,
    val uuid: String?
)
