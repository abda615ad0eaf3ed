/*
 * Request body holding one mutable integer, switchStatus, for the PriorGrab switch.
 */
package com.lorvonix.biz.cargo.impl.common.subscribe.bean

data class PriorGrabSwitchStatusReq(
    var switchStatus:Int
)
