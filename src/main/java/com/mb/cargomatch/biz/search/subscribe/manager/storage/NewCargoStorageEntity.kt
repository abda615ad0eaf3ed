/*
 * Holds one stored new-cargo record with id, type, timestamp and optional push scene.
 */
package com.mb.cargomatch.biz.search.subscribe.manager.storage

data class NewCargoStorageEntity(
    var cargoId: Long,
    var type: Int,
    var timestamp: Long,
    var pushScene: String?
)
