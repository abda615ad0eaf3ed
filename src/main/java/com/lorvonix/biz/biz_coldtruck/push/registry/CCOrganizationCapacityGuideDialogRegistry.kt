/*
 * Queues a one-time guide dialog with the shared dialog manager, then opens it as a transparent
 * Flutter page placed by a vertical offset. performGuide checks a stored flag and the caller's
 * two-element position array. It converts the second value from pixels to dp, wraps it in Offset
 * as JSON, and inserts a DialogInfoData limited to the maincold page. When the manager shows the
 * dialog, the IDialogInfo from getDialogInfo reads the Offset back and routes to SCHEMA with the
 * offset and popup code appended. Registering that IDialogInfo with the manager is handled by the
 * base class.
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
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.util.client.AppClientUtil

class CCOrganizationCapacityGuideDialogRegistry : ICCDialogRegistry() {

    companion object {
        const val SCHEMA =
            "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=pages-globalengine-index&dialogname=pushOrderGuideModal&transparent=true&animate=no"

        private const val STORAGE_KEY = "organization_capacity_guide"

        const val TAG = "CCOrganizationCapacityGuideDialogRegistry"

        private fun supportPages(): List<String> {
            return mutableListOf("maincold")
        }

        const val UNIQUE_KEY_ORGANIZATION_CAPACITY_GUIDE = "cc_organization_capacity_guide"

        @JvmStatic
        fun performGuide(intArray: IntArray) {
            // Defaults to true, so the guide stays eligible until false is written under
            // STORAGE_KEY.
            val showGuide: Boolean = CCModule.storage().get(STORAGE_KEY, true)
            Ymmlog.i(TAG, " show guide： $showGuide")
            // The guide is shown only once; the stored flag is cleared when the dialog is queued.
            (takeIf {
                // Only a two-element array with a positive second entry passes, so [0, 0] or a
                // one-element array skips the guide and leaves the flag untouched.
                intArray.size == 2 && intArray[1] > 0 && showGuide
            })?.run {
                val dlgDataStr = JsonUtil.toJson(Offset(offset = ConvertUtil.px2dp(intArray[1].toFloat())))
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
                        .setInterfaceName(UNIQUE_KEY_ORGANIZATION_CAPACITY_GUIDE)
                        .build()
                )
            }
        }

    }

    /**
     * The base class calls this while it is being constructed, so the returned object reads only
     * companion members.
     */
    override fun getDialogInfo(): IDialogInfo {
        return object : IDialogInfo {
            override fun pages(): List<String> = Companion.supportPages()

            /**
             * This is the same value that performGuide passes to setInterfaceName.
             */
            override fun url(): String = UNIQUE_KEY_ORGANIZATION_CAPACITY_GUIDE

            override fun requestParams(pageName: String?): MutableMap<String, Any> =
                mutableMapOf()

            override fun show(data: Data) {
                Ymmlog.i("CCOrganizationCapacityDialogRegistry", "show: ${JsonUtils.toJson(data)}")
                val json = data.json
                if (json != null) {
                    // Parses the JSON that performGuide stored back into Offset; the integer
                    // offset goes into the query string as plain digits.
                    val fromJson = JsonUtils.fromJson(json, Offset::class.java)

                    val intentRet =
                        Router.route(
                            PluginCargoContextUtil.get(),
                            Uri.parse("$SCHEMA&offset=${fromJson.offset}&popupcode=${data.popupCode}")
                        )
                    // A null route result starts nothing; otherwise the plugin controller launches
                    // the returned intent from the plugin context.
                    if (intentRet != null) {
                        ApiManager.getImpl(IPluginController::class.java)
                            .startActivity(PluginCargoContextUtil.get(), intentRet)
                    }
                }
            }
        }
    }

    /**
     * The payload travels as JSON from performGuide to show, and offset is already in dp.
     */
    data class Offset(val offset: Int)
}
