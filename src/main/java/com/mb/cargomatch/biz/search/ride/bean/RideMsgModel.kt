package com.mb.cargomatch.biz.search.ride.bean

/**
 * 消息实体
 */
data class RideMsgModel(
        /**
         * 消息内容
         */
        var msg: String,
        /**
         * 0 误取消原因，1 优化取消原因
         */
        val flag: Int
)
