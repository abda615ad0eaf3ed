package com.mb.cargomatch.biz.search.unionmessage.pushlist

// The recommended cargoes that the next push list shows after the pushed ones.
object UnionMessageExtraCargoCache {
    var cargoes: List<UnionMessageExtraCargoEntity> = emptyList()
}
