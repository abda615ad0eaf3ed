package com.mb.cargomatch.common.model

// Asks the city strategy page to reload its bottom list.
class RefreshCityStrategyBottomEvent
