package com.lorvonix.biz.cargomatch.common.itemrefresh

import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRefresher
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRequester
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.SpecialCargoFinder
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.componentcore.ApiManager

object ListItemRefreshHelper {
    var requester = ListDataRequester()
    private const val max_failure_use_cargo_size = 200

    //记录详情异常的货源(非业务问题)id , 避免下次查询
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
        // An empty page name is dropped, because failure counts are keyed by page name plus cargo
        // id.
        if (pageName.isNullOrEmpty() || (event.onlyRefreshPagename != null && pageName != event.onlyRefreshPagename)) return
        val subRefresh = SpecialCargoFinder.getAllCargoSubscribeMsgs(event, adapter.dataCopy)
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
            getCargoes(pageName, scene, detailSubscribeMessages, object :
                IListRefreshRespCallback {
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
        subscribeMsgs: List<SubscribeMessage>,
        callback: IListRefreshRespCallback
    ) = getCargoes(pageName, null, subscribeMsgs, callback)

    fun getCargoes(
        pageName: String,
        scene: String?,
        subscribeMsgs: List<SubscribeMessage>,
        callback: IListRefreshRespCallback
    ) {
        // Config switch, on by default; when off, nothing is requested and the callback is never
        // invoked.
        if (!ApiManager.getImpl(MBConfigService::class.java)
                .getConfig("cargo", "cargoRefreshIsOpenV2", true)
        ) {
            return
        }
        if (subscribeMsgs.isEmpty()) return
        //移除多次失败的id
        val afterRemoveFailure = subscribeMsgs.mapNotNull {
            // Messages whose cargo has failed at least twice on this page are skipped.
            if (!checkFailured(it, pageName)) return@mapNotNull it
            else return@mapNotNull null
        }
        requester.requestData(pageName, scene,
            afterRemoveFailure,
            object : IListRefreshRespCallback {
                override fun onBizSuccess(data: List<ListElement>?) {
                    callback.onBizSuccess(data)
                }

                override fun onError(call: Any?, throwable: Throwable?) {
                    callback.onError(call, throwable)
                    //请求失败的货源id记录下来, 避免下次重复请求
                    subscribeMsgs.forEach { addFailureIds(it, pageName) }
                }

                override fun onComplete(result: Any?) {
                    callback.onComplete(result)
                }
            })
    }

    /**
     * Locked so that concurrent failure callbacks cannot interleave the evict and increment steps.
     */
    @Synchronized
    private fun addFailureIds(subscribeMsg: SubscribeMessage, pageName: String) {
        // The key is the page name joined to the cargo id, e.g. "home" + 123 gives "home123".
        val key = pageName + subscribeMsg.cargoId
        if (!failureList.containsKey(key)) {
            // Only a new key triggers eviction. The map grows to at most 201 entries, then drops
            // its oldest insertion.
            if (failureList.size > max_failure_use_cargo_size) {
                val remove = failureList.entries.iterator().next()
                failureList.remove(remove.key)
            }
        }
        val count = failureList[key]
        failureList[key] = (count ?: 0) + 1
    }

    private fun checkFailured(subscribeMsg: SubscribeMessage, pageName: String): Boolean {
        val key = pageName + subscribeMsg.cargoId
        // Evaluates as (count ?: 0) >= 2, so an unseen key reads as zero failures.
        return failureList[key] ?: 0 >= 2
    }
}
