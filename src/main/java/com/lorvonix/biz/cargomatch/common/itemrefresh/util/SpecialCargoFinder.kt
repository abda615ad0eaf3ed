/*
 * Collects the SubscribeMessage entries of a source list that a ListItemRefreshEvent points at, so
 * that only those list items get refreshed. The source list is indexed by cargoId first, then the
 * result is filled from the event's cargoId, its single message, its message list and, when
 * refreshRights is true, the source items tagged "priorGrabCargo". A candidate is kept only if its
 * cargoId exists in the source map, and bindData drops any whose cargoId is already in the result.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.util

import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage

/**
 * 获取特殊货
 */
object SpecialCargoFinder {

    fun getAllCargoSubscribeMsgs(
        event: ListItemRefreshEvent,
        sourceList: List<ListElement>
    ): MutableList<SubscribeMessage> {
        // Keyed by cargoId; if two source items share an id, the later one overwrites the earlier.
        val sourcePriorGrabCargoMap = HashMap<Long, SubscribeMessage>()
        for (item in sourceList) {
            if (item is SubscribeMessage) {
                sourcePriorGrabCargoMap[item.cargoId] = item
            }
        }
        val result = mutableListOf<SubscribeMessage>()
        // This adds the source list's own instance, not an event object, and needs no duplicate
        // check because the result is still empty here.
        event.cargoId?.let { cargoId ->
            if (sourcePriorGrabCargoMap.containsKey(cargoId)) {
                sourcePriorGrabCargoMap[cargoId]?.let { it1 ->
                    result.add(it1)
                }
            }
        }
        // Unlike the cargoId path, this adds the event's message object itself, provided its
        // cargoId is present in the source.
        event.subscribeMessage?.let {
            bindData(result, it, sourcePriorGrabCargoMap)
        }
        event.subscribeMessages?.let {
            bindDatas(result, it, sourcePriorGrabCargoMap)
        }
        //权益货源
        if (event.refreshRights == true) {
            val rightsCargos = findRightsCargos(sourceList)
            // Rights cargos come from the source list, so they always pass the map check and are
            // only filtered for cargoIds already collected.
            bindDatas(result, rightsCargos, sourcePriorGrabCargoMap)
        }
        return result
    }

    /**
     * 查找权益货源
     */
    fun findRightsCargos(sourceList: List<ListElement>): MutableList<SubscribeMessage> {
        val result = arrayListOf<SubscribeMessage>()
        if (sourceList.isEmpty()) return result
        for (item in sourceList) {
            if (item is SubscribeMessage) {
                // The tag list must contain the exact string "priorGrabCargo"; a null or empty tag
                // list is skipped.
                if (!item.specialCargoTags.isNullOrEmpty()
                    && item.specialCargoTags.contains("priorGrabCargo")
                ) {
                    result.add(item)
                }
            }
        }
        return result
    }

    /**
     * resultData:最后需要更新的总数据源
     * needInsertData:需要处理的单条数据
     * sourceMap:源数据map
     */
    private fun bindData(
        resultData: MutableList<SubscribeMessage>?,
        needInsertData: SubscribeMessage?,
        sourceMap: HashMap<Long, SubscribeMessage>
    ) {
        needInsertData?.let {
            // Example: with result holding cargo 5, a second message for cargo 5 is found by the
            // scan below and not added; an unknown cargoId is ignored entirely.
            if (sourceMap[it.cargoId] != null) {
                var isExits = false
                resultData?.forEach { oldData ->
                    if (oldData.cargoId == it.cargoId) {
                        isExits = true
                    }
                }
                if (!isExits) {
                    resultData?.add(it)
                }
            }
        }
    }

    private fun bindDatas(
        resultData: MutableList<SubscribeMessage>,
        needInsertData: List<SubscribeMessage>,
        sourceMap: HashMap<Long, SubscribeMessage>
    ) {
        for (item in needInsertData) {
            bindData(resultData, item, sourceMap)
        }
    }

}
