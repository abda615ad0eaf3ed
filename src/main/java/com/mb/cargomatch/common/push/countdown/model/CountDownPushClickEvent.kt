/*
 * Holds the ID of the cargo whose countdown push was clicked.
 */
package com.mb.cargomatch.common.push.countdown.model

data class CountDownPushClickEvent(var cargoId: Long) {

}
