package com.mb.cargomatch.biz.search.unionmessage.pushlist

// Posted when one pushed cargo is stored, so an open push list can insert it.
class UnionMessagePushCargoEvent(val unionMessagePushCargoEntity: UnionMessagePushCargoEntity)
