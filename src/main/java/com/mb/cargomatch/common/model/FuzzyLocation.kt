package com.mb.cargomatch.common.model

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place

/**
 * A place that matches the typed text: the place itself and the names to show, with the
 * matching part.
 */
class FuzzyLocation {
    var locationData: Place? = null
    var locationView: LocationView? = null

    class LocationView {
        var cityDeepName: String? = null
        var matchCityName: String? = null
        var completeCityName: String? = null
    }
}
