/*
 * Reports float-ball message handling as monitor events: logReceive, logConsume and logError each
 * copy the caller's trackInfo into a new map, set lcScene, and pass it to log, which adds
 * consumeSide and sends one event.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.util

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.framework.MBModule
import com.lorvonix.lib.tracker.service.pub.MonitorEvent

object FloatBallLcTrackUtil {

    val TRACK_FLOAT_View_LCPush = "FloatViewLcPush"

    val TRACK_INTELLIGENCEDRAINAGE_LCPUSH = "IntelligenceDrainageLcPush"

    /**
     * 接收到消息，用于埋点统计每次接收到目标消息的次数
     */
    fun logReceive(lcScene: String, trackInfo: Map<String, Any>?) {
        // Insertion order is kept: caller fields come first, then lcScene, which replaces any
        // lcScene the caller supplied.
        val params: MutableMap<String, Any> = LinkedHashMap()
        trackInfo?.let { params.putAll(it) }
        params["lcScene"] = lcScene
        log("received", params)
    }

    /**
     * 消息消费链路完成，本条消息消费完成，用于埋点统计处理完成某条消息的整个链路耗时
     */
    fun logConsume(lcScene: String, trackInfo: Map<String, Any>?) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        trackInfo?.let { params.putAll(it) }
        params["lcScene"] = lcScene
        log("consume", params)
    }

    /**
     * 异常流程，通过errorCode字段来决定具体是哪一个错误异常
     */
    fun logError(lcScene: String, trackInfo: Map<String, Any>?, errorCause: String?) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        trackInfo?.let {
            params.putAll(it)
        }
        params["lcScene"] = lcScene
        // errorCode is added only for a non-null cause, and it replaces any errorCode already in
        // trackInfo.
        errorCause?.let {
            params["errorCode"] = it
        }
        log("error", params)
    }

    val ERROR_DATA_NOT_VALID = "error_data_not_valid"

    val ERROR_DONT_SHOW_FLOAT_VIEW = "error_dont_show_floatview"

    val ERROR_DONT_HIT_PIP = "error_dont_hit_pip"

    val ERROR_QUERY_INFO_NET_ERROR = "error_query_info_net"

    val ERROR_FRONT_DONT_VISIBLE = "error_front_dont_visible"

    /**
     * 上报数据
     */
    private fun log(scenario: String, trackParam: MutableMap<String, Any>?) {
        trackParam?.let {
            // This is applied to every report and overwrites a same-named caller key: "YMM" when
            // CMUtil.isYMMApp() is true, otherwise "HCB".
            it["consumeSide"] = if (CMUtil.isYMMApp()) "YMM" else "HCB"
        }
        // Sends one INFO event under "LcMonitor" whose scenario is "received", "consume" or
        // "error".
        MBModule.of(CMModuleHelper.getModuleName())
            .tracker()
            .monitor(
                "LcMonitor",
                scenario,
                MonitorEvent.INFO
            ).param(trackParam)
            .track()
    }

}
