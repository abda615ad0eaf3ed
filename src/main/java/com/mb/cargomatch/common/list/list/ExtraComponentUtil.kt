/*
 * Opens the extra components of a list answer in list order by routing to each one's link, and
 * reads single values from the standard answer's common ext block. Both standard readers go
 * through commonField, so any missing level gives nothing rather than an error.
 */
package com.mb.cargomatch.common.list.list

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.util.JsonUtils
import com.mb.cargomatch.common.list.list.model.ExtraComponentInfo
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse

/**
 * 处理列表接口附带的额外组件：依次打开每个组件的链接
 */
object ExtraComponentUtil {

    fun dealExtraComponentInfo(context: Context?, components: List<ExtraComponentInfo>?, pageName: String?) {
        // A null context, or a null or empty list, opens nothing.
        if (context == null || components.isNullOrEmpty()) {
            return
        }
        for (component in components) {
            // Components without a link are skipped; two components with links give two jumps, one
            // after the other.
            if (!component.jumpUrl.isNullOrEmpty()) {
                CMUtil.startRouterJump(context, component.jumpUrl)
            }
        }
    }

    // The standard data source carries the components in ext.common.extraComponentInfo.
    fun dealExtraComponentInfoWithStandardDS(context: Context?, response: MBCargoStandardResponse?, pageName: String?) {
        val element = commonField(response, "extraComponentInfo") ?: return
        // The field is turned back into text and parsed as a list of components.
        val components: List<ExtraComponentInfo>? = JsonUtils.fromJson(
            element.toString(), object : TypeToken<List<ExtraComponentInfo>>() {}.type
        )
        dealExtraComponentInfo(context, components, pageName)
    }

    /**
     * ext.common.selectTruckLengthNotMatch: true when the chosen truck length matched no cargo,
     * null when the server did not say.
     */
    fun dealSelectTruckLengthNotMatchWithStandardDS(response: MBCargoStandardResponse?): Boolean? {
        val element = commonField(response, "selectTruckLengthNotMatch") ?: return null
        // An object or array value gives null rather than throwing.
        return if (element.isJsonPrimitive) element.asBoolean else null
    }

    /**
     * Null when the response, data, ext or common is missing, when common is not an object, or
     * when the field is absent or JSON null.
     */
    private fun commonField(response: MBCargoStandardResponse?, name: String) =
        response?.data?.ext?.common?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull }
}
