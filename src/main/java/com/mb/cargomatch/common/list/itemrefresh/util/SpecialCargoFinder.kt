package com.mb.cargomatch.common.list.itemrefresh.util

import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * 获取特殊货: the cards of a list that a refresh event names.
 */
object SpecialCargoFinder {

    /**
     * In order: the event's cargoId, its message and message list (matched by cargo id), then the
     * priority-grab cargoes when rights refresh is on. Each card comes once. An event aimed at
     * another page finds nothing.
     */
    fun getAllCargoSubscribeMsgs(
        event: ListItemRefreshEvent,
        sourceList: List<ListElement>,
        pageName: String?
    ): MutableList<SubscribeMessage> {
        val result = mutableListOf<SubscribeMessage>()
        if (event.onlyRefreshPagename != null && event.onlyRefreshPagename != pageName) return result
        val sourceMap = HashMap<Long, SubscribeMessage>()
        for (item in sourceList) {
            if (item is SubscribeMessage) {
                sourceMap[item.cargoId] = item
            }
        }
        val cargoIds = mutableListOf<Long>()
        event.cargoId?.let { cargoIds.add(it) }
        event.subscribeMessage?.let { cargoIds.add(it.cargoId) }
        event.subscribeMessages?.forEach { cargoIds.add(it.cargoId) }
        //权益货源
        if (event.refreshRights == true) {
            findRightsCargos(sourceList).forEach { cargoIds.add(it.cargoId) }
        }
        for (cargoId in cargoIds) {
            val item = sourceMap[cargoId]
            if (item != null && !result.contains(item)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * 查找权益货源
     */
    fun findRightsCargos(sourceList: List<ListElement>): MutableList<SubscribeMessage> {
        val result = arrayListOf<SubscribeMessage>()
        for (item in sourceList) {
            if (item is SubscribeMessage && item.specialCargoTags?.contains("priorGrabCargo") == true) {
                result.add(item)
            }
        }
        return result
    }
}
