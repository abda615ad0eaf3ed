package com.mb.cargomatch.biz.search.subscribe.impl.event

// The short-distance push was switched on or off for the city and place of the user.
class PushShortSwitchEvent(
    var isChecked: Boolean,
    var autoSet: Boolean,
    var cityId: Int,
    var lat: Double,
    var lng: Double
)
