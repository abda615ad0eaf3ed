package com.mb.cargomatch.biz.search.subscribe.impl.event

// An event that a list fragment hands to the page around it.
interface InnerEvent
