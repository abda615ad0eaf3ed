/*
 * Pairs a reassignable message string with an integer flag that stays fixed after construction.
 */
package com.lorvonix.biz.cargomatch.biz.ride.bean

data class RideMsgModel(
    var msg: String,
    val flag: Int
)
