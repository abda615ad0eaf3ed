/*
 * Queues a one-time guide dialog that carries both a dp offset and a cargo item's render style,
 * then opens it as a transparent Flutter page. performGuide needs a two-element position array
 * with a positive second entry, a stored flag that is true or unset, and an item with a
 * renderStyle. It packs the offset and the render style, serialized to a JSON string, into DlgData
 * and inserts it for the maincold page under UNIQUE_KEY_GUIDE. show reverses this: it parses
 * DlgData, percent-encodes the render style into the cargoInfo query parameter and starts the
 * routed intent.
 */
package com.lorvonix.biz.biz_coldtruck.push.registry

import android.net.Uri
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogInfoData
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.util.client.AppClientUtil

class CCRecommendGuideDialogRegistry : ICCDialogRegistry() {

    companion object {
        const val SCHEMA =
            "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=pages-globalengine-index&dialogname=pushOrderCommonGuide&transparent=true&animate=no"

        private const val STORAGE_KEY = "cc_push_order_common_guide"

        const val TAG = "CCRecommendGuideDialogRegistry"

        private fun supportPages(): List<String> {
            return mutableListOf("maincold")
        }

        const val UNIQUE_KEY_GUIDE = "cc_push_order_common_guide"

        @JvmStatic
        fun performGuide(intArray: IntArray, item: PushOrderCargoItem?) {
            val showGuide: Boolean = CCModule.storage().get(STORAGE_KEY, true)
            Ymmlog.i(TAG, " show guide： $showGuide")
            // The guide is shown only once; the stored flag is cleared when the dialog is queued.
            (takeIf {
                // If item?.renderStyle is not null, item cannot be null either, so item!! below
                // cannot throw.
                intArray.size == 2 && intArray[1] > 0 && showGuide && item?.renderStyle != null
            })?.run {
                val dlgDataStr = JsonUtil.toJson(
                    DlgData(
                        offset = ConvertUtil.px2dp(intArray[1].toFloat()),
                        renderStyle = JsonUtil.toJson(item!!.renderStyle)
                    )
                )


                CCModule.storage().put(STORAGE_KEY, false)

                ApiManager.getImpl(DialogManagerService::class.java)?.insertDialogInfoData(
                    DialogInfoData.Builder()
                        .setPopupCode(
                            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                                300542
                            } else {
                                300543
                            }
                        )
                        .setPageList(supportPages())
                        .setData(dlgDataStr)
                        .setInterfaceName(UNIQUE_KEY_GUIDE)
                        .build()
                )
            }
        }

    }

    /**
     * Called during base class construction; the returned object touches only companion members.
     */
    override fun getDialogInfo(): IDialogInfo {
        return object : IDialogInfo {
            override fun pages(): List<String> = Companion.supportPages()

            override fun url(): String = UNIQUE_KEY_GUIDE

            override fun requestParams(pageName: String?): MutableMap<String, Any> =
                mutableMapOf()

            override fun show(data: Data) {
                Ymmlog.i("CCOrganizationCapacityDialogRegistry", "show: ${JsonUtils.toJson(data)}")
                val json = data.json

                if (json != null) {
                    val fromJson = JsonUtils.fromJson(json, DlgData::class.java)
                    // A missing json or a payload that fails to parse opens nothing.
                    if (fromJson != null) {
                        val intentRet =
                            Router.route(
                                PluginCargoContextUtil.get(),
                                Uri.parse("$SCHEMA&offset=${fromJson.offset}&popupcode=${data.popupCode}&cargoInfo=${Uri.encode(
                                    fromJson.renderStyle,
                                    "UTF-8"
                                )}")
                            )
                        if (intentRet != null) {
                            ApiManager.getImpl(IPluginController::class.java)
                                .startActivity(PluginCargoContextUtil.get(), intentRet)
                        }
                    }
                }
            }
        }
    }

    /**
     * renderStyle holds the render style already serialized to JSON, not the object itself.
     */
    data class DlgData(val offset: Int, val renderStyle: String?)
}
