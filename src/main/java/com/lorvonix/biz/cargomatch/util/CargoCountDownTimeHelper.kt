/*
 * Refreshes a single cargo card in a list, with one overload set for a RecyclerViewAdapter list
 * and one for a ComponentAdapter. An updateCargo call finds the first SubscribeMessage whose id,
 * or whose ccMessage id, equals the given cargo id, then requestData sends a one-cargo search
 * built by buildRequest. When the response arrives, the first mapped element replaces either the
 * card's ccMessage or the card itself. It gets countdown fields stamped if it has a positive
 * refreshCountDown, and the list is pushed back to the adapter when its renderInfo is a
 * JsonObject. updateCargoForDetail instead goes through ListItemRefreshHelper and patches matching
 * component items.
 */
package com.lorvonix.biz.cargomatch.util

import com.google.gson.JsonObject
import com.lorvonix.biz.cargo.impl.common.detail.ui.ComponentAdapter
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRefresher
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.util.AdjustTime

/**
 * Holds no state of its own; all the work is in the companion object, which Java code reaches as
 * CargoCountDownTimeHelper.INSTANCE.
 */
class CargoCountDownTimeHelper {

    companion object INSTANCE {

        /**
         * Entry point for list screens: nothing happens when the adapter has no data or no card
         * matches; otherwise exactly one request is issued, for the first match in list order.
         */
        fun updateCargo(
            cargoId: Long,
            adapter: RecyclerViewAdapter<ListElement>,
            source: String,
        ) {
            val listReal = adapter.dataCopy
            // -1 means no card matched; any index found here is passed to requestData and reused
            // when the response arrives.
            var updatePosition = -1
            var realCargoId = cargoId
            // Records whether the id matched the card's ccMessage rather than the card itself,
            // which decides in the callback whether only the ccMessage or the whole card is
            // replaced.
            var isCcCargo = false
            listReal?.apply {
                // Stop at the first card whose own or cc cargo matches the id
                for (p in indices) {
                    val subscribeMessage = listReal[p]
                    if (subscribeMessage !is SubscribeMessage) continue
                    if (subscribeMessage.id == realCargoId) {
                        updatePosition = p
                        isCcCargo = false
                        realCargoId = subscribeMessage.id
                        break
                    } else if (subscribeMessage.ccMessage?.id == realCargoId) {
                        updatePosition = p
                        isCcCargo = true
                        // The non-null assertion holds because the else-if condition just proved
                        // that ccMessage carries this id.
                        realCargoId = subscribeMessage.ccMessage?.id!!
                        break
                    }
                }
                if (updatePosition >= 0) {
                    val requestCargoId = realCargoId
                    requestData(requestCargoId, source, updatePosition, adapter, isCcCargo)
                }
            }
            return
        }

        /**
         * Sends the request asynchronously; the callback captures the adapter and position, so
         * they are used as they stand when the response arrives, possibly after the list has
         * changed.
         */
        private fun requestData(cargoId: Long, source: String, position: Int, adapter: RecyclerViewAdapter<ListElement>, isCcCargo: Boolean) {
            // When getCommonSearchList yields null, the safe call skips enqueue and no refresh
            // happens; only the business-success callback is overridden here.
            CMModuleHelper.getNetwork().getService(GrabCardCargoListActivity.Instance.getCargoConfig(), CMApi::class.java)
                .getCommonSearchList(buildRequest(cargoId, source))
                ?.enqueue(object : YmmBizCallback<CargoesWithRecommendsResponse?>() {
                    override fun onBizSuccess(response: CargoesWithRecommendsResponse?) {
                        response?.also {
                            // Only the first mapped element is used, since the request asks for a
                            // single cargo id; a null or empty mapping leaves the list untouched.
                            val subscribeMessageNetDatas = CargoListMapper().getRefreshCargoListDatas(it.list)
                            if (subscribeMessageNetDatas.isNullOrEmpty()) {
                                return
                            }
                            //有数据变动
                            val listDatasReal = adapter.dataCopy
                            if (isCcCargo) {
                                // The saved position is rechecked: out of range, or no longer a
                                // SubscribeMessage, ends the update, but the code does not check
                                // that the card at that index still carries the same id.
                                val sourceMessage = listDatasReal.getOrNull(position) as? SubscribeMessage ?: return
                                val subscribeMessageNet = subscribeMessageNetDatas[0]
                                sourceMessage.ccMessage = subscribeMessageNet as SubscribeMessage?
                            } else {
                                val subscribeMessageNet = subscribeMessageNetDatas[0]
                                //如果是倒计时卡片
                                if (subscribeMessageNet != null && subscribeMessageNet is SubscribeMessage) {
                                    // A positive refreshCountDown marks a countdown card;
                                    // differTime is the remaining gap, e.g. refreshCountDown 1060
                                    // with AdjustTime.get() returning 1000 gives differTime 60,
                                    // and isAheadRelease is set.
                                    if (subscribeMessageNet.refreshCountDown > 0) {
                                        subscribeMessageNet.run {
                                            currentDataTime = AdjustTime.get()
                                            differTime = refreshCountDown - AdjustTime.get()
                                            isAheadRelease = true
                                        }
                                    }
                                }
                                // The bounds check covers a list that has shrunk since the
                                // request; in this variant any mapped element is written, not only
                                // a SubscribeMessage.
                                if (position < listDatasReal.size) {
                                    listDatasReal[position] = subscribeMessageNet
                                }
                            }
                            //自定义卡片数据变化时，刷新对应item
                            val subscribeMessageNet = subscribeMessageNetDatas[0]
                            // The adapter receives the edited list only when the fetched card's
                            // renderInfo is a JsonObject; for any other result this callback makes
                            // no adapter call after editing the list.
                            if (subscribeMessageNet != null && subscribeMessageNet is SubscribeMessage) {
                                if (subscribeMessageNet.renderInfo != null) {
                                    if (subscribeMessageNet.renderInfo is JsonObject) {
                                        adapter.setData(listDatasReal)
                                    }
                                }
                            }
                        }
                    }
                })
            return
        }

        /**
         * Detail-page variant: a null or empty sourcePageName returns at once; otherwise the
         * single bean goes through ListItemRefreshHelper and only the success path does anything,
         * since completion and errors are ignored.
         */
        fun updateCargoForDetail(
            cargoBean: SubscribeMessage,
            adapter: ComponentAdapter,
            sourcePageName: String?,
        ) {
            if (sourcePageName.isNullOrEmpty()) {
                return
            }
            val list = mutableListOf<SubscribeMessage>()
            list.add(cargoBean)
            ListItemRefreshHelper.getCargoes(
                sourcePageName,
                list,
                object : IListRefreshRespCallback {
                    override fun onComplete(result: Any?) {
                    }

                    override fun onError(call: Any?, throwable: Throwable?) {
                    }

                    override fun onBizSuccess(data: List<ListElement>?) {
                        if (data.isNullOrEmpty()) return
                        val listReal = adapter.dataCopy
                        listReal.forEachIndexed { index, item ->
                            if (item is ListElement) {
                                // Each adapter item is checked against the fetched data; a
                                // non-null result that is an IMBComponentBean replaces the item at
                                // the same index through adapter.change, and other results are
                                // left alone.
                                val itemNeedRefresh = ListDataRefresher.checkItemIfNeedRefresh(item, data)
                                itemNeedRefresh?.let {
                                    if (it is IMBComponentBean) {
                                        adapter.change(index, it)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }

        /**
         * Same lookup as the RecyclerViewAdapter overload, but for a ComponentAdapter; the match
         * is sent to the ComponentAdapter version of requestData.
         */
        fun updateCargo(
            cargoId: Long,
            adapter: ComponentAdapter,
            source: String,
        ) {
            val listReal = adapter.getDataCopy()
            var updatePosition = -1
            var realCargoId = cargoId
            var isCcCargo = false
            listReal?.apply {
                // Stop at the first card whose own or cc cargo matches the id
                for (p in indices) {
                    val subscribeMessage = listReal[p]
                    if (subscribeMessage !is SubscribeMessage) continue
                    if (subscribeMessage.id == realCargoId) {
                        updatePosition = p
                        isCcCargo = false
                        realCargoId = subscribeMessage.id
                        break
                    } else if (subscribeMessage.ccMessage?.id == realCargoId) {
                        updatePosition = p
                        isCcCargo = true
                        realCargoId = subscribeMessage.ccMessage?.id!!
                        break
                    }
                }
                if (updatePosition >= 0) {
                    requestData(realCargoId, source, updatePosition, adapter, isCcCargo)
                }
            }
            return
        }

        private fun requestData(cargoId: Long, source: String, position: Int, adapter: ComponentAdapter, isCcCargo: Boolean) {
            CMModuleHelper.getNetwork().getService(GrabCardCargoListActivity.Instance.getCargoConfig(), CMApi::class.java)
                .getCommonSearchList(buildRequest(cargoId, source))
                ?.enqueue(object : YmmBizCallback<CargoesWithRecommendsResponse?>() {
                    override fun onBizSuccess(response: CargoesWithRecommendsResponse?) {
                        response?.also {
                            val subscribeMessageNetDatas = CargoListMapper().getRefreshCargoListDatas(it.list)
                            if (subscribeMessageNetDatas.isNullOrEmpty()) {
                                return
                            }
                            //有数据变动
                            val listDatasReal = adapter.getDataCopy()
                            if (isCcCargo) {
                                val sourceMessage = listDatasReal.getOrNull(position) as? SubscribeMessage ?: return
                                val subscribeMessageNet = subscribeMessageNetDatas[0]
                                sourceMessage.ccMessage = subscribeMessageNet as SubscribeMessage?
                            } else {
                                val subscribeMessageNet = subscribeMessageNetDatas[0]
                                //如果是倒计时卡片
                                if (subscribeMessageNet != null && subscribeMessageNet is SubscribeMessage) {
                                    if (subscribeMessageNet.refreshCountDown > 0) {
                                        subscribeMessageNet.run {
                                            currentDataTime = AdjustTime.get()
                                            differTime = refreshCountDown - AdjustTime.get()
                                            isAheadRelease = true
                                        }
                                    }
                                }
                                // Unlike the RecyclerViewAdapter variant, only a SubscribeMessage
                                // result replaces the card; any other element type leaves the slot
                                // unchanged.
                                if (position < listDatasReal.size) {
                                    (subscribeMessageNet as? SubscribeMessage)?.let {
                                        listDatasReal[position] = it
                                    }
                                }
                            }
                            //自定义卡片数据变化时，刷新对应item
                            val subscribeMessageNet = subscribeMessageNetDatas[0]
                            if (subscribeMessageNet != null && subscribeMessageNet is SubscribeMessage) {
                                if (subscribeMessageNet.renderInfo != null) {
                                    if (subscribeMessageNet.renderInfo is JsonObject) {
                                        // Clearing and then re-adding replaces the adapter's whole
                                        // contents with the edited list, since this path makes no
                                        // single-item update.
                                        adapter.clear()
                                        adapter.addItems(listDatasReal)
                                    }
                                }
                            }
                        }
                    }
                })
            return
        }


        /**
         * Builds a search request for exactly one cargo: renderCargoList holds the id, offset is
         * "0", cargoDto is empty, accessBusinessParty is fixed to "renderCargoList", and source is
         * passed through unchanged.
         */
        protected fun buildRequest(cargoId: Long, source: String): CargoListRequest {
            val cargoListRequest = CargoListRequest()
            val businessInfoDto = BusinessInfoDto()
            businessInfoDto.accessBusinessParty = "renderCargoList"
            businessInfoDto.source = source
            cargoListRequest.businessInfoDto = businessInfoDto
            cargoListRequest.cargoDto = CargoDto()
            val pageAndSortDto = PageAndSortDto()
            pageAndSortDto.offset = "0"
            cargoListRequest.pageAndSortDto = pageAndSortDto
            cargoListRequest.renderCargoList = listOf(cargoId)
            return cargoListRequest
        }
    }
}
