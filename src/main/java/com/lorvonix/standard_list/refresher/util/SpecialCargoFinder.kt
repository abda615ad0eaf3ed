/*
 * Selects the list entries that a refresh event should touch. Entries and their ccMessage children
 * match when their cargoId equals the event's cargoId as text, and duplicates are dropped using a
 * cargoId-plus-refreshTag key. When the event asks for a rights refresh, every SubscribeMessage
 * tagged priorGrabCargo is then appended through bindAllData. That step skips any message already
 * present with the same cargoId and refreshTag.
 */
package com.lorvonix.standard_list.refresher.util

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent

object SpecialCargoFinder {
    /**
     * 从列表数据中查询与事件货源cargoId相同的货源
     * @param event 事件信息
     * @param sourceDataList 列表数据
     * @return 与事件货源id相同的货源信息
     */
    fun getAllCargoSubscribeMsgs(event: ListItemRefreshEvent?, sourceDataList: List<ListElement>?): MutableList<SubscribeMessage> {
        val result = mutableListOf<SubscribeMessage>()
        // Holds dedup keys of the form cargoId_refreshTag, for example 42_a for id 42 with tag a.
        // A null tag is written as the text null, so two entries with the same id and no tag count
        // as one.
        val tags = mutableListOf<String>()
        if (event != null && event.cargoId != null) {
            val cargoId = event.cargoId.toString()
            // 查询货源列表中cargoId相同的条目（包括条目的ccMessage），可能存在多个
            sourceDataList?.forEach {
                if (it is SubscribeMessage) {
                    // 条目本身cargoId相同
                    if (cargoId == it.cargoId.toString()) {
                        val tag = "${cargoId}_${it.ext?.common?.refreshTag}"
                        if (!tags.contains(tag)) {
                            tags.add(tag)
                            result.add(it)
                        }
                    }
                    // 条目的ccMessage cargoId相同
                    val ccMessage = it.ccMessage
                    // A parent and its ccMessage are checked independently, so both are added when
                    // both match and their tags differ. Here return@forEach only moves on to the
                    // next list element.
                    if (ccMessage != null && cargoId == ccMessage.cargoId.toString()) {
                        val tag = "${cargoId}_${ccMessage.ext?.common?.refreshTag}"
                        if (tags.contains(tag)) {
                            return@forEach
                        }
                        tags.add(tag)
                        result.add(ccMessage)
                    }
                }

            }

        }
        // 需要刷新权益时，将有权益的货源加入需要刷新的列表
        if (event?.refreshRights == true) {
            // 找到所有有权益支持的货源
            val cargosWithRights = findRightsCargos(sourceDataList)
            // 将这些货源增加到 需要刷新的列表  里面
            bindAllData(result, cargosWithRights)
        }
        return result
    }

    // 找到所有有权益支持的货源
    private fun findRightsCargos(sourceDataList: List<ListElement>?): MutableList<SubscribeMessage> {
        val cargosWithRights = mutableListOf<SubscribeMessage>()
        sourceDataList?.forEach {
            // The isNullOrEmpty check comes before the contains call. Only SubscribeMessage
            // entries can qualify.
            if (it is SubscribeMessage && !it.specialCargoTags.isNullOrEmpty() && it.specialCargoTags?.contains("priorGrabCargo") == true) {
                cargosWithRights.add(it)
            }
        }
        return cargosWithRights
    }

    // 增加元素，可以去重，
    private fun bindData(resultData: MutableList<SubscribeMessage>, needInsertData: SubscribeMessage) {
        var needAddItem = false
        // needAddItem is set when an item with the same cargoId and refreshTag is already in the
        // list, and in that case nothing is added.
        resultData.let { items ->
            for (item in items) {
                if (item.cargoId == needInsertData.cargoId && item.ext?.common?.refreshTag == needInsertData.ext?.common?.refreshTag) {
                    needAddItem = true
                    break
                }
            }
        }
        if (!needAddItem) {
            resultData.add(needInsertData)
        }
    }

    // 增加元素项，去重
    private fun bindAllData(resultData: MutableList<SubscribeMessage>?, needInsertData: List<SubscribeMessage>?) {
        needInsertData?.let { data ->
            data.forEach { message ->
                resultData?.let { bindData(it, message) }
            }
        }
    }
}
