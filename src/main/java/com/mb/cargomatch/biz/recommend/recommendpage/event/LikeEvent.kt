package com.mb.cargomatch.biz.recommend.recommendpage.event

// A cargo was liked, so the like entry of the head refreshes its count.
class LikeEvent
