/*
 * Request model with a single nullable scene string that stays null until a caller sets it.
 */
package com.lorvonix.biz.cargomatch.biz.backtrack.model

class BackTrackingDelRequest {
    var scene: String? = null
}
