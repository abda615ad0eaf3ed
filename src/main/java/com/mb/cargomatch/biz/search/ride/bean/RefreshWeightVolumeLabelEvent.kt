package com.mb.cargomatch.biz.search.ride.bean

// The weight or volume input changed, so the ride filter relabels it.
class RefreshWeightVolumeLabelEvent
