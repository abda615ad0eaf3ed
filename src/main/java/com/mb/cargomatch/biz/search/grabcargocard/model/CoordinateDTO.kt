/*
 * Mutable latitude and longitude pair; data class equality compares both values.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

public data class CoordinateDTO(var latitude: Double, var longitude: Double) {
}
