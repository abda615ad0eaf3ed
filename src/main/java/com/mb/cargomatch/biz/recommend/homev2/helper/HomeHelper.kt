/*
 * Reports and changes whether the user's listening switch is on, and the gray float frame switch
 * decides which source is authoritative. When that switch is 1, state comes from the server switch
 * status and local writes are skipped; otherwise it lives in user storage under one key and
 * defaults to true. changeListeningStatus posts the new value, and ListeningStatusCallback stores
 * it through saveHomeBtnStatus only on success.
 */
package com.mb.cargomatch.biz.recommend.homev2.helper

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchReq
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchResp
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse

object HomeHelper {

    /**
     * With the gray float frame switch on, the status follows the server's all-switch;
     * otherwise it is read from user storage.
     */
    val homeBtnStatus: Boolean get() {
        return if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            // A missing switch status yields false, not the storage default.
            SwitchHelper.getAllSwitchStatus()?.let { allSwitchStatus ->
                allSwitchStatus.allSwitch == 1
            } ?: false
        } else {
            CMStorageUtil.userStorage().get("recommend_listening_v2_listening_status", true)
        }
    }

    fun saveHomeBtnStatus(isListening: Boolean) {
        // In this mode both readers take the status from the server, so a stored value would never
        // be read.
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            return
        }
        CMStorageUtil.userStorage().put("recommend_listening_v2_listening_status", isListening)
    }

    /**
     * 是否是接单状态
     */
    fun getListeningStaus(): Boolean = if (SwitchHelper.getGrayFloatFrameSwitch() != 1) {
        homeBtnStatus
    } else {
        // Unlike homeBtnStatus, this mode reads the listen flag of broadcastTypeSwitches rather
        // than allSwitch, and any null along the chain gives false.
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.listen == 1
    }

    fun changeListeningStatus(
        open: Boolean = false,
        callback: BizSafeCallback<BizObjResponse<HomeV2ChangeSwitchResp>>?
    ) {
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .saveListeningSwitch(HomeV2ChangeSwitchReq().apply {
                this.listeningSwitch = if (open) 1 else 0
            })
            .enqueue(
                ListeningStatusCallback(
                    open = open,
                    callback = callback,
                    context = PluginCargoContextUtil.get()
                )
            )
    }

}
