/*
 * New cargo record with type, timestamp and optional push scene.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage

data class NewCargoStorageEntity(
        var cargoId: Long,
        var type: Int,
        var timestamp: Long,
        var pushScene: String?
)
