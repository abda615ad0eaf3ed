/*
 * Builds a refresh request for a set of list cards and hands it to McListDataRefreshDelegator,
 * which reports back through the supplied IListRefreshRespCallback. The companion also holds two
 * page-name sets, and it reads and writes two values in module storage under keys built from the
 * companion's class name.
 */
package com.lorvonix.standard_list.refresher.util

import com.lorvonix.standard_list.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.standard_list.refresher.model.ListItemRefreshReq
import com.lorvonix.standard_list.refresher.net.McListDataRefreshDelegator
import com.lorvonix.biz.cargomatch.CMModuleHelper

class ListDataRequester {
    /**
     * The business party comes from a non-empty argument if one is given; otherwise it is derived
     * from pageName with the card-refresh scene. A null subscribeMessageList still sends the
     * request, with an empty renderCargoList.
     */
    fun requestData(
        domain: String?,
        pageName: String,
        accessBusinessParty: String?,
        subscribeMessageList: List<SubscribeMessage>?,
        callback: IListRefreshRespCallback
    ) {
        val listItemRefreshReq = ListItemRefreshReq()
        if (accessBusinessParty.isNullOrEmpty()) {
            listItemRefreshReq.accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName, "SCENE_LIST_CARD_REFRESH")
        } else {
            listItemRefreshReq.accessBusinessParty = accessBusinessParty
        }
        listItemRefreshReq.renderCargoList = ArrayList()
        subscribeMessageList?.forEach {
            if (listItemRefreshReq.renderCargoList.isNullOrEmpty()) {
                listItemRefreshReq.renderCargoList = ArrayList()
            }
            (listItemRefreshReq.renderCargoList as ArrayList).add(ListItemRefreshReq.CargoBiz(it.cargoId, it.renderExtParam, it.ext?.common?.refreshTag))
        }
        val request = McListDataRefreshDelegator()
        request.doRequest(domain, listItemRefreshReq, callback)
    }

    companion object {
        var listenV2Pages: HashSet<String> = hashSetOf();

        var listenV2McPages: HashSet<String> = hashSetOf();

        // 存储key以Companion类名为前缀
        fun saveIntelligenceShowModel(data: Int) {
            // The show model and the card mode use different key suffixes, so neither value
            // overwrites the other.
            CMModuleHelper.getStorage().put(javaClass.name + "showmodel", data)
        }

        fun getIntelligenceShowModel(): Int? {
            return CMModuleHelper.getStorage().get(javaClass.name + "showmodel", Int::class.java)
        }

        fun saveIntelligenceCardMode(data: String) {
            CMModuleHelper.getStorage().put(javaClass.name + "cardmode", data)
        }

        fun getIntelligenceCardMode(): String? {
            return CMModuleHelper.getStorage().get(javaClass.name + "cardmode", String::class.java)
        }
    }
}
