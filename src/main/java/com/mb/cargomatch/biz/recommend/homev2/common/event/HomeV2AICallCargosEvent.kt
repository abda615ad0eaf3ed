package com.mb.cargomatch.biz.recommend.homev2.common.event

// The AI call found cargoes; the push lists refresh.
class HomeV2AICallCargosEvent
