package com.mb.cargomatch.biz.search.subscribe.impl.model

import com.mb.lib.network.response.IGsonBean

/** One subscribed route of a batch request (restoring or cancelling several routes at once). */
class SubscribeGroupRequest : IGsonBean
