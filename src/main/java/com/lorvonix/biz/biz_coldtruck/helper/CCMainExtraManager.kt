/*
 * Requests extra data for the cold-chain cargo list and the strong-touch push dialog, then acts on
 * the replies. fetch builds a JSON body from the page's scene, the notification type, a grey flag
 * from remote config and the member level. On success it saves the end-city reset settings, opens
 * any auto-open schema, shows the member-level dialog and queues the recall and newbie-task
 * dialogs. Only after that does it hand the response to the caller's callback.
 * fetchIntentPushDialog shares one in-flight flag, so only one dialog request runs at a time; the
 * flag is cleared on success and on error.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import android.content.Context
import android.net.Uri
import com.google.gson.JsonObject
import com.mb.cargomatch.base.config.CMConfigUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.biz.biz_coldtruck.constant.CCPageConstants
import com.lorvonix.biz.biz_coldtruck.model.resp.CCIntentPushResp
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp
import com.lorvonix.biz.biz_coldtruck.push.registry.CCInactiveDriverDialogRegistry
import com.lorvonix.biz.biz_coldtruck.service.CCAPIService
import com.lorvonix.biz.biz_coldtruck.util.CCNotificationUploader
import com.lorvonix.biz.biz_coldtruck.util.ColdUtils
import com.lorvonix.biz.biz_coldtruck.util.checkPageInCCTab
import com.lorvonix.biz.biz_coldtruck.util.extension.openSchema
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.util.JsonUtils

/**
 * Receives the response only after fetch has applied all of its side effects.
 */
typealias refreshCargoListFunction = (info: GetCargoListExtraInfoResp) -> Unit

object CCMainExtraManager {
    /**
     * Only the main tab and cargo list pages have a scene; any other page name, such as the
     * capacity landing page, looks up to null.
     */
    private val SCENE = mapOf(
        CCPageConstants.CC_PAGE_MAIN_TAB to "coldStorageCargoListForTab",
        CCPageConstants.CC_PAGE_CARGO_LIST to "coldStorageCargoList"
    )

    fun fetch(
        context: Context,
        pageName: String,
        triggerByTab: Boolean,
        block: refreshCargoListFunction
    ) {
        // 下载配置
        val config = CMConfigUtil.getConfig("S_floatFrameSwitchMixConfig", FloatAndSwitchDataConfig::class.java)
        // A missing config or flag is sent as 0.
        val floatFrameSwitchGreyFlag = config?.floatFrameSwitchGreyFlag ?: 0

        val content = JsonObject().apply {
            addProperty("scene", SCENE[pageName])
            addProperty("appNotifyType", CCNotificationUploader.getNotifyType())
            addProperty("intentFusionGreyFlag", floatFrameSwitchGreyFlag)
            // Tab页才上传 开关数据
            addProperty("checkIntentReport", triggerByTab)
            // Level and count are added together, and only when a non-empty member level is
            // available.
            CCMemberLevelHelper.getMemberLevel().takeUnless { it == "" }?.let { level ->
                addProperty("level", level)
                addProperty("count", CCMemberLevelHelper.getMemberCount())
            }
        }

        CCModule.network().getService(CCAPIService::class.java)
            .getCargoListExtraInfo(content)
            .enqueue(object : BizSafeCallback<GetCargoListExtraInfoResp>(context) {
                // The config save and the dialog queueing run before block, so the caller
                // refreshes after they are done.
                override fun onBizSuccess(data: GetCargoListExtraInfoResp) {
                    // 保存本地配置
                    saveLocalConfig(data.coldExt)

                    // 意向池上报配置-Schema
                    if (!data.intentReport?.autoOpenSchema.isNullOrEmpty()) {
                        context.openSchema(data.intentReport?.autoOpenSchema)
                    }

                    // 会员等级配置-弹窗
                    CCMemberLevelHelper.performShow(data.memberShipLevel)

                    // 冷运专用-司机召回弹窗 -> 非活跃司机弹窗队列
                    data.coldDriverRecall?.also {
                        CCInactiveDriverDialogRegistry.enqueue(it)
                    }
                    // 冷运专用-新手任务弹窗-> 非活跃司机弹窗队列
                    data.coldDriverNewbieTask?.also {
                        CCInactiveDriverDialogRegistry.enqueue(it)
                    }

                    block.invoke(data)
                }
            })
    }

    /**
     * A null ext leaves the stored config untouched. Otherwise the current config is read, two
     * fields are overwritten and it is written back, so the other fields keep their values.
     */
    private fun saveLocalConfig(ext: GetCargoListExtraInfoResp.ColdExt?) {
        ext?.let {
            val config = ColdUtils.getColdConfig()
            config.resetEndCityEnable = it.resetEndCityEnable
            config.resetEndCityMinutes = it.resetEndCityMinutes
            ColdUtils.updateColdConfig(config)
        }
    }


    // 强触弹窗请求是否请求中
    private var dialogRequesting = false

    /**
     * 强触弹窗
     */
    fun fetchIntentPushDialog(context: Context, cargoId: String? = null, sessionId: String? = null) {
        // A call made while an earlier request is pending returns without sending anything.
        if (dialogRequesting) {
            return
        }
        dialogRequesting = true
        // 下载配置
        val config = CMConfigUtil.getConfig("S_floatFrameSwitchMixConfig", FloatAndSwitchDataConfig::class.java)
        val floatFrameSwitchGreyFlag = config?.floatFrameSwitchGreyFlag ?: 0
        val content = JsonObject().apply {
            // Null cargoId or sessionId is left out of the body.
            cargoId?.also { addProperty("cargoId", it) }
            sessionId?.also { addProperty("sessionId", it) }
            addProperty("intentFusionGreyFlag", floatFrameSwitchGreyFlag)
        }
        CCModule.network().getService(CCAPIService::class.java)
            .getIntentPushDialogDetail(content)
            .enqueue(object : BizSafeCallback<CCIntentPushResp>(context) {
                override fun onBizSuccess(data: CCIntentPushResp) {
                    // The dialog opens only when the cold-chain tab page is current and the reply
                    // has a payload; otherwise the reply is dropped, but the flag is still cleared
                    // below.
                    if (checkPageInCCTab() && data.data != null) {
                        // The payload is serialized to JSON and URL-encoded into the data query
                        // parameter of a transparent Flutter dynamic-page route.
                        val sch = "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=pages-globalengine-index&dialogname=strongTouchDelivery&transparent=true&animate=no&data=${
                            Uri.encode(
                                JsonUtils.toJson(data.data),
                                "UTF-8"
                            )
                        }"
                        // 打开弹窗
                        Router.route(PluginCargoContextUtil.get(), Uri.parse(sch))?.also {
                            // Nothing opens if the router resolves no intent for the scheme.
                            ApiManager.getImpl(IPluginController::class.java).startActivity(PluginCargoContextUtil.get(), it)
                        }
                    }
                    dialogRequesting = false
                }

                override fun onError(call: Call<CCIntentPushResp>, error: ErrorInfo) {
                    // The default error handling runs first; clearing the flag afterwards lets the
                    // next call send a new request.
                    super.onError(call, error)
                    dialogRequesting = false
                }
            })
    }
}
