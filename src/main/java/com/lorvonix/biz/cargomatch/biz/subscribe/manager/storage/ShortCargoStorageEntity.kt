package com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage

/**
 * 用于存储新订阅货源和优先货源的实体
 */
data class ShortCargoStorageEntity(
        var cargoId: Long,
        var type: Int,
        var receiveTime: Long
)
