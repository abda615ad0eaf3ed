package com.lorvonix.biz.cargomatch.common.itemrefresh

import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage

class ListItemRefreshEvent {
    var subscribeMessage: SubscribeMessage? = null
    /**
     * When set, only the list page with this exact name handles the event; null lets every page
     * handle it.
     */
    var onlyRefreshPagename: String? = null
    var subscribeMessages: List<SubscribeMessage>? = null
    var cargoId: Long? = null
    var refreshRights : Boolean? = false
}
