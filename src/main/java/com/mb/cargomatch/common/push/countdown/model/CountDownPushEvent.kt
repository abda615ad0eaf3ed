/*
 * Carries a countdown push's cargo ID, push ID and end timestamp.
 */
package com.mb.cargomatch.common.push.countdown.model

data class CountDownPushEvent(var cargoId: Long,
                               var pushId: String,
                               var pkEndTs: Long)
