/*
 * Refreshes one cargo entry in a RecyclerView adapter by id. updateCargo finds the first
 * SubscribeMessage whose own id or attached ccMessage id matches. requestData then fetches that
 * single cargo through the common search API, using the one-id request from buildRequest. On
 * success, the mapped result either replaces the matching item while keeping its ccMessage, or
 * becomes that item's ccMessage. The edited list is then set back on the adapter.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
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

class UpdateCargoVersionHelper {
    companion object INSTANCE {
        @Suppress("UNCHECKED_CAST")
        fun updateCargo(
            uuid: Long,
            adapter: RecyclerViewAdapter<ListElement>,
            source: String
        ) {
            // Only reads the adapter's data here; the list is edited later, in the response
            // callback.
            val list: List<ListElement> = adapter.dataCopy
            val logText = "updateCargo id:$uuid list:$list"
            // With no items there is nothing to match, so no request is made.
            if (list.isNullOrEmpty()) {
                return
            }
            var id = uuid
            var index = -1
            var insertCargo = false
            // Locate the item whose own id or attached ccMessage id matches
            loop@ for (i in list.indices) {
                val element = list[i]
                if (element is SubscribeMessage) {
                    val subscribeMessage =
                        element as SubscribeMessage
                    // The item's own id is checked before its ccMessage id. With [A(id 5, cc 9),
                    // B(id 7)], uuid 9 gives index 0 with insertCargo true, and uuid 7 gives index
                    // 1 with insertCargo false.
                    if (subscribeMessage.id == id) {
                        index = i
                        id = subscribeMessage.id
                        break
                    } else if (subscribeMessage.ccMessage?.id == id) {
                        index = i
                        id = subscribeMessage.ccMessage?.id!!
                        insertCargo = true
                        break@loop
                    }
                }
            }
            // index stays -1 when nothing matches, so no network request is sent.
            if (index >= 0) {
                requestData(
                    id, source, index, adapter,
                    insertCargo
                )
            }
        }

        private fun requestData(
            id: Long, source: String,
            index: Int, adapter: RecyclerViewAdapter<ListElement>,
            insertCargo: Boolean
        ) {
            // The CMApi service is built with the grab-card list's cargo config.
            val network = CMModuleHelper.getNetwork()
                .getService(
                    GrabCardCargoListActivity.Instance.getCargoConfig(),
                    CMApi::class.java
                )
            // If getCommonSearchList returns null, nothing is enqueued and the list stays
            // unchanged.
            network.getCommonSearchList(buildRequest(id, source))?.let {
                it.enqueue(object :
                    YmmBizCallback<CargoesWithRecommendsResponse?>() {
                    override fun onBizSuccess(
                        response: CargoesWithRecommendsResponse?
                    ) {
                        // A null response leaves the list untouched.
                        response?.let {
                            val mapper = CargoListMapper()
                            val newData =
                                mapper.getRefreshCargoListDatas(
                                    response.list
                                )
                            // No mapped cargo means there is nothing to put in place.
                            if (newData.isNullOrEmpty()) {
                                return
                            }
                            // The item is looked up again by id in the current list, since the
                            // list may have changed since updateCargo ran.
                            val oldData =
                                adapter.dataCopy
                            // Matches on the ccMessage id when inserting and on the item's own id
                            // otherwise, mirroring the branch chosen in updateCargo.
                            val position = oldData.indexOfFirst {
                                it is SubscribeMessage && (if (insertCargo) it.ccMessage?.id == id else it.id == id)
                            }
                            if (position < 0) {
                                return
                            }
                            // Refresh case: the fresh element first takes over the old item's
                            // ccMessage, then replaces the old item at the same position. Only
                            // newData[0] is used, and it must be a SubscribeMessage or the cast
                            // throws.
                            if (!insertCargo) {
                                (newData[0] as SubscribeMessage).ccMessage = (oldData[position]
                                        as SubscribeMessage).ccMessage
                                oldData[position] = newData[0]
                            } else {
                                (oldData[position]
                                        as SubscribeMessage).ccMessage = (newData[0]
                                        as SubscribeMessage)
                            }
                            // Writes the edited list back to the adapter with setData.
                            adapter.setData(oldData)
                        }
                    }
                })
            }
        }

        /**
         * Builds a request to render exactly one cargo, the given id, starting at offset "0" with
         * an empty CargoDto. The caller's source is passed on as the business source.
         */
        protected fun buildRequest(id: Long, source: String): CargoListRequest {
            val request = CargoListRequest()
            val businessInfoDto = BusinessInfoDto()
            businessInfoDto.accessBusinessParty = "renderCargoList"
            businessInfoDto.source = source
            request.businessInfoDto = businessInfoDto
            val cargoDto = CargoDto()
            request.cargoDto = cargoDto
            val pageAndSortDto = PageAndSortDto()
            pageAndSortDto.offset = "0"
            request.pageAndSortDto = pageAndSortDto
            request.renderCargoList = listOf(
                id
            )
            return request
        }
    }
}
