/*
 * Event object carrying a push-status change: source code, open flag, search ids, group id and
 * scene type.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.event

data class ChangePushStatusEvent(var source: Int, var isPushOpened: Boolean,
                                 var searchIds: String,
                                 var groupId: String,
                                 var sceneType: String) {

    companion object {
        const val SOURCE_ACCURATE_BROAD = 0x03
    }
}
