/*
 * Holds one mutable CoordinateDTO location, which must be supplied because it has no default.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class GrabCardLandingPageReq(var location: CoordinateDTO)
