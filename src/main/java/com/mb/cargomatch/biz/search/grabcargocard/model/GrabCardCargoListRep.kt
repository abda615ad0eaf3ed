/*
 * Response wrapper pairing a GrabCardLandingPageV payload with result code, error message, request
 * id.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

public data class GrabCardCargoListRep(
        var result: Int,
        var errorMsg: String,
        var requestId: String,
        var data: GrabCardLandingPageV
) {
}
