/*
 * Pulls the id of a cargo to refresh out of a JS bridge property object, and returns an id only
 * for the ChangeInfoCargoDetailData event.
 */
package com.lorvonix.standard_list.refresher.util

import android.text.TextUtils
import org.json.JSONObject

object ListJsRefreshHelper {
    /**
     * 获取js bridge需要刷新的货源id
     */
    fun getRefreshCargoId(jsPropertyValue: JSONObject?): String? {
        var cargoId: String? = null
        if (jsPropertyValue == null) {
            return null

        }
        try {
            if (jsPropertyValue.has("eventName")) {
                val eventName = jsPropertyValue.getString("eventName")
                if (TextUtils.equals(eventName, "ChangeInfoCargoDetailData")) {
                    val data = jsPropertyValue.optJSONObject("data")
                    // When data exists but has no cargoId, optString returns an empty string
                    // rather than null, so the caller gets an empty id. When data itself is
                    // missing, the result is null.
                    val id = data?.optString("cargoId")
                    if (id != null) {
                        cargoId = id
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 其他异常忽略
        }
        return cargoId
    }
}
