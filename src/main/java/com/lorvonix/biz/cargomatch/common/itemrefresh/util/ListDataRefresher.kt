/*
 * Merges freshly fetched SubscribeMessage data into a RecyclerViewAdapter by matching each row on
 * its type and cargoId. convertToCargoMaps turns the new list into a type-to-cargoId-to-element
 * map. It also sets each element's isRead flag from the current user's recent read records.
 * refresh then walks a copy of the adapter data and replaces, in place, each row that has a match.
 * Rows of other element types never match, because getId yields null for them.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.util

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.componentcore.ApiManager

object ListDataRefresher {

    /**
     * 数据刷新
     * @param needRefreshCargos 新数据列表
     */
    fun refresh(needRefreshCargos: List<ListElement>?, adapter: RecyclerViewAdapter<ListElement>) {
        if (needRefreshCargos.isNullOrEmpty()) {
            return
        }
        val currentCargos = adapter.dataCopy
        //将需要更新的数据转为Map
        val map = convertToCargoMaps(needRefreshCargos)
        currentCargos.forEachIndexed { i, item ->
            val updateItem = checkItemIfNeedRefresh(item, map)
            if (updateItem != null) {
                adapter.change(i, updateItem)
            }
        }
    }

    /**
     * 检查当前item如果要刷新，是刷成什么样子的
     */
    fun checkItemIfNeedRefresh(item: ListElement, needRefreshCargos: List<ListElement>): ListElement? {
        // This overload rebuilds the map, and so repeats the read-record query, on every call.
        val map = convertToCargoMaps(needRefreshCargos)
        val cargoId = getId(item)
        if (cargoId != null) {
            val isExist = map[item.type]?.get(cargoId) != null
            if (isExist) {
                return map[item.type]?.get(cargoId)
            }
        }
        return null
    }

    /**
     * 检查当前item如果要刷新，是刷成什么样子的
     */
    fun checkItemIfNeedRefresh(item: ListElement, map: HashMap<Int, HashMap<Long, ListElement>>): ListElement? {
        val cargoId = getId(item)

        if (cargoId != null) {
            // Both keys must match: an item of type 3 with cargoId 42 is found only under
            // map[3][42], and the same cargoId under another type returns null.
            val isExist = map[item.type]?.get(cargoId) != null
            if (isExist) {
                return map[item.type]?.get(cargoId)
            }
        }
        return null
    }

    /**
     * 新数据列表转为Map
     * 便于刷新列表的数据对应
     */
    fun convertToCargoMaps(needRefreshCargos: List<ListElement>): HashMap<Int, HashMap<Long, ListElement>> {
        val readIds = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService::class.java).userIdAsLong)
        val map = HashMap<Int, HashMap<Long, ListElement>>()
        for (element in needRefreshCargos) {
            if (element !is SubscribeMessage) {
                continue
            }
            if (element is SubscribeMessage) {
                // Read state is looked up by element.id, not by cargoId.
                element.isRead = readIds.contains(element.id)
            }
            val length = element as SubscribeMessage
            if (map[length.type] == null) {
                map[length.type] = HashMap()
            }
            val cargoId = getId(element)
            if (cargoId != null) {
                // A later element with the same type and cargoId overwrites the earlier one.
                map[length.type]?.put(cargoId, element)
            }
        }
        return map
    }

    /**
     * 获取item的id，目前只处理SubscribeMessage，用于更新列表的某项
     */
    fun getId(item: ListElement): Long? {
        return when (item) {
            is SubscribeMessage -> item.cargoId
            else -> null
        }
    }

    /**
     * 检查当前列表数据是否需要刷新
     */
    fun checkNeedRefresh(adapter: RecyclerViewAdapter<ListElement>, needRefreshData: List<SubscribeMessage>): Boolean {
        val listData = adapter.dataCopy
        var isNeedRefresh = false
        // contains compares by equals, and the loop does not stop early, so the result is true if
        // any adapter row matches.
        for (item in listData) {
            if (needRefreshData.contains(item)) {
                isNeedRefresh = true
            }
        }
        return isNeedRefresh
    }
}
