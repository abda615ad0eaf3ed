package com.lorvonix.biz.biz_coldtruck.push.registry

import android.net.Uri
import com.google.gson.JsonObject
import com.lorvonix.lib.util.JsonUtils
import com.mb.lib.dialog.manager.service.IDialogInfo

/**
 * The dialogs for drivers who have been away (recall, newbie task), queued in turn on the cold
 * main tab; each opens the page that its href links to.
 */
class CCInactiveDriverDialogRegistry : ICCDialogRegistry() {

    companion object {
        const val UNIQUE_KEY = "cc_inactive_driver"

        @JvmStatic
        fun enqueue(dialog: JsonObject) = enqueueCCDialog(UNIQUE_KEY, dialog.toString())
    }

    override fun getDialogInfo(): IDialogInfo = ccDialogInfo(UNIQUE_KEY) { data ->
        JsonUtils.fromJson(data.json, JsonObject::class.java)?.get("href")?.takeIf { it.isJsonPrimitive }
            ?.asString?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
    }
}
