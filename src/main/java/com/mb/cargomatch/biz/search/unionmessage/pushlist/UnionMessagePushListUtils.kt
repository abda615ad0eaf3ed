package com.mb.cargomatch.biz.search.unionmessage.pushlist

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

object UnionMessagePushListUtils {

    /**
     * Position in existList of the cargo that the first new row pushes again, or -1 when it is
     * not listed.
     */
    fun findDuplicatePushCargoPos(newList: List<ListElement>?, existList: List<*>?): Int {
        val cargoId = (newList?.firstOrNull() as? SubscribeMessage)?.cargoId ?: return -1
        return existList?.indexOfFirst { (it as? SubscribeMessage)?.cargoId == cargoId } ?: -1
    }
}
