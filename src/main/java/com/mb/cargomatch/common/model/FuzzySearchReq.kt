package com.mb.cargomatch.common.model

// Searches places by the text typed so far; componentType is the kind of picker asking.
class FuzzySearchReq(var keyword: String?, var componentType: Int)
