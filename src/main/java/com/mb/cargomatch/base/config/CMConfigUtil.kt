package com.mb.cargomatch.base.config

import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager

/**
 * Reads a JSON config that the config centre keeps for the cargo module under a key such as
 * "S_listenV2Config", as the given class.
 */
object CMConfigUtil {

    private const val NAMESPACE = "cargo"

    // Null when the host has no config centre, the key is unset or its value is not valid JSON.
    fun <T> getConfig(key: String, clazz: Class<T>): T? {
        val json = ApiManager.getImpl(MBConfigService::class.java)?.getConfig(NAMESPACE, key, "")
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            JsonUtil.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
