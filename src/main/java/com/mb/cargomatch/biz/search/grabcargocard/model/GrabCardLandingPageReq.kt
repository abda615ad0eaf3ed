/*
 * Request whose only field is a non-null CoordinateDTO location.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

public data class GrabCardLandingPageReq(
        var location: CoordinateDTO
) {
}
