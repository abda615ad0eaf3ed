/*
 * Builds a ListItemRefreshReq for a page's SubscribeMessages and sends it through a delegator
 * chosen by page name. requestData fills in the scene, the business party and one CargoBiz per
 * message, in input order. For the seven intelligence page names it also attaches showModel and
 * miniCardMode from module storage and uses IntellgenceListDataRefreshDelegator; every other page
 * uses CommonListDataRefreshDelegator. The stored values are read at request time, so they reflect
 * whatever the companion's save methods last wrote.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshDelegator
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq
import com.lorvonix.biz.cargomatch.common.itemrefresh.net.CommonListDataRefreshDelegator
import com.lorvonix.biz.cargomatch.common.itemrefresh.net.IntellgenceListDataRefreshDelegator
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant

class ListDataRequester {
    companion object {
        /**
         * 存储用户指定的展示模式，仅限于智能主搜
         */
        fun saveIntelligenceShowModel(data: Int) {
            // The key is the companion's class name plus a suffix, so the show-model and card-mode
            // values sit under separate keys shared by every instance.
            CMModuleHelper.getStorage().put(javaClass.name + "showmodel", data)
        }

        fun getIntelligenceShowModel(): Int {
            return CMModuleHelper.getStorage().get(javaClass.name + "showmodel", Int::class.java)
        }

        fun saveIntelligenceCardMode(data: String) {
            CMModuleHelper.getStorage().put(javaClass.name + "cardmode", data)
        }

        fun getIntelligenceCardMode(): String {
            return CMModuleHelper.getStorage().get(javaClass.name + "cardmode", String::class.java)
        }
    }

    /**
     * 请求数据
     * @param pageName 页面
     * @param scene 列表场景，可为空
     * @param subscribeMsgs 需要刷新的列表
     */
    fun requestData(pageName: String, scene: String?, subscribeMsgs: List<SubscribeMessage>, callback: IListRefreshRespCallback) {
        val req = ListItemRefreshReq().apply {
            this.scene = scene
            accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName)
            // Set to an ArrayList so each message can be appended through the cast below, giving
            // one CargoBiz per message in input order.
            renderCargoList = ArrayList<ListItemRefreshReq.CargoBiz>()
            subscribeMsgs.forEach { message ->
                if (renderCargoList.isNullOrEmpty()) {
                    renderCargoList = ArrayList()
                }
                (renderCargoList as ArrayList<ListItemRefreshReq.CargoBiz>).add(ListItemRefreshReq.CargoBiz(message.cargoId, message.renderExtParam))
            }
        }
        if (isIntelligence(pageName)) {
            appendIntelligenceData(req, pageName)
        }
        val requester = getRequesterByPageName(pageName)
        // The chosen delegator delivers the response through callback; requestData itself returns
        // nothing.
        requester.doRequest(req, callback)
    }

    /**
     * 智能主搜路由需要多加两个参数
     */
    private fun appendIntelligenceData(req: ListItemRefreshReq, pageName: String) {
        req.apply {
            // A new map replaces any bizExtParam already on req.
            bizExtParam = HashMap<String, Any>()
            (bizExtParam as HashMap<String, Any>)["showModel"] = getIntelligenceShowModel()
            (bizExtParam as HashMap<String, Any>)["miniCardMode"] = getIntelligenceCardMode()
        }
    }

    /**
     * 获取不同的数据请求者
     */
    private fun getRequesterByPageName(pageName: String): IListRefreshDelegator {
        return if (isIntelligence(pageName)) {
            IntellgenceListDataRefreshDelegator()
        } else CommonListDataRefreshDelegator()
    }

    /**
     * 是否为智能路由
     */
    private fun isIntelligence(pageName: String): Boolean {
        // This list drives both the extra parameters and the delegator choice, so a page must
        // appear here to get either.
        return when (pageName) {
            "trucora_listen_main_cargolist",
            "trucora_listen_interest_cargo_page",
            "trucora_listen_listen_cargolist",
            "trucora_listen_like_cargolist",
            "trucora_listen_subline_cargolist",
            "trucora_listen_second_cargolist",
            "trucora_listen_history_cargolist" -> true
            else -> false
        }
    }

}
