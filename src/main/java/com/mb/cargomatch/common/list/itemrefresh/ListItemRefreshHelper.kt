package com.mb.cargomatch.common.list.itemrefresh

import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.componentcore.ApiManager
import com.mb.cargomatch.common.list.itemrefresh.util.ListDataRefresher
import com.mb.cargomatch.common.list.itemrefresh.util.ListDataRequester
import com.mb.cargomatch.common.list.itemrefresh.util.SpecialCargoFinder
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * Refreshes single cargo cards of a list in place: the cards an event names are asked for again
 * and replace their old versions in the adapter.
 */
object ListItemRefreshHelper {
    var requester = ListDataRequester()
    private const val max_failure_use_cargo_size = 200

    // cargoes whose detail request failed (not for business reasons), by page name plus cargo id
    var failureList = LinkedHashMap<String, Int>()

    fun refreshEvent(
        pageName: String?,
        event: ListItemRefreshEvent,
        adapter: RecyclerViewAdapter<ListElement>
    ) = refreshEvent(pageName, null, event, adapter)

    /**
     * scene, when given, is sent with the refresh request, so the server answers for that list
     * scene.
     */
    fun refreshEvent(
        pageName: String?,
        scene: String?,
        event: ListItemRefreshEvent,
        adapter: RecyclerViewAdapter<ListElement>
    ) {
        if (pageName.isNullOrEmpty() || (event.onlyRefreshPagename != null && pageName != event.onlyRefreshPagename)) return
        val subRefresh = SpecialCargoFinder.getAllCargoSubscribeMsgs(event, adapter.dataCopy, pageName)
        refreshCargoes(pageName, scene, subRefresh, adapter)
    }

    fun refreshCargoes(
        pageName: String?,
        detailSubscribeMessages: List<SubscribeMessage>,
        adapter: RecyclerViewAdapter<ListElement>
    ) = refreshCargoes(pageName, null, detailSubscribeMessages, adapter)

    fun refreshCargoes(
        pageName: String?,
        scene: String?,
        detailSubscribeMessages: List<SubscribeMessage>,
        adapter: RecyclerViewAdapter<ListElement>
    ) {
        if (pageName.isNullOrEmpty()) return
        if (ListDataRefresher.checkNeedRefresh(adapter, detailSubscribeMessages)) {
            getCargoes(pageName, scene, detailSubscribeMessages, object : IListRefreshRespCallback {
                override fun onBizSuccess(data: List<ListElement>?) {
                    ListDataRefresher.refresh(data, adapter)
                }

                override fun onError(call: Any?, throwable: Throwable?) {
                }

                override fun onComplete(result: Any?) {
                }
            })
        }
    }

    /**
     * 请求详情
     */
    fun getCargoes(
        pageName: String,
        scene: String?,
        subscribeMsgs: List<SubscribeMessage>,
        callback: IListRefreshRespCallback
    ) {
        // Config switch, on by default; when off, nothing is requested.
        if (!ApiManager.getImpl(MBConfigService::class.java)
                .getConfig("cargo", "cargoRefreshIsOpenV2", true)
        ) {
            return
        }
        if (subscribeMsgs.isEmpty()) return
        // cargoes that failed at least twice on this page are not asked for again
        val afterRemoveFailure = subscribeMsgs.filter { (failureList[pageName + it.cargoId] ?: 0) < 2 }
        requester.requestData(pageName, scene, afterRemoveFailure, object : IListRefreshRespCallback {
            override fun onBizSuccess(data: List<ListElement>?) {
                callback.onBizSuccess(data)
            }

            override fun onError(call: Any?, throwable: Throwable?) {
                callback.onError(call, throwable)
                subscribeMsgs.forEach { addFailureIds(it, pageName) }
            }

            override fun onComplete(result: Any?) {
                callback.onComplete(result)
            }
        })
    }

    @Synchronized
    private fun addFailureIds(subscribeMsg: SubscribeMessage, pageName: String) {
        val key = pageName + subscribeMsg.cargoId
        // Only a new key evicts: the map holds at most 201 entries and drops its oldest one.
        if (!failureList.containsKey(key) && failureList.size > max_failure_use_cargo_size) {
            failureList.remove(failureList.entries.iterator().next().key)
        }
        failureList[key] = (failureList[key] ?: 0) + 1
    }
}
