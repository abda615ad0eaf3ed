package com.mb.cargomatch.biz.recommend.recommendpage.event

// The user came back from the fleet list.
class FleetListBackEvent
