/*
 * Pairs a required cargoId with an optional sessionId.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class PushData(
    val cargoId: Long,
    val sessionId: String?
)
