/*
 * Pairs latitude and longitude as mutable Doubles, with no range check applied.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class CoordinateDTO(var latitude: Double, var longitude: Double)
