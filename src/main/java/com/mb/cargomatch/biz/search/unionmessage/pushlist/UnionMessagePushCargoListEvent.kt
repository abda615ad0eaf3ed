package com.mb.cargomatch.biz.search.unionmessage.pushlist

// Posted when several pushed cargoes are stored at once.
class UnionMessagePushCargoListEvent(val list: List<UnionMessagePushCargoEntity>)
