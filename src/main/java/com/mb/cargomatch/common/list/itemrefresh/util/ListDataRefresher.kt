/*
 * Applies a batch of refreshed list elements to a RecyclerViewAdapter. refresh indexes the batch
 * by type and id with convertToCargoMaps, then walks a snapshot of the adapter data. Matching rows
 * are replaced or queued for removal, and matching ccMessage sub-items are replaced or cleared.
 * Each matched row is also reported through a DeviceMLRefreshDataEvent. Ids come from getId, which
 * joins cargoId with the optional refreshTag, and only SubscribeMessage elements get one.
 */
package com.mb.cargomatch.common.list.itemrefresh.util

import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import org.greenrobot.eventbus.EventBus

object ListDataRefresher {

    private const val ACTION_DELETE = "delete"

    /**
     * This stays null until the first refresh call, and convertToCargoMaps skips the
     * isListenV2Insert copy while it is null. Later calls reuse whichever adapter the last refresh
     * received.
     */
    private var mAdapter: RecyclerViewAdapter<ListElement>? = null

    fun refresh(
        needRefreshCargos: List<ListElement>?,
        adapter: RecyclerViewAdapter<ListElement>
    ) {
        if (needRefreshCargos.isNullOrEmpty()) {
            return
        }
        mAdapter = adapter
        // Looping over a copy keeps the indices fixed while change and notifyItemChanged update
        // the adapter.
        val dataCopy: List<ListElement> = adapter.dataCopy
        val cargoMaps = convertToCargoMaps(needRefreshCargos)
        val removeList: MutableList<Int> = mutableListOf()
        for (i in dataCopy.indices) {
            val sourceItem = dataCopy[i]
            checkItemIfNeedRefresh(sourceItem, cargoMaps)?.let {
                if (it is SubscribeMessage) {
                    val action = it.ext?.common?.action
                    if (ACTION_DELETE == action) {
                        // Kept in descending order so removals don't shift pending indices
                        removeList.add(0, i)
                    } else {
                        adapter.change(i, it)
                    }
                } else {
                    adapter.change(i, it)
                }
                // After change, getItem(i) returns the replacement, but rows queued for deletion
                // still return the original here.
                EventBus.getDefault()
                    .post(DeviceMLRefreshDataEvent(adapter, adapter.getItem(i), it))
            }

            checkSubItemIfNeedRefresh(sourceItem, cargoMaps)?.let {
                // The row is read from the adapter, not the snapshot, so a row replaced above gets
                // the sub-item instead of the old object.
                val currentItem = adapter.getItem(i)
                if (currentItem is SubscribeMessage && it is SubscribeMessage) {

                    val action = it.ext?.common?.action
                    if (ACTION_DELETE == action) {
                        currentItem.ccMessage = null
                    } else {
                        currentItem.ccMessage = it
                    }
                    adapter.notifyItemChanged(i)
                }
            }
        }

        // For example, deletes matched at 2 and 5 give removeList [5, 2], so index 5 is removed
        // first and index 2 stays valid.
        if (CollectionUtil.isNotEmpty(removeList)) {
            for (index in removeList) {
                mAdapter?.remove(index)
            }
        }
    }

    fun checkItemIfNeedRefresh(
        item: ListElement,
        needRefreshCargos: List<ListElement>
    ): ListElement? {
        // The maps are rebuilt on every call, so each call repeats the read-record query and
        // updates isRead and isListenV2Insert on the batch.
        val map = convertToCargoMaps(needRefreshCargos)
        val id = getId(item)
        if (id != null) {
            // Matching needs the same type and the same id, so equal ids under different type
            // never match.
            var cargoMap = map[item.type]
            if (cargoMap != null) {
                var cargo = cargoMap[id]
                if (cargo != null) {
                    addOriginStateInfo(item, cargo)
                    return cargo
                }
            }
        }
        return null
    }

