package com.mb.cargomatch.biz.search.unionmessage.pushlist

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/*
 * The cargo kept at the top of the "all" push list. It stays topped until it expires, its dialog
 * is handled or the list is left, and its push time is renewed while it is shown.
 */

private const val KEY_TOP_CARGO = "union_message_top_cargo"

/** The cargo now kept at the top, with its topStatus, or null. */
fun getTopCache(): UnionMessagePushCargoEntity? =
    CMStorageHelper.userStorage().get(KEY_TOP_CARGO, UnionMessagePushCargoEntity::class.java)

private fun saveTopCache(entity: UnionMessagePushCargoEntity) {
    CMStorageHelper.userStorage().put(KEY_TOP_CARGO, entity)
}

/** The cargo shown first is topped from now on. */
fun updateTopCargoPushTime(cargoId: Long?) {
    cargoId ?: return
    val stored = UnionMessagePushLocalStorage.getAllCargoes().firstOrNull { it.cargoId == cargoId }
    val top = getTopCache()?.takeIf { it.cargoId == cargoId }
        ?: UnionMessagePushCargoEntity(cargoId, stored?.pushId, stored?.pushType ?: "", stored?.pushScene, 0)
    top.pushTime = System.currentTimeMillis()
    top.topStatus = true
    saveTopCache(top)
}

fun isToppingCargo(cargoId: Long?): Boolean {
    val top = getTopCache() ?: return false
    return cargoId != null && top.cargoId == cargoId && top.topStatus
}

fun cancelTopStatus(cargoId: Long?) {
    val top = getTopCache() ?: return
    if (cargoId != null && top.cargoId == cargoId && top.topStatus) {
        cancelTopStatusAndAdjustTime(top)
    }
}

/** Untops the cargo; it goes back to its place by the time it was pushed. */
fun cancelTopStatusAndAdjustTime(top: UnionMessagePushCargoEntity) {
    top.topStatus = false
    top.pushTime = UnionMessagePushLocalStorage.getAllCargoes().firstOrNull { it.cargoId == top.cargoId }?.pushTime
        ?: top.pushTime
    saveTopCache(top)
}

/** Marks the row as topped (or not) for its rendering. */
fun modifyTopStatusTruckParam(cargo: SubscribeMessage, isTop: Boolean) {
    cargo.topMark = if (isTop) 1 else 0
}
