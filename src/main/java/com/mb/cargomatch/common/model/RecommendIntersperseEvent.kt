package com.mb.cargomatch.common.model

import com.google.gson.JsonElement
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// Similar cargoes to insert after a clicked card of the recommend list.
class RecommendIntersperseEvent(val listElements: List<ListElement>?, val jsonInfo: JsonElement?)
