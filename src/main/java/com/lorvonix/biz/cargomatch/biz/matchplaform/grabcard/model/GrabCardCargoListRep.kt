/*
 * Wraps a GrabCardLandingPageV payload with an Int result, error message and request id.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class GrabCardCargoListRep(
        var result: Int,
        var errorMsg: String,
        var requestId: String,
        var data: GrabCardLandingPageV
)
