/*
 * Holds one stored cargo record: its id, type, receive time and timestamp.
 */
package com.mb.cargomatch.biz.search.subscribe.manager.storage

data class CargoStorageEntity(
    var cargoId: Long,
    var type: Int,
    var receiveTime: Long,
    var timestamp: Long
)
