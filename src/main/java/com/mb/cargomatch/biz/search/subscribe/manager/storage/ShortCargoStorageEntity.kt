/*
 * Holds one stored cargo record with only id, type and receive time.
 */
package com.mb.cargomatch.biz.search.subscribe.manager.storage

data class ShortCargoStorageEntity(
    var cargoId: Long,
    var type: Int,
    var receiveTime: Long
)
