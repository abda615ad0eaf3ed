package com.mb.cargomatch.common.model

// The recommend tab lost the selection.
class RecommendTabUnselectedEvent
