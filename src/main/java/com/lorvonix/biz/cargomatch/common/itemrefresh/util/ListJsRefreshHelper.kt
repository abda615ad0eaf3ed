/*
 * Extracts the cargoId an H5 page sends with a "ChangeInfoCargoDetailData" event. Any other event
 * name, a missing data object or a null input yields null, and a parsing exception is printed and
 * also yields null.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.util

import android.text.TextUtils
import org.json.JSONObject

object ListJsRefreshHelper {
    /**
     * 获取H5传递的cargoId
     */
    fun getRefreshCargoId(jsonObject: JSONObject?): String? {
        var refreshCargoId: String? = null
        if (jsonObject == null) {
            return null
        }
        try {
            if (jsonObject.has("eventName")) {
                val eventName = jsonObject.getString("eventName")
                if (TextUtils.equals(eventName, "ChangeInfoCargoDetailData")) {
                    val jsonObjectData = jsonObject.optJSONObject("data")
                    if (jsonObjectData != null) {
                        // optString gives an empty string, not null, when data has no cargoId.
                        refreshCargoId = jsonObjectData.optString("cargoId")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return refreshCargoId
    }
}
