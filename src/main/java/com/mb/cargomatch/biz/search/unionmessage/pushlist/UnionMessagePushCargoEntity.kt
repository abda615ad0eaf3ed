package com.mb.cargomatch.biz.search.unionmessage.pushlist

/**
 * A pushed cargo kept for the union message list. pushType is the kind of push ("subscribe",
 * "recommend", "notification"); a cargo at the top of the list has topStatus set.
 */
class UnionMessagePushCargoEntity(
    var cargoId: Long,
    var pushId: String?,
    var pushType: String,
    var pushScene: String?,
    var pushTime: Long
) {
    var topStatus: Boolean = false

    fun isRecommend(): Boolean = pushType == "recommend"

    fun isSubscribe(): Boolean = pushType == "subscribe"

    fun isNotification(): Boolean = pushType == "notification"
}