    private fun checkSubItemIfNeedRefresh(
        item: ListElement,
        map: HashMap<Int, HashMap<String, ListElement>>
    ): ListElement? {
        if (item is SubscribeMessage) {
            val ccCargo = item.ccMessage
            if (ccCargo != null) {
                // The sub-item is looked up in the same maps as top-level rows, so it matches only
                // a batch entry with its own type and id.
                return checkItemIfNeedRefresh(ccCargo, map)
            }
        }
        return null
    }

    private fun checkItemIfNeedRefresh(
        item: ListElement,
        map: HashMap<Int, HashMap<String, ListElement>>
    ): ListElement? {
        val id = getId(item)
        if (id != null) {
            var cargoMap = map[item.type]
            if (cargoMap != null) {
                var cargo = cargoMap[id]
                if (cargo != null) {
                    addOriginStateInfo(item, cargo)
                    return cargo
                }
            }
        }
        return null
    }

    /**
     * trackInfo is copied only when the refreshed item has none. ccMessage is always replaced with
     * the original's, null included, so a refreshed row keeps its current sub-item unless the
     * sub-item step in refresh changes it.
     */
    private fun addOriginStateInfo(originItem: ListElement?, targetItem: ListElement?) {
        if (originItem != null && targetItem != null) {
            if (targetItem is SubscribeMessage && originItem is SubscribeMessage) {

                if (TextUtils.isEmpty(targetItem.trackInfo)) {
                    targetItem.trackInfo = originItem.trackInfo
                }
                targetItem.ccMessage = originItem.ccMessage
            }
        }
    }

    fun convertToCargoMaps(needRefreshCargos: List<ListElement>): HashMap<Int, HashMap<String, ListElement>> {
        // These are the read records for the current user. An item counts as read when this result
        // contains its id.
        val readStatus =
            MessageReadRecordDao.getInstance().queryRecentReadRecord(
                PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService::class.java).userIdAsLong
            )
        val result = HashMap<Int, HashMap<String, ListElement>>()
        needRefreshCargos.forEach {
            // Elements that are not SubscribeMessage are left out, since getId gives them no id.
            if (it !is SubscribeMessage) return@forEach
            it.isRead = readStatus.contains(it.id)
            // If several shown rows share the cargoId, the flag of the last one wins.
            mAdapter?.dataCopy?.forEachIndexed { index, item ->
                if (item is SubscribeMessage && item.cargoId == it.cargoId) {
                    it.isListenV2Insert = item.isListenV2Insert
                }
            }
            if (result[it.type] == null) {
                result[it.type] = HashMap()
            }
            // If two refreshed items share type and id, the later one replaces the earlier.
            getId(it)?.let { id ->
                result[it.type]?.put(id, it)
            }
        }
        return result
    }

    fun getId(item: ListElement): String? {
        return if (item is SubscribeMessage) {
            val refreshTag = item.ext?.common?.refreshTag
            return if (refreshTag.isNullOrEmpty()) {
                item.cargoId.toString()
            } else {
                // For example, cargoId 123 with refreshTag "a" gives "123_a", and a null or empty
                // tag gives "123".
                item.cargoId.toString() + "_" + item.ext?.common?.refreshTag
            }
        } else null
    }

    /**
     * Returns true at the first shown row, or its ccMessage, that matches any batch entry. An
     * empty batch or an empty adapter gives false.
     */
    fun checkNeedRefresh(
        adapter: RecyclerViewAdapter<ListElement>,
        needRefreshData: List<SubscribeMessage>
    ): Boolean {
        val dataSource = adapter.dataCopy

        for (listElement in dataSource) {
            if (containsData(needRefreshData, listElement)) {
                return true
            }

            if (listElement is SubscribeMessage
                && containsData(needRefreshData, listElement.ccMessage)
            ) {
                return true
            }
        }
        return false
    }

    private fun containsData(needRefreshData: List<SubscribeMessage>, item: ListElement?): Boolean {
        if (item != null && item is SubscribeMessage) {
            for (data in needRefreshData) {
                // Tags are compared with ==, so two null tags match, but a null tag and an empty
                // tag do not.
                if (data.cargoId == item.cargoId
                    && data.ext?.common?.refreshTag == item.ext?.common?.refreshTag
                ) {
                    return true
                }
            }
        }

        return false
    }

}
