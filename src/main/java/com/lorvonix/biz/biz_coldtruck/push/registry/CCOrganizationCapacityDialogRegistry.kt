package com.lorvonix.biz.biz_coldtruck.push.registry

import android.net.Uri
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.util.client.AppClientUtil
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogInfoData
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo

/**
 * The cargo that the long connection targets at the driver's organization capacity, queued as a
 * dialog of the cold main tab and shown by the cold-truck strong-touch dialog page, which reads
 * the cargo from its data parameter as the intent-push dialog does.
 */
class CCOrganizationCapacityDialogRegistry : ICCDialogRegistry() {

    companion object {
        const val SCHEMA =
            "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=pages-globalengine-index&dialogname=strongTouchDelivery&transparent=true&animate=no"

        const val UNIQUE_KEY = "cc_organization_capacity_push"

        /**
         * [data] is the URI-encoded JSON of the push.
         */
        @JvmStatic
        fun enqueue(data: String) = enqueueCCDialog(UNIQUE_KEY, data)
    }

    override fun getDialogInfo(): IDialogInfo =
        ccDialogInfo(UNIQUE_KEY) { data -> Uri.parse("$SCHEMA&data=${data.json}&popupcode=${data.popupCode}") }
}

internal fun ccSupportPages(): List<String> = mutableListOf("maincold")

/**
 * Queues [data] for the cold-truck dialog registered under [key].
 */
internal fun enqueueCCDialog(key: String, data: String) {
    ApiManager.getImpl(DialogManagerService::class.java)?.insertDialogInfoData(
        DialogInfoData.Builder()
            .setPopupCode(if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) 300542 else 300543)
            .setPageList(ccSupportPages())
            .setData(data)
            .setInterfaceName(key)
            .build()
    )
}

/**
 * The dialog registered under [key]: opens the page that [uriOf] gives for the queued data.
 */
internal fun ccDialogInfo(key: String, uriOf: (Data) -> Uri?): IDialogInfo = object : IDialogInfo {
    override fun pages(): List<String> = ccSupportPages()

    override fun url(): String = key

    override fun requestParams(pageName: String?): MutableMap<String, Any> = mutableMapOf()

    override fun show(data: Data) {
        Ymmlog.i(key, "show: ${data.json}")
        val uri = data.json?.let { uriOf(data) } ?: return
        Router.route(PluginCargoContextUtil.get(), uri)?.also {
            ApiManager.getImpl(IPluginController::class.java).startActivity(PluginCargoContextUtil.get(), it)
        }
    }
}
