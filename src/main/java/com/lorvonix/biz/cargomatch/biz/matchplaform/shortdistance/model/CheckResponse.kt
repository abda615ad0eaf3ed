/*
 * Check outcome; every field except type has a default, so callers must always pass type.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model

data class CheckResponse(
    var success: Boolean? = false,
    var passStatus: Int? = 0,
    var msgToShow: String? = "",
    var needJump: Boolean? = false,
    var linkUrl: String? = "",
    var type: Int?
)
