/*
 * Carries one pushed cargo item keyed by a non-null cargoId; every other field, including the
 * button list, may be null, so callers must check each before use.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

data class CCIntentPushData(
    val cargoId: Long,
    val title: String?,
    val start: String?,
    val end: String?,
    val loadTimeDesc: String?,
    val truckLength: String?,
    val truckType: String?,
    val freightType: String?,
    val freightDesc: String?,
    val updateTime: String?,
    val weight: String?,
    val capacity: String?,
    val distance: String?,
    val trackInfo: String?,  // 跟踪
    val prec: String?,
    val buttons: List<CCIntentPushButton>?
)
