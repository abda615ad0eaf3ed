package com.mb.cargomatch.biz.search.unionmessage.pushlist

// A recommended cargo that the push list asks the server to show after the pushed ones.
class UnionMessageExtraCargoEntity(var cargoId: Long)
