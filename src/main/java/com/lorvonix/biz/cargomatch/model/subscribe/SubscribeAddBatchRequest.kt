/*
 * Wraps a non-null list of route infos sent together as one batch.
 */
package com.lorvonix.biz.cargomatch.model.subscribe

data class SubscribeAddBatchRequest(
        var routes: List<SubscribeRouteInfo>
)
